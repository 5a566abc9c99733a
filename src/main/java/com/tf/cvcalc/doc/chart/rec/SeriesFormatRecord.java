package com.tf.cvcalc.doc.chart.rec;

/**
 * The format record of a series.
 */
public class SeriesFormatRecord {
}
