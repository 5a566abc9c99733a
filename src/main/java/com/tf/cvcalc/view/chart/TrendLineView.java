package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.ctrl.TrendLineController;

/**
 * The view of a trendline label.
 */
public class TrendLineView extends ChartView {

	/**
	 * Only a TrendLineController can back this view.
	 */
	public TrendLineView(TrendLineController controller) {
		super(controller);
	}
}
