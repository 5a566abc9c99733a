package com.tf.cvcalc.doc.chart;

import java.util.ArrayList;

/**
 * A group of series drawn alike, with a label text entry for each series, a text entry of
 * its own and a default text entry.
 */
public class ChartGroup implements GroupModel {

	private ArrayList series = new ArrayList();

	/**
	 * The label text entries, one for each series at the same index; an entry may be null.
	 */
	private ArrayList labels = new ArrayList();

	private TextEntry textEntry;

	private TextEntry defaultText;

	public ChartGroup(TextEntry defaultText) {
		this.defaultText = defaultText;
	}

	/**
	 * Adds a series with its label text entry.
	 * @param label the label of the series, or null if it has none
	 */
	public void addSeries(Series ser, TextEntry label) {
		// Series and labels are only ever added together here, so both lists stay the same length
		// and index i in one matches index i in the other.
		series.add(ser);
		labels.add(label);
	}

	/**
	 * @return the index of the series in this group, or -1 if it is not in it
	 */
	public int indexOf(Series ser) {
		// Series does not override equals, so this finds the same object; if a series is added
		// twice, the first index is returned.
		return series.indexOf(ser);
	}

	/**
	 * @return the label text entry of the series at index
	 */
	public TextEntry getTextEntry(int index) {
		// Takes an index from indexOf; -1 makes ArrayList.get throw.
		return (TextEntry)labels.get(index);
	}

	public TextEntry getTextEntry() {
		return textEntry;
	}

	public void setTextEntry(TextEntry textEntry) {
		this.textEntry = textEntry;
	}

	public TextEntry getDefaultText() {
		return defaultText;
	}
}
