package com.tf.cvcalc.base.text;

import java.awt.Color;
import java.awt.Font;

/**
 * A piece of a line of text in one font and colour.
 */
public class TextSegment {

	private String text;

	private Font font;

	private Color color;

	/**
	 * The width in pixels.
	 */
	private int width;

	public TextSegment(String text, Font font, Color color) {
		this.text = text;
		this.font = font;
		this.color = color;
		// Measured once with the shared render context and rounded up to whole pixels.
		this.width = (int)Math.ceil(font.getStringBounds(text, TextContext.RENDER_CONTEXT).getWidth());
	}

	public String getText() {
		return text;
	}

	public Font getFont() {
		return font;
	}

	public Color getColor() {
		return color;
	}

	public int getWidth() {
		return width;
	}
}
