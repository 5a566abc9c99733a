package com.tf.cvcalc.doc.chart;

import java.util.Arrays;

/**
 * Helpers for the arrays of chart values.
 */
public class ChartArrays {

	/**
	 * @return the values as doubles, in the same order
	 */
	public static double[] toDoubleArray(Number[] values) {
		// Each element must be non-null; its doubleValue is taken as is.
		double[] out = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			out[i] = values[i].doubleValue();
		}
		return out;
	}

	/**
	 * @return a sorted copy of the values; the array passed keeps its order
	 */
	public static double[] sort(double[] values) {
		// The copy is sorted, so {3, 1, 2} gives {1, 2, 3} and the argument stays {3, 1, 2}.
		double[] out = (double[])values.clone();
		Arrays.sort(out);
		return out;
	}
}
