package com.tf.cvcalc.base.format;

import java.util.ArrayList;

/**
 * The fonts of a document, each held once.
 */
public class FontTable implements FormatContext {

	/**
	 * No font is ever removed, so an index, once returned, keeps naming the same font.
	 */
	private ArrayList fonts = new ArrayList();

	public int getFontCount() {
		return fonts.size();
	}

	public FontFormat getFont(int index) {
		return (FontFormat)fonts.get(index);
	}

	/**
	 * Adds a font unless an equal one is in the table.
	 * @return the index of the equal font, or of the font added
	 */
	public int addFont(FontFormat font) {
		// indexOf goes by FontFormat.equals, so a font equal by value is found and not added
		// again.
		int index = fonts.indexOf(font);
		if (index == -1) {
			fonts.add(font);
			index = fonts.size() - 1;
		}
		return index;
	}

	/**
	 * @return the index of the font at index with its height times factor, added if needed
	 */
	public short scaleFont(short index, float factor) {
		// The scaled font is added, or reused if it is already in the table.
		return (short)addFont(getFont(index).scale(factor));
	}
}
