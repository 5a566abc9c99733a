package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.view.chart.FormatContext;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinateSystem;

/**
 * The controller of the plot area, the top of the controller tree: it holds the coordinate
 * system and the format context of the chart.
 */
public class PlotAreaController extends ChartController {

	private CoordinateSystem coordinateSystem;

	private FormatContext formatContext;

	public PlotAreaController(ChartModel doc, CoordinateSystem coordinateSystem, FormatContext formatContext) {
		// There is no parent, so this is the root of the tree.
		super(doc, null);
		this.coordinateSystem = coordinateSystem;
		this.formatContext = formatContext;
	}

	public CoordinateSystem getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * @see com.tf.cvcalc.view.chart.ctrl.ChartController#getFormatContext()
	 */
	public FormatContext getFormatContext() {
		// This override ends the upward walk of every controller under the plot area before it
		// reaches the null parent.
		return formatContext;
	}
}
