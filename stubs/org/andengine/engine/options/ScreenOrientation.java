/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * Only this value is defined here; AndEngine's enum also has sensor and portrait orientations.
	 */
	LANDSCAPE_FIXED;
}
