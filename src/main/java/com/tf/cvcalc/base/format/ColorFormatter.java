package com.tf.cvcalc.base.format;

import java.awt.Color;

/**
 * The colour palette of a document.
 */
public class ColorFormatter {

	private Color[] palette;

	public ColorFormatter(Color[] palette) {
		this.palette = palette;
	}

	/**
	 * @return the colour at index in the palette, black outside it
	 */
	public Color getColor(byte index) {
		// Negative indices fall outside the palette and give black as well.
		return index >= 0 && index < palette.length ? palette[index] : Color.BLACK;
	}
}
