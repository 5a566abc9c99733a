package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.RegressionRecord;

import java.util.ArrayList;

/**
 * A series of the chart: its own entry, the entries of its points and its trendline.
 */
public class Series implements ChartModel {

	private ChartGroup chartGroup;

	private SeriesEntry entry;

	private ArrayList entries = new ArrayList();

	private RegressionRecord regressionRecord;

	private SeriesEntry trendlineFormat;

	public Series(ChartGroup chartGroup, SeriesEntry entry) {
		this.chartGroup = chartGroup;
		this.entry = entry;
	}

	public ChartGroup getChartGroup() {
		return chartGroup;
	}

	/**
	 * Adds the entry of the next point.
	 */
	public void addEntry(SeriesEntry pointEntry) {
		// Points are indexed in the order their entries are added, from 0.
		entries.add(pointEntry);
	}

	/**
	 * @param index -1 for the series' own entry, else the index of a point
	 * @return the entry, or null where there is none
	 */
	public SeriesEntry getEntry(int index) {
		// -1 selects the series' own entry; any other index outside the point entries gives null.
		if (index == -1) {
			return entry;
		}
		return index >= 0 && index < entries.size() ? (SeriesEntry)entries.get(index) : null;
	}

	/**
	 * Sets the trendline of this series.
	 * @param record the regression of the trendline
	 * @param format the entry that formats the trendline
	 */
	public void setTrendline(RegressionRecord record, SeriesEntry format) {
		// Replaces any earlier trendline; a null record makes hasTrendline false again.
		this.regressionRecord = record;
		this.trendlineFormat = format;
	}

	public boolean hasTrendline() {
		return regressionRecord != null;
	}

	public RegressionRecord getRegressionRecord() {
		return regressionRecord;
	}

	public SeriesEntry getTrendlineFormat() {
		return trendlineFormat;
	}
}
