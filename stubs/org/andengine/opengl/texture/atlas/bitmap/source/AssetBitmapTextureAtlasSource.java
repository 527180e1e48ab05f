/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.DataInputStream;
import java.io.IOException;

import android.content.res.AssetManager;
import android.util.Log;

/**
 * A PNG image asset: only its width and height are read (from the IHDR header); no pixels are
 * kept.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private static final String TAG = "AndEngine";

	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;

	public AssetBitmapTextureAtlasSource(final String pAssetPath, final int pWidth, final int pHeight) {
		this.mAssetPath = pAssetPath;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Reads the image size of the asset; logs and returns null when it is missing or unreadable. */
	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			final int[] size = readSize(pAssetManager, pAssetPath);
			return new AssetBitmapTextureAtlasSource(pAssetPath, size[0], size[1]);
		} catch (final IOException e) {
			Log.e(TAG, "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pAssetPath, e);
			// AndEngine logs the same message but still returns a source rather than null.
			return null;
		}
	}

	/** A PNG starts with its 8-byte signature, then the IHDR chunk's length and type, width and height. */
	static int[] readSize(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		try (DataInputStream in = new DataInputStream(pAssetManager.open(pAssetPath))) {
			// This stub reads only a PNG header; AndEngine decodes the bounds of any image format
			// that Android's BitmapFactory reads.
			in.readFully(new byte[16]);
			return new int[] { in.readInt(), in.readInt() };
		}
	}

	@Override
	public int getTextureWidth() {
		return this.mWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mHeight;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + this.mAssetPath + ", " + this.mWidth + "x" + this.mHeight + ")";
	}
}
