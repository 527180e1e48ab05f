/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.modifier.ease;

/** Maps elapsed time to the fraction (usually 0..1, may overshoot) of the way travelled. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
