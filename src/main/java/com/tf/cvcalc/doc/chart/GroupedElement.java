package com.tf.cvcalc.doc.chart;

/**
 * An element of the chart that belongs to a chart group.
 */
public interface GroupedElement {

	/**
	 * The chart group the element's series belongs to.
	 */
	ChartGroup getChartGroup();
}
