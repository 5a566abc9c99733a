package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;

/**
 * The format record and text entry of a series or of one of its points.
 */
public class SeriesEntry {

	private SeriesFormatRecord formatRecord;

	private TextEntry textEntry;

	/**
	 * The text entry may be null, as for a trendline's format entry.
	 */
	public SeriesEntry(SeriesFormatRecord formatRecord, TextEntry textEntry) {
		this.formatRecord = formatRecord;
		this.textEntry = textEntry;
	}

	public SeriesFormatRecord getFormatRecord() {
		return formatRecord;
	}

	public TextEntry getTextEntry() {
		return textEntry;
	}
}
