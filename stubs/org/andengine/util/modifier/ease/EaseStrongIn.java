/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.modifier.ease;

public class EaseStrongIn implements IEaseFunction {
	private static EaseStrongIn INSTANCE;

	private EaseStrongIn() {
	}

	public static EaseStrongIn getInstance() {
		if (EaseStrongIn.INSTANCE == null) {
			EaseStrongIn.INSTANCE = new EaseStrongIn();
		}
		return EaseStrongIn.INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// A duration of zero or below gives the end value here, while AndEngine divides without
		// this check.
		return EaseStrongIn.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	/** @param t the elapsed fraction, 0..1 */
	public static float getValue(final float t) {
		return t * t * t * t * t;
	}
}
