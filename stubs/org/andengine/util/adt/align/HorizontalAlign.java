/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	/**
	 * AndEngine's enum also has RIGHT.
	 */
	LEFT, CENTER;
}
