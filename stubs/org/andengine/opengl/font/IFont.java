/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

/** A font; no glyphs are kept. */
public interface IFont {
}
