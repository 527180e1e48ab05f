/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

/** Keeps the Sound objects; no sound device. */
public class SoundManager extends BaseAudioManager<Sound> {
	public SoundManager() {
	}
}
