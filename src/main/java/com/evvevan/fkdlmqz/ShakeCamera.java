/*
 * shake saves the centre and starts the timer. onUpdate then moves the centre on every frame until
 * the time is up, and puts it back.
 */
package com.evvevan.fkdlmqz;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * A camera that can shake: for a while its centre jumps by random offsets of up to the intensity
 * around where it was, then it goes back there. The shake runs in camera (real) time.
 */
public class ShakeCamera extends Camera {

	private final Random mRandom = new Random();
	private boolean mShaking;
	private float mDuration;
	private float mIntensity;
	private float mElapsed;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float pDuration, float pIntensity) {
		// A shake started during another one keeps the original centre.
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mElapsed = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Camera.onUpdate updates the HUD.
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mElapsed += pSecondsElapsed;
			if (mElapsed < mDuration) {
				// Each axis gets an offset in [-intensity, intensity), so with intensity 5 the
				// centre lands up to 5 either side of the saved one. A setCenter made elsewhere
				// during a shake is overwritten here.
				setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				// Also reached on the first update when the duration is 0 or less, so such a shake
				// only snaps back to the saved centre.
				mShaking = false;
				setCenter(mCenterX, mCenterY);
			}
		}
	}
}
