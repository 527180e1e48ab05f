/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** A font with an outline of the given width and colour (not kept: nothing is drawn). */
public class StrokeFont extends Font {
	public StrokeFont(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		super(pFontManager, pTexture, pAssetPath, pSize, pAntiAlias, pColor);
	}
}
