package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.Trendline;

/**
 * The handle of a trendline label, carrying the label settings of its series group.
 */
public class TrendLineHandle extends ChartController {

	private int displayMode;

	private boolean showLabel;

	/**
	 * 1 for a label shared by the series of the group, else 0.
	 */
	private byte sharedLabel;

	private byte labelMode;

	/**
	 * The parent must be a TrendLineController, and the handle only keeps the settings it is
	 * given.
	 */
	public TrendLineHandle(Trendline doc, TrendLineController parent) {
		super(doc, parent);
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}

	/**
	 * This takes 1 or 0, where SeriesGroupController keeps a boolean.
	 */
	public void setSharedLabel(byte sharedLabel) {
		this.sharedLabel = sharedLabel;
	}

	public void setLabelMode(byte labelMode) {
		this.labelMode = labelMode;
	}
}
