package com.tf.cvcalc.view.chart.ctrl.util;

/**
 * A controller whose text has a font size that it computes and keeps.
 */
public interface FontSizeSupport {

	/**
	 * @return the font size worked out from the model
	 */
	short computeFontSize();

	/**
	 * This returns the kept size, while computeFontSize works it out afresh.
	 */
	short getFontSize();

	void setFontSize(short fontSize);
}
