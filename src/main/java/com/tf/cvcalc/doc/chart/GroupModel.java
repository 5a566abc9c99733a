package com.tf.cvcalc.doc.chart;

/**
 * A model that groups series and holds the text entry of their labels.
 */
public interface GroupModel extends ChartModel {

	/**
	 * @return the text entry of the group, or null if it has none
	 */
	TextEntry getTextEntry();
}
