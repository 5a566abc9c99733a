package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.ctrl.RegressionCurveController;

/**
 * The view of a regression curve.
 */
public class RegressionCurveView extends ChartView {

	/**
	 * Only a RegressionCurveController can back this view.
	 */
	public RegressionCurveView(RegressionCurveController controller) {
		super(controller);
	}
}
