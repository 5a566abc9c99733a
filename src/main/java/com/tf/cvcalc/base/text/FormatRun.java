package com.tf.cvcalc.base.text;

/**
 * A formatting run: from its start on, the text takes the font at its index of the
 * FormatContext.
 */
public class FormatRun {

	private short start;

	private short fontIndex;

	/**
	 * Start is a character index; the font index is resolved through a FormatContext.
	 */
	public FormatRun(short start, short fontIndex) {
		this.start = start;
		this.fontIndex = fontIndex;
	}

	public short getStart() {
		return start;
	}

	public short getFontIndex() {
		return fontIndex;
	}
}
