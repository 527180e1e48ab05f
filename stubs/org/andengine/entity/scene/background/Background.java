/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.scene.background;

/** A plain colour background (the colour is not kept: nothing is drawn). */
public class Background implements IBackground {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
