/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture;

/** A texture: a size; no pixels are kept and nothing is uploaded. */
public interface ITexture {
	int getWidth();

	int getHeight();
}
