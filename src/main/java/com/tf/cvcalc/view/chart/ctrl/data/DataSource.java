package com.tf.cvcalc.view.chart.ctrl.data;

/**
 * The values of the points of a series.
 */
public class DataSource {

	private Number[] yValues;

	private Number[] xValues;

	public DataSource(Number[] yValues, Number[] xValues) {
		this.yValues = yValues;
		this.xValues = xValues;
	}

	/**
	 * @param id 0 for the y values, 1 for the x values
	 * @param count how many values to give
	 * @return the first count values
	 */
	public Number[] getValues(byte id, int count) {
		Number[] out = new Number[count];
		// Any id other than 1 reads the y values, and a count beyond the array length throws.
		System.arraycopy(id == 1 ? xValues : yValues, 0, out, 0, count);
		return out;
	}
}
