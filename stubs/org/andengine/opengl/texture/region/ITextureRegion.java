/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.region;

/** A part of a texture; its size is the image size (for a tiled region, one frame). */
public interface ITextureRegion {
	float getWidth();
	float getHeight();
}
