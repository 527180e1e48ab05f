/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.font;

/** A font: its texture and size; no glyphs are kept. */
public interface IFont {
}
