/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A part of a texture; its size is the image size (for a tiled region, one frame). */
public interface ITextureRegion {
	float getWidth();
	float getHeight();

	/** Position of the region on its texture, in pixels (0 until a buildable atlas is built). */
	float getTextureX();
	float getTextureY();

	ITexture getTexture();
}
