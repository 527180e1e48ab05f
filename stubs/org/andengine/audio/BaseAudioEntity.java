/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio;

import android.util.Log;

/**
 * State of one sound or music (there is no sound device): playing, volume and released. Calls on
 * a released entity are logged and ignored.
 */
public abstract class BaseAudioEntity {
	protected static final String TAG = "AndEngine";

	private final String mAssetPath;
	protected float mVolume = 1.0f;
	protected boolean mPlaying;
	private boolean mReleased;

	protected BaseAudioEntity(final BaseAudioManager<? extends BaseAudioEntity> pAudioManager, final String pAssetPath) {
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

	public boolean isReleased() {
		return this.mReleased;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		if (assertNotReleased("play")) {
			this.mPlaying = true;
		}
	}

	public void pause() {
		if (assertNotReleased("pause") && this.mPlaying) {
			this.mPlaying = false;
		}
	}

	public void resume() {
		if (assertNotReleased("resume")) {
			this.mPlaying = true;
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

	public void setLooping(final boolean pLooping) {
		assertNotReleased("setLooping");
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + this.mAssetPath + ")";
	}
}
