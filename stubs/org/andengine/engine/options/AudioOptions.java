/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.options;

public class AudioOptions {
	/**
	 * Ignored here, and the engine always has a MusicManager; in AndEngine the engine makes its
	 * MusicManager only when this is set.
	 */
	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}
}
