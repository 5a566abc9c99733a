package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.base.format.ColorFormatter;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatFactory;

/**
 * What the controllers of a chart format their texts with: the font table, the format factory
 * and the colour palette.
 */
public class FormatContext {

	private FontTable fontTable;

	private FormatFactory textContext;

	private ColorFormatter textScale;

	public FormatContext(FontTable fontTable, FormatFactory textContext, ColorFormatter textScale) {
		this.fontTable = fontTable;
		this.textContext = textContext;
		this.textScale = textScale;
	}

	public FontTable getFontTable() {
		return fontTable;
	}

	/**
	 * @return the format factory
	 */
	public FormatFactory getTextContext() {
		return textContext;
	}

	/**
	 * @return the colour palette
	 */
	public ColorFormatter getTextScale() {
		return textScale;
	}
}
