package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.ctrl.DisplayModeController;

/**
 * The view of the display mode.
 */
public class DisplayModeView extends ChartView {

	/**
	 * Shows a display mode controller.
	 */
	public DisplayModeView(DisplayModeController controller) {
		super(controller);
	}
}
