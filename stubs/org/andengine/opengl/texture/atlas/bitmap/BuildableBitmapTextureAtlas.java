/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/**
 * A BitmapTextureAtlas whose images are queued by the region factory and placed by build().
 * The regions are handed out at once with their size; build() gives them their atlas position.
 */
public class BuildableBitmapTextureAtlas implements ITextureAtlas<IBitmapTextureAtlasSource> {
	/** Told where its source was placed when the atlas is built. */
	public interface Callback {
		void onPlaced(IBitmapTextureAtlasSource pSource);
	}

	private final BitmapTextureAtlas mBitmapTextureAtlas;
	private final List<IBitmapTextureAtlasSource> mQueuedSources = new ArrayList<IBitmapTextureAtlasSource>();
	private final List<Callback> mQueuedCallbacks = new ArrayList<Callback>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/** Queues a source for the next build(). */
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final Callback pCallback) {
		this.mQueuedSources.add(pSource);
		this.mQueuedCallbacks.add(pCallback);
	}

	/** Places a source directly, as on a plain atlas. */
	@Override
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) throws IllegalArgumentException {
		this.mBitmapTextureAtlas.addTextureAtlasSource(pSource, pTextureX, pTextureY);
	}

	/** Packs the queued sources; on failure none of them is placed and the queue is kept. */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		try {
			pTextureAtlasBuilder.build(this.mBitmapTextureAtlas, this.mQueuedSources);
		} catch (final TextureAtlasBuilderException e) {
			for (final IBitmapTextureAtlasSource source : this.mQueuedSources) {
				this.mBitmapTextureAtlas.removeTextureAtlasSource(source);
			}
			throw e;
		}
		for (int i = 0; i < this.mQueuedSources.size(); i++) {
			final Callback callback = this.mQueuedCallbacks.get(i);
			if (callback != null) {
				callback.onPlaced(this.mQueuedSources.get(i));
			}
		}
		this.mQueuedSources.clear();
		this.mQueuedCallbacks.clear();
		return this;
	}

	@Override
	public int getWidth() {
		return this.mBitmapTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mBitmapTextureAtlas.getHeight();
	}

	@Override
	public void load() {
		this.mBitmapTextureAtlas.load();
	}

	public void unload() {
		this.mBitmapTextureAtlas.unload();
	}
}
