/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static EaseElasticOut INSTANCE;

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		if (EaseElasticOut.INSTANCE == null) {
			EaseElasticOut.INSTANCE = new EaseElasticOut();
		}
		return EaseElasticOut.INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// A duration of zero or below gives the end value here, while AndEngine divides without
		// this check.
		return EaseElasticOut.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	/** @param t the elapsed fraction, 0..1 */
	public static float getValue(final float t) {
		// A decaying sine that overshoots 1 and settles on it; period 0.3 of the duration.
		if (t <= 0) {
			return 0;
		}
		if (t >= 1) {
			return 1;
		}
		final float period = 0.3f;
		final float shift = period / 4;
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - shift) * (2 * Math.PI) / period) + 1);
	}
}
