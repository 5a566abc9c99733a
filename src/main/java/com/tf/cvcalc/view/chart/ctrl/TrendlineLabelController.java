package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.TextEntry;

import java.awt.geom.Point2D;

/**
 * The controller of the label that shows the equation of a regression curve.
 */
public class TrendlineLabelController extends ChartController {

	/**
	 * Where the label is drawn, in screen coordinates.
	 */
	private Point2D location;

	/**
	 * The parent must be a RegressionCurveController, because prepare casts it to read the
	 * equation and overwrites the text on every call.
	 */
	public TrendlineLabelController(TextEntry doc, RegressionCurveController parent) {
		super(doc, parent);
	}

	/**
	 * Puts the equation of the regression curve into the content of the text entry.
	 */
	public void prepare() {
		((TextEntry)getModel()).getContent().setText(((RegressionCurveController)getParent()).getEquation());
	}

	public void setLocation(Point2D location) {
		this.location = location;
	}

	/**
	 * This is null until setLocation is first called.
	 */
	public Point2D getLocation() {
		return location;
	}
}
