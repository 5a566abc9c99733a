package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.ctrl.ChartController;

/**
 * The view of a chart controller.
 */
public class ChartView {

	/**
	 * Set once by the constructor.
	 */
	protected ChartController controller;

	public ChartView(ChartController controller) {
		this.controller = controller;
	}
}
