/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** An image cut into columns x rows equal frames; getWidth/getHeight are one frame's size. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final int mColumns;
	private final int mRows;
	private final float mTileWidth;
	private final float mTileHeight;
	private final TextureRegion[] mTiles;

	/** pWidth/pHeight are the whole image; frames are pWidth/columns x pHeight/rows. */
	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		if (pTileColumns <= 0 || pTileRows <= 0) {
			throw new IllegalArgumentException("Tile columns and rows must be positive: " + pTileColumns + "x" + pTileRows);
		}
		this.mColumns = pTileColumns;
		this.mRows = pTileRows;
		this.mTileWidth = pWidth / pTileColumns;
		this.mTileHeight = pHeight / pTileRows;
		this.mTiles = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < this.mTiles.length; i++) {
			this.mTiles[i] = new TextureRegion(pTexture, 0, 0, this.mTileWidth, this.mTileHeight);
		}
		setTexturePosition(pTextureX, pTextureY);
	}

	/** Moves the whole image (and so every frame) on its texture. */
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		for (int i = 0; i < this.mTiles.length; i++) {
			this.mTiles[i].setTexturePosition(pTextureX + (i % this.mColumns) * this.mTileWidth, pTextureY + (i / this.mColumns) * this.mTileHeight);
		}
	}

	@Override
	public int getTileCount() {
		return this.mTiles.length;
	}

	@Override
	public float getWidth() {
		return this.mTileWidth;
	}

	@Override
	public float getHeight() {
		return this.mTileHeight;
	}

	@Override
	public String toString() {
		return "TiledTextureRegion(" + this.mColumns + "x" + this.mRows + " frames of " + this.mTileWidth + "x" + this.mTileHeight + ")";
	}
}
