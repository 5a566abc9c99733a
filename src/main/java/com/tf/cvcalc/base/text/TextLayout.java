package com.tf.cvcalc.base.text;

import java.awt.Font;

/**
 * The lines of a text laid out in its fonts.
 */
public class TextLayout {

	private TextLine[] lines;

	/**
	 * The text's own font, which sets the height of the lines.
	 */
	private Font font;

	public TextLayout(TextLine[] lines, Font font) {
		this.lines = lines;
		this.font = font;
	}

	public int getLineCount() {
		return lines.length;
	}

	public TextLine[] getLines() {
		return lines;
	}

	/**
	 * @return the height in pixels: the number of lines times the line height of the font
	 */
	public int getHeight() {
		// Only the text's own font counts, not the fonts of its runs: three lines with ascent 12
		// and descent 4 give 48.
		return lines.length * (TextContext.getAscent(font) + TextContext.getDescent(font));
	}

	public Font getFont() {
		return font;
	}
}
