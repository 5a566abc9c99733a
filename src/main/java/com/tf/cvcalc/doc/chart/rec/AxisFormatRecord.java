package com.tf.cvcalc.doc.chart.rec;

/**
 * The format record of an axis.
 */
public class AxisFormatRecord {
}
