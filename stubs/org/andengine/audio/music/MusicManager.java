/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.music;

/** No sound device: nothing is kept. */
public class MusicManager {
	public MusicManager() {
	}
}
