/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

/** Nothing is uploaded, so nothing is kept. */
public class FontManager {
	public FontManager() {
	}
}
