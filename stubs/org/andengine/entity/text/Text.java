/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * A line (or lines) of text. Its capacity is the number of characters it may hold (by default the
 * length of the first text); a longer setText throws OutOfCharactersException. Nothing is drawn;
 * the size is an estimate: LETTER_WIDTH per character of the longest line by LINE_HEIGHT per line.
 */
public class Text extends Shape {
	public static final float LINE_HEIGHT = 36;
	public static final float LETTER_WIDTH = 0.5f * Text.LINE_HEIGHT;

	protected final int mCharactersMaximum;
	protected CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/**
	 * pFont is ignored here, whereas AndEngine's Text measures and lays out the characters with
	 * the font's glyphs; here the size comes only from setText's fixed box per letter and per
	 * line.
	 */
	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) throws OutOfCharactersException {
		if (pText.length() > this.mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum: '" + this.mCharactersMaximum + "' required: '"
					+ pText.length() + "'.");
		}
		this.mText = pText;
		int lines = 1;
		int longest = 0;
		int current = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == '\n') {
				lines++;
				current = 0;
			} else {
				current++;
				longest = Math.max(longest, current);
			}
		}
		this.setSize(longest * Text.LETTER_WIDTH, lines * Text.LINE_HEIGHT);
	}

	/** Alignment only matters for drawing, which the stand-in does not do. */
	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
	}
}
