/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.sound;

/** No sound device: nothing is kept. */
public class SoundManager {
	public SoundManager() {
	}
}
