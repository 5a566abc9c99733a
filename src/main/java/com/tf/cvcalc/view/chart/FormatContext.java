package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.base.format.ColorFormatter;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatFactory;

/**
 * What the controllers of a chart format their texts with: the font table, the format factory
 * and the colour palette.
 */
public class FormatContext {

	/**
	 * The controllers' font table, which the base FormatContext interface describes through
	 * FontTable.
	 */
	private FontTable fontTable;

	private FormatFactory formatFactory;

	private ColorFormatter colorFormatter;

	public FormatContext(FontTable fontTable, FormatFactory formatFactory, ColorFormatter colorFormatter) {
		this.fontTable = fontTable;
		this.formatFactory = formatFactory;
		this.colorFormatter = colorFormatter;
	}

	public FontTable getFontTable() {
		return fontTable;
	}

	public FormatFactory getFormatFactory() {
		return formatFactory;
	}

	/**
	 * @return the colour palette
	 */
	public ColorFormatter getColorFormatter() {
		return colorFormatter;
	}
}
