/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.sound;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

/** Makes Sounds from assets at basePath + name; a missing asset throws IOException. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	/**
	 * This stub makes no check; AndEngine throws IllegalStateException unless the path is empty or
	 * ends with '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			/* Only checks that the asset is there. */
		}
		return new Sound();
	}
}
