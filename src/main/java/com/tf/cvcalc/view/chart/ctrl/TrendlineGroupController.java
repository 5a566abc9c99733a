package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.Series;

/**
 * The controller that holds the regression curves of a series.
 */
public class TrendlineGroupController extends ChartController {

	/**
	 * The model is the Series whose curves this controller holds.
	 */
	public TrendlineGroupController(Series doc, ChartController parent) {
		super(doc, parent);
	}
}
