/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * Binary-tree ("black pawn") packing: the largest images first, each into the first free
 * rectangle that holds it, splitting the leftover space in two.
 * Border spacing keeps images off the atlas edge, source spacing is the gap between two images,
 * and source padding is a margin on every side of each image.
 */
public class BlackPawnTextureAtlasBuilder<T extends ITextureAtlasSource, A extends ITextureAtlas<T>> implements ITextureAtlasBuilder<T, A> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mBorderSpacing = pTextureAtlasBorderSpacing;
		this.mSourceSpacing = pTextureAtlasSourceSpacing;
		this.mSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final A pTextureAtlas, final List<T> pTextureAtlasSources) throws TextureAtlasBuilderException {
		final List<T> sorted = new ArrayList<T>(pTextureAtlasSources);
		Collections.sort(sorted, new Comparator<T>() {
			@Override
			public int compare(final T a, final T b) {
				final int bySide = Integer.compare(Math.max(b.getTextureWidth(), b.getTextureHeight()), Math.max(a.getTextureWidth(), a.getTextureHeight()));
				if (bySide != 0) {
					return bySide;
				}
				return Integer.compare(b.getTextureWidth() * b.getTextureHeight(), a.getTextureWidth() * a.getTextureHeight());
			}
		});

		/* The trailing spacing of the last image in a row or column needs no room. */
		final Node root = new Node(0, 0, pTextureAtlas.getWidth() - 2 * this.mBorderSpacing + this.mSourceSpacing, pTextureAtlas.getHeight() - 2 * this.mBorderSpacing + this.mSourceSpacing);
		for (final T source : sorted) {
			final int w = source.getTextureWidth() + 2 * this.mSourcePadding + this.mSourceSpacing;
			final int h = source.getTextureHeight() + 2 * this.mSourcePadding + this.mSourceSpacing;
			// The found node's position is dropped here; AndEngine adds each source to the atlas
			// at that position, offset by border spacing and padding.
			final Node node = root.insert(w, h);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not build: '" + source + "' does not fit into the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " texture atlas.");
			}
		}
	}

	private static final class Node {
		final int mX, mY, mWidth, mHeight;
		Node mFirst, mSecond;
		boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mFirst != null) {
				final Node node = this.mFirst.insert(pWidth, pHeight);
				return (node != null) ? node : this.mSecond.insert(pWidth, pHeight);
			}
			if (this.mUsed || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			final int dw = this.mWidth - pWidth;
			final int dh = this.mHeight - pHeight;
			if (dw == 0 && dh == 0) {
				this.mUsed = true;
				return this;
			}
			if (dw > dh) {
				this.mFirst = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mSecond = new Node(this.mX + pWidth, this.mY, dw, this.mHeight);
			} else {
				this.mFirst = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mSecond = new Node(this.mX, this.mY + pHeight, this.mWidth, dh);
			}
			return this.mFirst.insert(pWidth, pHeight);
		}
	}
}
