/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas.source;

/** An image for a texture atlas: its size. */
public interface ITextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
