/*
 * Adds to the chart controller a bounds rectangle that callers set either by four coordinates or
 * by copying the values of another rectangle.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartModel;

import java.awt.Rectangle;

/**
 * A chart controller with bounds.
 */
public abstract class BaseController extends ChartController {

	private Rectangle bounds = new Rectangle();

	public BaseController(ChartModel doc, ChartController parent) {
		super(doc, parent);
	}

	public void setBounds(int x, int y, int width, int height) {
		bounds.setBounds(x, y, width, height);
	}

	public void setBounds(Rectangle bnds) {
		bounds.setBounds(bnds);
	}

	/**
	 * Returns the held rectangle itself, so a caller's changes to it change these bounds.
	 */
	public Rectangle getBounds() {
		return bounds;
	}
}
