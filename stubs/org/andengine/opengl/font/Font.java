/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** A font made from an asset: nothing is kept and no glyphs are drawn. */
public class Font implements IFont {
	public Font(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
	}

	/**
	 * Empty here, unlike AndEngine, which registers the font with its FontManager.
	 */
	public void load() {
	}
}
