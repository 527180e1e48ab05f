/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture;

/** Filtering, wrapping and premultiplied alpha of a texture; only the name is kept, nothing is drawn. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR", true, false, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA", true, false, true);

	private final String mName;

	private TextureOptions(final String pName, final boolean pBilinear, final boolean pRepeating, final boolean pPreMultiplyAlpha) {
		this.mName = pName;
	}

	@Override
	public String toString() {
		return this.mName;
	}
}
