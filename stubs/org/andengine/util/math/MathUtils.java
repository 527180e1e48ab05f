/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	public static final float PI = (float) Math.PI;
	public static final Random RANDOM = new Random(System.nanoTime());

	private MathUtils() {
	}

	/** A float in [min, max). */
	public static float random(final float pMin, final float pMax) {
		return pMin + MathUtils.RANDOM.nextFloat() * (pMax - pMin);
	}

	/** An int in [min, max], both ends included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + MathUtils.RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float degToRad(final float pDegree) {
		return pDegree * (MathUtils.PI / 180f);
	}

	public static float radToDeg(final float pRad) {
		return pRad * (180f / MathUtils.PI);
	}
}
