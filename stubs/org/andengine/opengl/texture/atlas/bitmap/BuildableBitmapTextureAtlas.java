/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/**
 * A BitmapTextureAtlas whose images are queued by the region factory and packed by build(), which
 * throws when they don't fit. The regions are handed out at once with their size.
 */
public class BuildableBitmapTextureAtlas {
	private final BitmapTextureAtlas mBitmapTextureAtlas;
	private final List<IBitmapTextureAtlasSource> mQueuedSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/** Queues a source for the next build(). */
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource) {
		this.mQueuedSources.add(pSource);
	}

	/** Packs the queued sources; on failure the queue is kept. */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		// Nothing is placed in this stub, since the builder only checks the fit; AndEngine also
		// gives each source its atlas position.
		pTextureAtlasBuilder.build(this.mBitmapTextureAtlas, this.mQueuedSources);
		this.mQueuedSources.clear();
		return this;
	}

	/**
	 * Empty here, unlike AndEngine, which loads the wrapped atlas.
	 */
	public void load() {
	}

	public void unload() {
	}
}
