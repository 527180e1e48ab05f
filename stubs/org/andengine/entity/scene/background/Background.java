/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.scene.background;

/** A plain colour background. */
public class Background implements IBackground {
	protected float mRed;
	protected float mGreen;
	protected float mBlue;
	protected boolean mColorEnabled = true;

	public Background() {
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColorEnabled(final boolean pColorEnabled) {
		this.mColorEnabled = pColorEnabled;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
