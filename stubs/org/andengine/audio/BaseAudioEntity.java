/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio;

/** State of one sound or music (there is no sound device): playing and volume. */
public abstract class BaseAudioEntity {
	protected float mVolume = 1.0f;
	protected boolean mPlaying;

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	/** Looping is not kept: a track here never ends. */
	public void setLooping(final boolean pLooping) {
	}
}
