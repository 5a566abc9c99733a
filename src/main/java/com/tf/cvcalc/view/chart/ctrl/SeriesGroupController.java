package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.GroupModel;

/**
 * The controller of a chart group, holding the trendline and label settings of its series.
 */
public class SeriesGroupController extends ChartController {

	private boolean trendlineEnabled;

	private boolean labelShown;

	/**
	 * True when the series of the group share one label.
	 */
	private boolean sharedLabel;

	/**
	 * 0 labels a trendline with its series' own entry, else with the trendline's entry.
	 */
	private byte labelMode;

	/**
	 * Every setting starts as false or 0, and only the setters below change it; nothing here reads
	 * the model to fill them in.
	 */
	public SeriesGroupController(GroupModel doc, ChartController parent) {
		super(doc, parent);
	}

	public boolean isTrendlineEnabled() {
		return trendlineEnabled;
	}

	public void setTrendlineEnabled(boolean trendlineEnabled) {
		this.trendlineEnabled = trendlineEnabled;
	}

	public boolean isLabelShown() {
		return labelShown;
	}

	public void setLabelShown(boolean labelShown) {
		this.labelShown = labelShown;
	}

	public boolean isSharedLabel() {
		return sharedLabel;
	}

	public void setSharedLabel(boolean sharedLabel) {
		this.sharedLabel = sharedLabel;
	}

	public byte getLabelMode() {
		return labelMode;
	}

	public void setLabelMode(byte labelMode) {
		this.labelMode = labelMode;
	}
}
