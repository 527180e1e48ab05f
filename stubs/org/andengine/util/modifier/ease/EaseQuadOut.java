/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static EaseQuadOut INSTANCE;

	private EaseQuadOut() {
	}

	public static EaseQuadOut getInstance() {
		if (EaseQuadOut.INSTANCE == null) {
			EaseQuadOut.INSTANCE = new EaseQuadOut();
		}
		return EaseQuadOut.INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// A duration of zero or below gives the end value here, while AndEngine divides without
		// this check.
		return EaseQuadOut.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	/** @param t the elapsed fraction, 0..1 */
	public static float getValue(final float t) {
		return t * (2 - t);
	}
}
