/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** A font made from an asset: size, colour and antialiasing are recorded; no glyphs are drawn. */
public class Font implements IFont {
	protected final FontManager mFontManager;
	protected final ITexture mTexture;
	protected final String mAssetPath;
	protected final float mSize;
	protected final boolean mAntiAlias;
	protected final int mColor;
	private boolean mLoaded;

	public Font(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
	}

	/** Loads the texture and registers the font with its FontManager. */
	public void load() {
		if (this.mTexture != null) {
			this.mTexture.load();
		}
		if (this.mFontManager != null) {
			this.mFontManager.loadFont(this);
		}
		this.mLoaded = true;
	}
}
