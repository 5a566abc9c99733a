package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartModel;

import java.awt.Rectangle;

/**
 * A controller for the blank container of the chart.  
 */
public class BlankController extends BaseController {
	/**
     * Constructor for this Controller
     */
    public BlankController(ChartModel doc, ChartController parentController) {
    	// No view is created here, and refresh adds no children.
    	super(doc, parentController);
    }
    
    /**
     * method to update the state of this Controller
     */
    public void refresh() {}
    
    /**
     * @see BaseController#setBounds(int, int, int, int)
     */
    public void setBounds(int x, int y, int width, int height) {
    	super.setBounds(x, y, width, height);
    }
    
    /**
     * @see BaseController#setBounds(Rectangle)
     */
    public void setBounds(Rectangle bnds) {
        super.setBounds(bnds);
    }

	/**
	 * @see com.tf.cvcalc.view.chart.ctrl.ChartController#getLayerType()
	 */
	public byte getLayerType() {
		// This is a fixed layer value of -1.
		return -1;
	}
}
