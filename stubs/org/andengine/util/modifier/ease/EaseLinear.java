/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static EaseLinear INSTANCE;

	private EaseLinear() {
	}

	public static EaseLinear getInstance() {
		if (EaseLinear.INSTANCE == null) {
			EaseLinear.INSTANCE = new EaseLinear();
		}
		return EaseLinear.INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// A duration of zero or below gives the end value here, while AndEngine divides without
		// this check.
		return EaseLinear.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	/** @param t the elapsed fraction, 0..1 */
	public static float getValue(final float t) {
		return t;
	}
}
