package com.tf.cvcalc.doc.chart.rec;

/**
 * The regression of a trendline.
 */
public class RegressionRecord {

	/**
	 * 0 linear or polynomial, 1 exponential, 2 logarithmic, 3 power, 4 moving average.
	 */
	private byte type;

	/**
	 * The polynomial order, or the moving average period.
	 */
	private byte order;

	private double forward;

	private double backward;

	/**
	 * The fixed intercept; NaN means none.
	 */
	private double intercept;

	/**
	 * Type and order are read according to the codes on the fields above.
	 */
	public RegressionRecord(byte type, byte order, double forward, double backward, double intercept) {
		this.type = type;
		this.order = order;
		this.forward = forward;
		this.backward = backward;
		this.intercept = intercept;
	}

	public byte getType() {
		return type;
	}

	public byte getOrder() {
		return order;
	}

	/**
	 * @return how far the curve extends beyond the largest x value
	 */
	public double getForward() {
		return forward;
	}

	/**
	 * @return how far the curve extends before the smallest x value
	 */
	public double getBackward() {
		return backward;
	}

	public double getIntercept() {
		return intercept;
	}
}
