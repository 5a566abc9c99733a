package com.tf.cvcalc.base.format;

/**
 * The fonts that the indices of a text's formatting runs refer to.
 */
public interface FormatContext {

	/**
	 * Valid indices for getFont run from 0 to getFontCount() - 1.
	 */
	int getFontCount();

	FontFormat getFont(int index);
}
