/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio.music;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

/** Makes Music from assets at basePath + name; a missing asset throws IOException. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	/**
	 * This stub makes no check; AndEngine throws IllegalStateException unless the path is empty or
	 * ends with '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			/* Only checks that the asset is there. */
		}
		return new Music();
	}
}
