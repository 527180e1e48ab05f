/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture;

/** Filtering, wrapping and premultiplied alpha of a texture; only recorded, nothing is drawn. */
public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions("NEAREST", false, false, false);
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR", true, false, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA", true, false, true);
	public static final TextureOptions DEFAULT = NEAREST;

	private final String mName;
	public final boolean mBilinear;
	public final boolean mRepeating;
	public final boolean mPreMultiplyAlpha;

	private TextureOptions(final String pName, final boolean pBilinear, final boolean pRepeating, final boolean pPreMultiplyAlpha) {
		this.mName = pName;
		this.mBilinear = pBilinear;
		this.mRepeating = pRepeating;
		this.mPreMultiplyAlpha = pPreMultiplyAlpha;
	}

	@Override
	public String toString() {
		return this.mName;
	}
}
