package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;

/**
 * The chart, with the format records of its series and its axes.
 */
public class Chart implements ChartModel {

	private SeriesFormatRecord seriesFormat;

	private AxisFormatRecord axisFormat;

	/**
	 * Holds the chart-wide series and axis format records; both are kept as given.
	 */
	public Chart(SeriesFormatRecord seriesFormat, AxisFormatRecord axisFormat) {
		this.seriesFormat = seriesFormat;
		this.axisFormat = axisFormat;
	}

	public SeriesFormatRecord getSeriesFormat() {
		return seriesFormat;
	}

	public AxisFormatRecord getAxisFormat() {
		return axisFormat;
	}
}
