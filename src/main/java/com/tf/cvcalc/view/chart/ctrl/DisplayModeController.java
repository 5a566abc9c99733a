package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import com.tf.cvcalc.view.chart.DisplayModeView;

/**
 * The ChartController that determines the DisplayMode, along with the Series Format Record
 * and the Axis Format Record
 */

public class DisplayModeController extends ChartController {

	/**
	 * Byte that stores the DisplayMode for this Controller
	 */
	private byte mode = MODE_NORMAL;
	/**
	 * Flag indicating that the DisplayMode is Normal
	 */
	
	public static final byte MODE_NORMAL = 0;
	/**
	 * Flag indicating that the DisplayMode is Alternate
	 */
	
	public static final byte MODE_ALTERNATE = 1;
	
	/**
	 * Constructor for this Controller
	 */
	
	public DisplayModeController(ChartModel doc, ChartController parent) {
	    super(doc, parent);
	    view = new DisplayModeView(this);
	}
	
    /**
     * Method to return the DisplayMode for this Controller
     */
    
    public byte getMode() {
        return mode;
    }
	
	
	/**
	 * Method to set the DisplayMode for this Controller
	 */
	
	public void setMode(byte mode) {
	    // Any byte is accepted. getLayerType treats every value other than MODE_NORMAL as
	    // alternate.
	    this.mode = mode;
	}
	
    
    /**
     * Helper method to get the Chart for this Controller
     */
    
    private Chart getChart() {
        // The model must be a Chart, since both format getters go through this cast.
        return (Chart)getModel();
    }
    
    /**
     * Method to get the Series Format Record belonging to the Chart
     * for this Controller
     */
    
    public SeriesFormatRecord getSeriesFormat() {
        return getChart().getSeriesFormat();
    }
    
    /**
     * Method to get the Axis Format Record belonging to the Chart
     * for this Controller
     */
    
    public AxisFormatRecord getAxisFormat() {
        return getChart().getAxisFormat();
    }
    
	
	/**
	 * Method to return the layer type for the current DisplayMode
	 */

	public byte getLayerType() {
		// MODE_NORMAL maps to layer 15 and every other mode to 16.
		return (getMode() == MODE_NORMAL ? (byte) 15 : 
			(byte) 16);
	}
}
