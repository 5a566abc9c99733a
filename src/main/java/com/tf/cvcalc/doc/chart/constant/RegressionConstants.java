package com.tf.cvcalc.doc.chart.constant;

/**
 * Constants of regressions.
 */
public interface RegressionConstants {
}
