/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.extension.tmx;

import android.content.Context;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** No TMX parsing here: loadFromAsset always throws TMXLoadException. */
public class TMXLoader {
	/**
	 * All arguments are ignored here; AndEngine's loader uses them to load the map's tileset
	 * textures.
	 */
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		throw new TMXLoadException("TMX maps are not supported by this stand-in: " + pAssetPath);
	}
}
