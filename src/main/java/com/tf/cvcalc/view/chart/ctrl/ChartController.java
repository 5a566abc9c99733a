package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.cvcalc.view.chart.FormatContext;

import java.util.ArrayList;

/**
 * The base of the chart controllers: a model, a parent and the child controllers.
 */
public abstract class ChartController {

	/**
	 * This stays null until bind is called.
	 */
	protected ChartView view;

	private ChartModel model;

	private ChartController parent;

	/**
	 * The list holds ChartController instances only, because hitTest and getChild cast every
	 * element.
	 */
	private ArrayList children = new ArrayList();

	/**
	 * The controller is not added to its parent; whoever creates it calls parent.addChild.
	 */
	public ChartController(ChartModel doc, ChartController parent) {
		this.model = doc;
		this.parent = parent;
	}

	public ChartModel getModel() {
		return model;
	}

	public ChartController getParent() {
		return parent;
	}

	/**
	 * Method to update the state of this Controller; it does nothing here.
	 */
	public void refresh() {
	}

	/**
	 * @return the layer this controller draws in; 0 draws nothing of its own
	 */
	public byte getLayerType() {
		return 0;
	}

	/**
	 * @return the hit of the children, the last added asked first, or null if none is hit
	 */
	public ChartController hitTest(int x, int y) {
		// The walk runs from the last added child backwards, so a later child wins where two
		// children overlap.
		for (int i = children.size() - 1; i >= 0; i--) {
			ChartController hit = ((ChartController)children.get(i)).hitTest(x, y);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	/**
	 * @return the index of the new child
	 */
	public int addChild(ChartController child) {
		children.add(child);
		// An index stays valid only until removeChildren clears the list.
		return children.size() - 1;
	}

	/**
	 * @return the child at index, or null for an index outside the children
	 */
	public ChartController getChild(int index) {
		return index >= 0 && index < children.size() ? (ChartController)children.get(index) : null;
	}

	public int getChildCount() {
		return children.size();
	}

	public ArrayList getChildren() {
		// This is the live list, so changes to it change this controller's children.
		return children;
	}

	public void removeChildren() {
		children.clear();
	}

	/**
	 * @return the format context of the chart, which the plot area holds
	 */
	public FormatContext getFormatContext() {
		// The call walks up the parents, so a root must override it as PlotAreaController does; on
		// any other root the null parent is dereferenced.
		return parent.getFormatContext();
	}

	public void bind(ChartView view) {
		this.view = view;
	}
}
