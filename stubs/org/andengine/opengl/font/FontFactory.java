/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;

/**
 * Makes fonts from font assets read at basePath + name. The asset is opened to check that it is
 * there; a missing one throws a RuntimeException ("Font asset not found ..."), as Android's
 * Typeface.createFromAsset does.
 */
public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	private static String checkAsset(final AssetManager pAssetManager, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			return path;
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found " + path, e);
		}
	}

	public static StrokeFont createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		// No Typeface is made here; AndEngine builds one from the asset and hands it to the font.
		return new StrokeFont(pFontManager, pTexture, checkAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor);
	}
}
