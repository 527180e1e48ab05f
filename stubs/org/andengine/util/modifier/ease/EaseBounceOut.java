/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static EaseBounceOut INSTANCE;

	private EaseBounceOut() {
	}

	public static EaseBounceOut getInstance() {
		if (EaseBounceOut.INSTANCE == null) {
			EaseBounceOut.INSTANCE = new EaseBounceOut();
		}
		return EaseBounceOut.INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// A duration of zero or below gives the end value here, while AndEngine divides without
		// this check.
		return EaseBounceOut.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	/** @param t the elapsed fraction, 0..1 */
	public static float getValue(final float t) {
		// Four parabolic arcs of falling height, touching 1 at their ends.
		final float k = 7.5625f;
		if (t < 1 / 2.75f) {
			return k * t * t;
		} else if (t < 2 / 2.75f) {
			final float u = t - 1.5f / 2.75f;
			return k * u * u + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			final float u = t - 2.25f / 2.75f;
			return k * u * u + 0.9375f;
		} else {
			final float u = t - 2.625f / 2.75f;
			return k * u * u + 0.984375f;
		}
	}
}
