package com.tf.cvcalc.base.text;

import java.awt.font.TextAttribute;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * Builds what the painter draws for a segment: its text with its font and colour.
 */
public class TextBuilder {

	/**
	 * The font's attributes and the colour cover the segment's whole text.
	 */
	public AttributedCharacterIterator build(TextSegment segment) {
		AttributedString text = new AttributedString(segment.getText());
		text.addAttributes(segment.getFont().getAttributes(), 0, segment.getText().length());
		text.addAttribute(TextAttribute.FOREGROUND, segment.getColor());
		return text.getIterator();
	}
}
