package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.doc.chart.rec.FontRecord;

/**
 * A text of the chart: its content, its font record and its formatting runs.
 */
public class TextEntry implements ChartModel {

	private TextContent content = new TextContent();

	private FontRecord fontRecord;

	/**
	 * Null when the whole text is in the font of the font record.
	 */
	private TextRun[] textRuns;

	public TextEntry(FontRecord fontRecord) {
		this.fontRecord = fontRecord;
	}

	public TextContent getContent() {
		return content;
	}

	public FontRecord getFontRecord() {
		return fontRecord;
	}

	public TextRun[] getTextRuns() {
		return textRuns;
	}

	public void setTextRuns(TextRun[] textRuns) {
		this.textRuns = textRuns;
	}

	/**
	 * @return the font index of the entry's font record
	 */
	public static short getFontIndex(TextEntry entry) {
		// The entry and its font record must be non-null.
		return entry.getFontRecord().getFontIndex();
	}
}
