package com.tf.cvcalc.doc.chart.rec;

/**
 * The font of a chart text: an index into the font table, and whether the text is shown.
 */
public class FontRecord {

	private short fontIndex;

	/**
	 * Fixed at construction; only the font index can change afterwards.
	 */
	private boolean visible;

	public FontRecord(short fontIndex, boolean visible) {
		this.fontIndex = fontIndex;
		this.visible = visible;
	}

	public short getFontIndex() {
		return fontIndex;
	}

	public void setFontIndex(short fontIndex) {
		this.fontIndex = fontIndex;
	}

	public boolean isVisible() {
		return visible;
	}
}
