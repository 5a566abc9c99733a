package com.tf.cvcalc.doc.chart;

/**
 * An element of the chart that covers a range of the data points of its series.
 */
public interface PointSource {

	/**
	 * The element covers the points from getPointOffset() to getPointOffset() + getPointCount() -
	 * 1.
	 */
	int getPointCount();

	int getPointOffset();
}
