/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the set of fonts that are loaded. */
public class FontManager {
	private final Set<IFont> mFontsManaged = new LinkedHashSet<IFont>();

	public FontManager() {
	}

	public synchronized void loadFont(final IFont pFont) {
		if (pFont == null) {
			throw new IllegalArgumentException("pFont must not be null!");
		}
		this.mFontsManaged.add(pFont);
	}
}
