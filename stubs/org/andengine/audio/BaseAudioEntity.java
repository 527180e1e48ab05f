/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio;

import android.util.Log;

/**
 * State of one sound or music (there is no sound device): playing/paused, volume, looping and
 * released. Calls on a released entity are logged and ignored.
 */
public abstract class BaseAudioEntity {
	protected static final String TAG = "AndEngine";

	private final BaseAudioManager<? extends BaseAudioEntity> mAudioManager;
	private final String mAssetPath;
	protected float mVolume = 1.0f;
	protected boolean mLooping;
	protected boolean mPlaying;
	protected boolean mPaused;
	private boolean mReleased;

	protected BaseAudioEntity(final BaseAudioManager<? extends BaseAudioEntity> pAudioManager, final String pAssetPath) {
		this.mAudioManager = pAudioManager;
		this.mAssetPath = pAssetPath;
	}

	/** False (and logged) once released. */
	protected boolean assertNotReleased(final String pCall) {
		if (this.mReleased) {
			Log.w(TAG, getClass().getSimpleName() + " '" + this.mAssetPath + "' was already released: " + pCall + "() ignored.");
			return false;
		}
		return true;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isPaused() {
		return this.mPaused;
	}

	public void play() {
		if (assertNotReleased("play")) {
			this.mPlaying = true;
			this.mPaused = false;
		}
	}

	public void pause() {
		if (assertNotReleased("pause") && this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		if (assertNotReleased("resume")) {
			this.mPlaying = true;
			this.mPaused = false;
		}
	}

	public void stop() {
		if (assertNotReleased("stop")) {
			this.mPlaying = false;
			this.mPaused = false;
		}
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		if (assertNotReleased("setVolume")) {
			this.mVolume = pVolume;
		}
	}

	/** The volume times the manager's master volume. */
	public float getActualVolume() {
		return this.mVolume * ((this.mAudioManager == null) ? 1.0f : this.mAudioManager.getMasterVolume());
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		if (assertNotReleased("setLooping")) {
			this.mLooping = pLooping;
		}
	}

	public void release() {
		if (assertNotReleased("release")) {
			this.mPlaying = false;
			this.mPaused = false;
			this.mReleased = true;
			if (this.mAudioManager != null) {
				this.mAudioManager.remove(this);
			}
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + this.mAssetPath + ")";
	}
}
