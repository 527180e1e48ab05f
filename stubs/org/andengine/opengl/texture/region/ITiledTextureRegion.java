/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.region;

/** Equal frames cut from one image; getWidth/getHeight are one frame's size. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
