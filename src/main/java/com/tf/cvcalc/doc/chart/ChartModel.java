package com.tf.cvcalc.doc.chart;

/**
 * A part of the chart document that a controller shows.
 */
public interface ChartModel {
}
