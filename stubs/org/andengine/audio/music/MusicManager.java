/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioManager;

/** Keeps the Music objects; no sound device. */
public class MusicManager extends BaseAudioManager<Music> {
	public MusicManager() {
	}
}
