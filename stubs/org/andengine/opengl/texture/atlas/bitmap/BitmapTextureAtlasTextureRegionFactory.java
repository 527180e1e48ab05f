/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Makes regions from image assets read at basePath + name. Only the image size is read.
 * A missing or unreadable asset is logged (android.util.Log, tag "AndEngine") and gives null.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	private static AssetBitmapTextureAtlasSource source(final Context pContext, final String pAssetPath) {
		return AssetBitmapTextureAtlasSource.create(pContext.getAssets(), sAssetBasePath + pAssetPath);
	}

	// Plain atlas: the image goes at the given position.

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final AssetBitmapTextureAtlasSource source = source(pContext, pAssetPath);
		if (source == null) {
			return null;
		}
		pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, source.getTextureWidth(), source.getTextureHeight());
	}

	// Buildable atlas: the image is queued; build() gives the region its position.

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		final AssetBitmapTextureAtlasSource source = source(pContext, pAssetPath);
		if (source == null) {
			return null;
		}
		final TextureRegion region = new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight());
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source, new BuildableBitmapTextureAtlas.Callback() {
			@Override
			public void onPlaced(final IBitmapTextureAtlasSource pSource) {
				region.setTexturePosition(pSource.getTextureX(), pSource.getTextureY());
			}
		});
		return region;
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final AssetBitmapTextureAtlasSource source = source(pContext, pAssetPath);
		if (source == null) {
			return null;
		}
		final TiledTextureRegion region = new TiledTextureRegion(pBuildableBitmapTextureAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source, new BuildableBitmapTextureAtlas.Callback() {
			@Override
			public void onPlaced(final IBitmapTextureAtlasSource pSource) {
				region.setTexturePosition(pSource.getTextureX(), pSource.getTextureY());
			}
		});
		return region;
	}
}
