/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** A font made from an asset: only its texture and FontManager are kept; no glyphs are drawn. */
public class Font implements IFont {
	protected final FontManager mFontManager;
	protected final ITexture mTexture;

	public Font(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
	}

	/** Loads the texture and registers the font with its FontManager. */
	public void load() {
		if (this.mTexture != null) {
			this.mTexture.load();
		}
		if (this.mFontManager != null) {
			this.mFontManager.loadFont(this);
		}
	}
}
