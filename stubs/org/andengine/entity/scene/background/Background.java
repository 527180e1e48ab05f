/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.scene.background;

/** A plain colour background (the colour is not kept: nothing is drawn). */
public class Background implements IBackground {
	public Background() {
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setColorEnabled(final boolean pColorEnabled) {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
