/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.texture;

/** Common state of the textures: their size; nothing is uploaded. */
public abstract class Texture implements ITexture {
	protected final int mWidth;
	protected final int mHeight;

	protected Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * Empty here; AndEngine's load hands the texture to its TextureManager.
	 */
	public void load() {
	}

	public void unload() {
	}
}
