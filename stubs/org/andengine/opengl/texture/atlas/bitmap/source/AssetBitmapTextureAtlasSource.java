/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;

/**
 * An image asset: only its width and height are read (from the PNG IHDR header, or for other
 * formats through BitmapFactory's bounds decoding); no pixels are kept.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private static final String TAG = "AndEngine";

	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;
	private int mTextureX;
	private int mTextureY;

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
			return null;
		}
	}

	static int[] readSize(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final byte[] header = new byte[24];
		int read = 0;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			while (read < header.length) {
				final int n = in.read(header, read, header.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
		}
		if (read == header.length && (header[0] & 0xFF) == 0x89 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G'
				&& header[12] == 'I' && header[13] == 'H' && header[14] == 'D' && header[15] == 'R') {
			final int width = readInt(header, 16);
			final int height = readInt(header, 20);
			if (width > 0 && height > 0) {
				return new int[] { width, height };
			}
			throw new IOException("Bad PNG size " + width + "x" + height + " in " + pAssetPath);
		}
		/* Not a PNG: let Android read the bounds. */
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Unreadable image: " + pAssetPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16) | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}

	@Override
	public int getTextureX() {
		return this.mTextureX;
	}

	@Override
	public int getTextureY() {
		return this.mTextureY;
	}

	@Override
	public void setTextureX(final int pTextureX) {
		this.mTextureX = pTextureX;
	}

	@Override
	public void setTextureY(final int pTextureY) {
		this.mTextureY = pTextureY;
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
