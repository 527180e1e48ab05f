/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture;

/** Filtering, wrapping and premultiplied alpha of a texture; only recorded, nothing is drawn. */
public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions("NEAREST", false, false, false);
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR", true, false, false);
	public static final TextureOptions REPEATING_NEAREST = new TextureOptions("REPEATING_NEAREST", false, true, false);
	public static final TextureOptions REPEATING_BILINEAR = new TextureOptions("REPEATING_BILINEAR", true, true, false);
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions("NEAREST_PREMULTIPLYALPHA", false, false, true);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA", true, false, true);
	public static final TextureOptions REPEATING_NEAREST_PREMULTIPLYALPHA = new TextureOptions("REPEATING_NEAREST_PREMULTIPLYALPHA", false, true, true);
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions("REPEATING_BILINEAR_PREMULTIPLYALPHA", true, true, true);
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
