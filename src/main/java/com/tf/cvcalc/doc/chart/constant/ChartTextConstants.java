package com.tf.cvcalc.doc.chart.constant;

/**
 * Constants of chart texts.
 */
public interface ChartTextConstants {
}
