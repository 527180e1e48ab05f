/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/** An image source for a BitmapTextureAtlas. */
public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
}
