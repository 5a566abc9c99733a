package com.tf.cvcalc.base.text;

/**
 * A formatting run of a chart text entry.
 */
public class TextRun extends FormatRun {

	/**
	 * Its start and font index mean the same as for any formatting run.
	 */
	public TextRun(short start, short fontIndex) {
		super(start, fontIndex);
	}
}
