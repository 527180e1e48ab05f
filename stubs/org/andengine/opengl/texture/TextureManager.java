/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture;

/** Nothing is uploaded, so nothing is kept. */
public class TextureManager {
	public TextureManager() {
	}
}
