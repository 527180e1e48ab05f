/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

/**
 * A short sound; only its state is kept. Each play() starts a stream (counted by getPlayCount);
 * isPlaying() is true from play() until pause(), since no stream ever ends here.
 */
public class Sound extends BaseAudioEntity {
	private float mRate = 1.0f;
	private int mLoopCount;
	private int mPlayCount;

	public Sound(final SoundManager pSoundManager, final String pAssetPath) {
		super(pSoundManager, pAssetPath);
	}

	@Override
	public void play() {
		super.play();
		if (!isReleased()) {
			this.mPlayCount++;
		}
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}

	/** Playback rate, kept within the 0.5 .. 2.0 a SoundPool allows. */
	public void setRate(final float pRate) {
		if (assertNotReleased("setRate")) {
			this.mRate = Math.max(0.5f, Math.min(2.0f, pRate));
		}
	}

	@Override
	public void setLooping(final boolean pLooping) {
		super.setLooping(pLooping);
		if (!isReleased()) {
			this.mLoopCount = pLooping ? -1 : 0;
		}
	}
}
