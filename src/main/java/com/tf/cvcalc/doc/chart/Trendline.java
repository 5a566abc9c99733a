package com.tf.cvcalc.doc.chart;

/**
 * The trendline of a series, over a range of its points.
 */
public class Trendline implements ChartModel, GroupedElement, PointSource {

	private Series series;

	private int entryIndex;

	private int pointCount;

	private int pointOffset;

	/**
	 * @param entryIndex the index of the series entry that labels the trendline
	 * @param pointCount the number of points the trendline is fitted to
	 * @param pointOffset the index of the first of those points
	 */
	public Trendline(Series series, int entryIndex, int pointCount, int pointOffset) {
		this.series = series;
		this.entryIndex = entryIndex;
		this.pointCount = pointCount;
		this.pointOffset = pointOffset;
	}

	public Series getSeries() {
		return series;
	}

	public int getEntryIndex() {
		return entryIndex;
	}

	/**
	 * @return the chart group of the series
	 */
	public ChartGroup getChartGroup() {
		// Always taken from the series, so the trendline never has a group of its own.
		return series.getChartGroup();
	}

	public int getPointCount() {
		return pointCount;
	}

	public int getPointOffset() {
		return pointOffset;
	}
}
