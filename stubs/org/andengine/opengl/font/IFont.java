/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** A font: its texture and size; no glyphs are kept. */
public interface IFont {
	ITexture getTexture();

	/** Height of one line in pixels (the font size: no glyph metrics are kept). */
	float getLineHeight();

	void load();

	void unload();
}
