/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

/**
 * A short sound; only its state is kept. Each play() starts a stream (counted by getPlayCount);
 * isPlaying() is true from play() until pause(), since no stream ever ends here.
 */
public class Sound extends BaseAudioEntity {
	private int mPlayCount;

	@Override
	public void play() {
		super.play();
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}

	/** Playback rate: not kept. */
	public void setRate(final float pRate) {
	}
}
