/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/** A texture that holds several images (sources) side by side. */
public interface ITextureAtlas<T extends ITextureAtlasSource> extends ITexture {
}
