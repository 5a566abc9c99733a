package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.doc.chart.ChartArrays;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.doc.chart.PointSource;
import com.tf.cvcalc.doc.chart.Series;
import com.tf.cvcalc.doc.chart.TextEntry;
import com.tf.cvcalc.doc.chart.Trendline;
import com.tf.cvcalc.doc.chart.constant.RegressionConstants;
import com.tf.cvcalc.doc.chart.rec.RegressionRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.cvcalc.view.chart.RegressionCurveView;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinateSystem;
import com.tf.cvcalc.view.chart.ctrl.data.DataSource;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The controller that manages a RegressionCurve which is a trend line that is fitted 
 * to the data in the chart.
 */
public class RegressionCurveController extends BaseController implements RegressionConstants {
	
	/** 
	 * Array of doubles which represents the x values in the data.
	 */
	private double[] xValues;
	
	/** 
	 * Array of doubles which represents the y values in the data.
	 */
	private double[] yValues;	
	
	/** 
	 * Array of doubles which represents the x values that have been used to be fit to the
	 * method specified.
	 */
	private double[] fittedX;
	
	/** 
	 * Array of doubles which represents the y values that have been used to be fit to the
	 * method specified.
	 */
	private double[] fittedY;
	
	/** 
	 * Array of doubles which stores the coefficients for the method.
	 */
    private double[] coefficients;
    
    /**
     * A double the holds the minimum x value for the drawn line.
     */
    private double minX;
    
    /**
     * A double the holds the maximum x value for the drawn line.
     */
    private double maxX;
    
    /**
     * A double the holds the minimum y value for the drawn line.
     */
    private double minY;
    
    /**
     * A double the holds the maximum y value for the drawn line.
     */
    private double maxY;
    
    /**
     * A double the holds the fixed intercept value for the linear forcing.
     */
    private double fixedIntercept;
    
    /**
     * The path that holds the curve of the fitted data.
     */
    private GeneralPath curvePath;
    
    /**
     * The shape that is used to hit test the curve.
     */
    private Shape curveShape;
    
    /**
     * The string that holds the equation that is fitted to the data in the chart.
     */
    private String equationText;
    
    /**
     * static int that defines how many sample points should be taken in order to draw
     * the regression line.
     */
    private static int SAMPLE_COUNT = 20;
    
    /**
     * static BasicStroke object that is used to draw the trendline
     */
    private static BasicStroke STROKE = new BasicStroke(4);
    
	/**
     * Constructor for this Controller
     */
    public RegressionCurveController(ChartModel doc, ChartController parentController) {
    	super(doc,parentController);
    	
    	// The data is loaded and fitted before the view exists. The parent's parent must be a
    	// SeriesController for loadData.
    	computeAll();
    	
    	view = new RegressionCurveView(this);
    }
	
	private void computeAll() {
        loadData();

        computeFit();
	}
	
	/**
	 * @see com.tf.cvcalc.view.chart.ctrl.ChartController#refresh()
	 */
	public void refresh() {
		Trendline trendline = (Trendline)getModel();
		Series series = trendline.getSeries();
		if(series.hasTrendline()) {
			ChartGroup group = series.getChartGroup();
			int index = group.indexOf(series);
	    	TextEntry entry = group.getTextEntry(index);
	    	// A label is added only for a non-empty equation. Moving averages and polynomials of
	    	// order above 1 produce "", so they get no label.
	    	if (entry != null && !getEquation().equals("")) {
	    		// Exponential (1) and power (3) equations get a second text run that starts just
	    		// after the first "e" or "x". For example, in "y = 2.5e 0.3x" the "e" is at 7, so
	    		// the run starts at 8.
	    		if (getChartType() == 1 || getChartType() == 3) {
			    	TextRun[] savedTextRuns = entry.getTextRuns();
					// Runs are built only when the entry has none, so runs that already exist are
					// kept.
					if (savedTextRuns == null) {
						FontTable fontTable = getFormatContext().getFontTable();
						FontFormat entryFont = fontTable.getFont(TextEntry.getFontIndex(entry));
						FontFormat superscriptFont = new  FontFormat(entryFont.getName(),
								entryFont.getHeight(),
							    entryFont.isItalic(),
								false,
								false,
								entryFont.getUnderlineStyle(),
								false,
								true,
								false);
						// The index that addFont returns is the second run's font.
						int superscriptIndex = fontTable.addFont(superscriptFont);
						int charPosition = -1;
						if (getChartType() == 1) {
							charPosition = equationText.indexOf("e");
						} else {
							charPosition = equationText.indexOf("x");
						}
						
						TextRun firstRun = new TextRun((short)0, TextEntry.getFontIndex(entry));
						TextRun exponentRun = new TextRun((short)(charPosition+1), (short)superscriptIndex);
						savedTextRuns = new TextRun[2];
						savedTextRuns[0] = firstRun;
						savedTextRuns[1] = exponentRun;
						entry.setTextRuns(savedTextRuns);
					} else if (savedTextRuns.length > 2) {
						TextRun copyRun = new TextRun(savedTextRuns[0].getStart(),savedTextRuns[0].getFontIndex());
						TextRun copyRun2 = new TextRun(savedTextRuns[1].getStart(),savedTextRuns[1].getFontIndex());
						TextRun[] finalTextRuns = new TextRun[2];
						finalTextRuns[0] = copyRun;
						finalTextRuns[1] = copyRun2;
						entry.setTextRuns(finalTextRuns);
					}
	    		}
	            TrendlineLabelController label = new TrendlineLabelController(entry, this);
	            label.prepare();
	            
	            addChild(label);
	    	}
    	}
	}
    
    public void recompute() {
    	computeAll();
    }

    /**
     * Method to load the X and Y values from the data
     */
    private void loadData() {
        int count = getPointCount();
        DataSource dataSource = ((SeriesController) getParent().getParent()).getDataSource();
        // Id 1 loads x values and id 0 loads y values, each for getPointCount points.
        xValues = loadValues((byte) 1, count, dataSource);
        yValues = loadValues((byte) 0, count, dataSource);
    }
    
    private double[] loadValues(byte id, int count, DataSource dataSource) {
        return ChartArrays.toDoubleArray(dataSource.getValues(id, count));
    }

    /**
     * Method that fits the equation specified to the data.
     */
    private void computeFit() {
    	// The equation is reset first, so a type without an equation, or data that fails the
    	// check, leaves it empty.
    	equationText = "";
        byte type = getChartType();

        // When the check fails, no fit runs, and the curve and bounds of an earlier fit are
        // cleared.
        if (isValidData(type)) {
	        // By the methods called, 0 is linear or polynomial, 1 exponential, 2 logarithmic, 3
	        // power and 4 moving average.
	        switch(type) {
	            case 0:
	                computeLinear();
	                break;
	            case 1:
	                computeExponential();
	                break;
	            case 3:
	                computePower();
	                break;
	            case 2:
	                computeLogarithmic();
	                break;
	            case 4:
	                computeMovingAverage();
	                break;
	        }
        } else {
        	fittedX = null;
        	fittedY = null;
        	curvePath = null;
        	curveShape = null;
        	// the bounds go back to the values they hold before any fit
        	minX = maxX = minY = maxY = 0;
        }

        // nothing has been fitted yet when the data is invalid
        if (fittedX != null) {
            computeBounds();
        }
    }
    
    /**
     * Mathod used to compute a linear formula
     * @param x values of the data
     * @param y values of the data
     * @param fixIntp fixToYIntercept
     * @return the coefficients for the formula.
     */
    private double[] linearFit(double[] x, double[] y, double fixIntp)
    {
    	// This is a least-squares line through paired x and y of equal length, returned as
    	// {intercept, slope}. Example: x={1,2,3}, y={2,4,6} gives n=3, sx=6, sx2=14, sy=12,
    	// sxy=28, a=(84-72)/(42-36)=2, b=4-2*2=0.
    	if (x == null || y == null)
    		return null;
    	
        double[] outArr = new double[2];
        
        double sx=0, sx2=0, sy=0, sxy=0;
        for (int i = 0; i < x.length; i++) {
            sx  += x[i];
            sx2 += x[i] * x[i];
            sy  += y[i];
            sxy += x[i] * y[i];
        }

        double xm = sx/x.length;
        double ym = sy/y.length;
        
        double a, b;
        // NaN means a free intercept. Otherwise the slope is the least-squares value with the line
        // forced through (0, fixIntp). If all x values are equal, the free-fit divisor is 0 and a
        // becomes NaN or infinite.
        if (Double.isNaN(fixIntp)) {
	        a = (x.length * sxy - sx * sy) / (x.length * sx2 - sx * sx);
	        b = ym - a*xm;
        }
        else {
        	b = fixIntp;
	        a = (sxy - b * sx) / sx2;
        }
        
        outArr[0] = b;
        outArr[1] = a;
                
        return outArr;
    }
    
    private void computeLinear() {
    	byte order = getDegree();
        fixedIntercept = getInitialValue();
        // An order-1 fit is straight, so two sample points are enough. Higher orders use
        // SAMPLE_COUNT points, and the fixed intercept is not applied to them.
        if (order == 1) {
            coefficients = linearFit(xValues, yValues, fixedIntercept);
            fittedX = sampleX(xValues, 2);
            fittedY = applyFit(fittedX, coefficients);
            equationText = equationFor((byte) 0);
        } else {
            coefficients = polyFit(xValues, yValues, order);
            fittedX = sampleX(xValues, SAMPLE_COUNT);
            fittedY = evalPolynomial(fittedX, coefficients);
            equationText = equationFor((byte) 0);
        }
    }
    
    private void computeExponential() {
        fixedIntercept = getInitialValue();
        coefficients = fitExponentialAt(xValues, yValues, fixedIntercept);
        fittedX = sampleX(xValues, SAMPLE_COUNT);
        fittedY = evalExponential(fittedX, coefficients);
        equationText = equationFor((byte) 1);
    }
    
	private void computeLogarithmic() {
        coefficients = fitLogarithmic(xValues, yValues);
        fittedX = sampleX(xValues, SAMPLE_COUNT);
        fittedY = evalLogarithmic(fittedX, coefficients);
        equationText = equationFor((byte) 2);
    }
	
    private void computePower() {
        coefficients = fitPower(xValues, yValues);
        fittedX = sampleX(xValues, SAMPLE_COUNT);
        fittedY = evalPower(fittedX, coefficients);
        equationText = equationFor((byte) 3);
    }

    private void computeMovingAverage() {
        byte period = getDegree();

        // A period longer than the data allows is replaced by 2.
        if (period > xValues.length-1) period = 2;

        // There is one average per full window. Example: 5 points with period 3 give 3 averages,
        // the first over y[0..2], plotted at x[2].
        int result_len = xValues.length - period + 1;
        fittedX = new double[result_len];
        fittedY = new double[result_len];

        // average of the period values ending at each point
        double sum = 0;
        for (int ridx = 0; ridx < result_len; ridx++) {
            int idx_e = period + ridx - 1;
            int idx_b = idx_e - period;
            for (int i = idx_e; i > idx_b; i--)
                sum += yValues[i];
            // Each average is placed at the x of the last value in its window, in the order the
            // data was loaded.
            fittedX[ridx] = xValues[idx_e];
            fittedY[ridx] = sum / period;
            // The sum is cleared so each window starts from zero.
            sum = 0;
        }

        // a moving average has no equation
        coefficients = null;
    }

    private final boolean isValidData(byte type) {
        // can't have zero and negative values in the Y data
        // for exponential and power types
        if (type == 1 || type == 3) {
            // Exponential and power fits take the log of y, so every y must be above zero. A null
            // yValues passes the check.
            int siz = yValues == null ? 0 : yValues.length;
            for (int i = 0; i < siz; i++) {
                if (yValues[i] <= 0) return false;
            }
        }
        return true;
    }

    private void computeBounds() {
        // Sampled x values ascend, so the first and last entries are the x range. The y range
        // comes from the sorted fittedY.
        minX = fittedX[0];
        maxX = fittedX[fittedX.length-1];

        double[] arr = ChartArrays.sort(fittedY);

        minY = arr[0];
        maxY = arr[arr.length-1];
    }

    private double[] sampleX(double[] values, int count) {
        // This makes count evenly spaced x values from the smallest x minus the backward extension
        // to the largest plus the forward one. Example: data 1..5, backward 1, forward 2, count 5
        // gives 0, 1.75, 3.5, 5.25, 7. Callers pass 2 or SAMPLE_COUNT, so the divisor is at least
        // 1.
        double[] xs = new double[count];
        double[] sorted = ChartArrays.sort(values);
        double x0 = sorted[0] - getXOffset();
        double x1 = sorted[sorted.length-1] + getXInterval();
        double xi = (x1 - x0)/(count-1);
        for (int i = 0; i < xs.length; i++) {
            xs[i] = x0 + xi * i;
        }
        return xs;
    }    

    private double[] applyFit(double[] x, double[] f) {
        if (x == null)
            return null;
        
        double[] outArr= new double[x.length];
        
        for (int i = 0; i < x.length; i++) {
            // f is {intercept, slope} as returned by linearFit.
            outArr[i] = f[0] + f[1] * x[i];
        }
        return outArr;
    }
    
    /**
     * Fits a polynomial equation of order n to the data specified.
     * @param x values of the data.
     * @param y values of the data
     * @param order the order of the polynomial equation
     * @return the coefficients for the polynomial equation
     */
    private double[] polyFit(double[] x, double[] y, int order) {
        // These are the normal equations as an augmented matrix: arr[i][j] is the sum of x^(i+j),
        // and the last column is the sum of x^i*y. Order 2 gives a 3x4 matrix.
        double[][] arr = new  double[order+1][order+2];
        double[] outArr = new double[order+1];
        
        double[][] pow = new double[x.length][order+1];
        for (int i = 0; i < x.length; i++) {
            for (int j = 0; j < order+1; j++) {
                if (j == 0 ) { 
                    pow[i][j] = 1; //x^0 = 1
                } else {
                    pow[i][j] = Math.pow(x[i], j);
                }
            }
        }
        
        // sum up dot-products of x-power-vectors per row and column
        for(int i = 0; i < order+1; i++) {
            for (int j = 0; j < order+1; j++) {
                double sum = 0;
                for (int k = 0; k < x.length; k++) {
                    sum += pow[k][i] * pow[k][j];
                }
                arr[i][j] = sum;
                
            }
        }
        
        //add up the dot-products of the x-power vector and the y vector
        for(int i = 0; i < order+1; i++) {
            double sum = 0;
            for (int j = 0; j < x.length; j++) {
                sum += pow[j][i] * y[j];
            }
            arr[i][order+1] = sum;
        }
        
        //solve the resulting system
        
        // Gaussian elimination
        for (int i = 0; i < order; i++) {
          // Forward elimination runs without row swaps, so a zero pivot gives infinite or NaN
          // values. Lower entries are not cleared, and the back substitution never reads them.
          for (int j = i + 1; j < order+1; j++) {
            for (int k = i + 1; k < order + 2; k++) {
                           arr[j][k] = arr[j][k] - ( (arr[i][k]/arr[i][i])  * arr[j][i] );  
                       }
           }
        }
        outArr[order] = arr[order][order+1] / arr[order][order];
        
        // Only infinities are set to 0. A 0/0 result stays NaN.
        if(outArr[order] ==  Double.POSITIVE_INFINITY 
           || outArr[order] ==  Double.NEGATIVE_INFINITY){
        	outArr[order] = 0;   	
        }
        for (int i = order-1; i >= 0; i--) {
            double sum = 0;
            for (int j = i + 1; j < order+1; j++) {
                sum += arr[i][j] * outArr[j];
            }
            outArr[i] = (arr[i][order+1] - sum) / arr[i][i];
        }
        
        return outArr;
    }
    
    private double[] evalPolynomial(double[] x, double[] f) {    	
        if (x == null || f == null)
            return null;
        
        double[] outArr = new double[x.length];
        
        for (int i = 0; i < x.length; i++) {
            outArr[i] = 0;
            for (int j = 0; j < f.length; j++) {
                // Coefficients are in ascending powers: f[j] multiplies x^j.
                outArr[i] += f[j]*Math.pow(x[i],j);
            }
        }
        return outArr;
    }
    
    private double[] evalExponential(double[] x, double[] arr) {
    	double[] outArr = null;
    	
    	if (x == null)
    		return null;
    	
    	outArr = new double[x.length];
        for (int i = 0; i < x.length; i++) {
                outArr[i] = arr[0] * Math.pow(Math.E, arr[1] * x[i]);
        }
        
        return outArr;
    }
    
    private double[] evalLogarithmic(double[] x, double[] arr){
    	double[] outArr = null;
    	
    	if (x == null)
    		return null;
    	
    	outArr = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            // A sample x of 0 gives -Infinity and a negative one gives NaN. The backward extension
            // can move samples there.
            outArr[i] = arr[0] + arr[1] * Math.log(x[i]);
        }
    	
    	return outArr;
    }
    
    private double[] evalPower(double[] x, double[] arr) {
    	double[] outArr = null;
    	
    	if (x == null)
    		return null;
    	
    	outArr = new double[x.length];
    	for (int i = 0; i < x.length; i++) {
    		// A zero coefficient gives 0 directly, so an infinite or NaN power term cannot turn
    		// the product into NaN.
    		if (arr[0] == 0) {
    			outArr[i] = 0;
    		} else {
    			outArr[i] = arr[0] * Math.pow(x[i], arr[1]);
    		}
    	}
    	
    	return outArr;
    }
    
    /**
     * The following 3 methods fit a line to the logarithms of the x and/or y values.
     */
    
    private double[] fitExponentialAt(double[] x, double[] y, double intercept) {
        // This fits ln y = ln a + b*x and returns {a, b}. A fixed intercept is passed as its log;
        // a NaN or negative intercept becomes NaN there and so means a free fit.
        double[] lnY = logOf(y);
        double[] outArr = linearFit(x, lnY, Math.log(intercept));
        outArr[0] = Math.pow(Math.E, outArr[0]);
        return outArr;
    }
    
    private double[] fitLogarithmic(double[] x, double[] y) {
        // This fits y = a + b*ln x, returned as {a, b}.
        double[] lnX = logOf(x);
        return linearFit(lnX, y, Double.NaN);
    }
    
    private double[] fitPower(double[] x, double[] y) {
        // This fits ln y = ln a + b*ln x; the first value is exponentiated back to a. Example: y =
        // 2*x^0.5 gives {2, 0.5}.
        double[] lnX = logOf(x);
        double[] lnY = logOf(y);
        double[] outArr = linearFit(lnX, lnY, Double.NaN);
        outArr[0] = Math.pow(Math.E, outArr[0]);
        return outArr;
    }
    
    private double[] logOf(double[] x) {
    	if (x == null)
    		return null;
        double[] outArr = new double[x.length];
        for (int i = 0; i < x.length; i++) {
        	// Values of zero or below give -Infinity or NaN.
        	outArr[i] = Math.log(x[i]);
        }
        return outArr;
    }
    
    /**
	 * Gets the Chart Axes to determine how to draw the trendline.  The trendline is then
	 * updated with the information concerning where to draw the label.
	 */
	public void drawCurve() {
		CoordinateSystem axis = ((PlotAreaController)getParent().getParent().getParent().getParent()).getCoordinateSystem();
        if (fittedY != null) {
            curvePath = new GeneralPath();
            for (int i = 0; i < fittedX.length; i++) {
            	// Each fitted pair is converted to screen coordinates and joined with straight
            	// segments.
            	Point2D point = axis.toScreen(axis.createPoint(fittedX[i], 0.0, fittedY[i], true, false));
                // transform data coordinates into pixel coordinates
            	double x1 = point.getX();
            	double y1 = point.getY();
                if (i == 0) {
                	curvePath.moveTo(x1, y1);
                } else {
                	curvePath.lineTo(x1,
                        y1);
                }
            }
            // The 4-pixel stroke outline is what hitTest uses, so points within about 2 pixels of
            // the line hit.
            curveShape = STROKE.createStrokedShape(curvePath);
        }
		
		ArrayList list = getChildren();
		for (int i=0; i<list.size(); i++) {
			//Half the span of Y values
			double wingSpanY = Math.abs(maxY-minY)/2.0;
			//Half the span of X values
			double wingSpanX = Math.abs(maxX-minX)/2.0;
			// Each label sits at the centre of the fitted range. Example: x 0..10 and y 2..6 place
			// it at (5, 4).
			Point2D center = toPoint(axis, minX+wingSpanX, minY+wingSpanY);
			((TrendlineLabelController)list.get(i)).setLocation(center);
		}
	}
	
	private Point2D toPoint(CoordinateSystem axis, double x, double y) {
		return axis.toScreen(axis.createPoint(x, 0, y, true, false));
	}
	
	/**
     * Returns the regression type of the trendline.
     */
    public byte getChartType() {
        return getRecord().getType();
    }
    
    /**
     * Returns the regression record of the series of this controller.  
     */
    public RegressionRecord getRecord() {
    	Trendline trendline = (Trendline)getModel();
        return trendline.getSeries().getRegressionRecord();
    }

    /**
     * Returns how far the curve extends beyond the largest x value.
     */
    public double getXInterval() {
        return getRecord().getForward();
    }

    /**
     * Returns how far the curve extends before the smallest x value.
     */
    public double getXOffset() {
        return getRecord().getBackward();
    }
    
    /**
     * Returns the fixed intercept.
     */
	public double getInitialValue() {
		return getRecord().getIntercept();
	}

    /**
     * Returns the polynomial order or the moving average period.
     */
	public byte getDegree() {
		return getRecord().getOrder();
	}
	
	/**
	 * Method used to return the trendline's index associated to this controller from 
	 * the parent controller that holds it.
	 */
	public int getIndex() {
		// This is the position among the parent's children found by identity, or -1 if this
		// controller is not found.
		int index = -1;
		ChartController group = getParent();
    	int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
        	if (group.getChild(i) == this) {
        		index = i;
        		break;
        	}
        }
    	return index;		
	}

	/**
	 * Method used to return the number of data points that are associted to the series that this
	 * regression curve is applied to.
	 * @return the number of data points
	 */
	public int getPointCount() {
		PointSource source = (PointSource) getModel();
		return source.getPointCount();
	}

	/**
	 * Method used to get the point offset of the data.
	 * @return the point offset.
	 */
	public int getPointOffset() {
		PointSource source = (PointSource) getModel();
		return source.getPointOffset();
	}
	
	/**
	 * Method used to return the general path that holds the curve line of the regression curve.
	 * @return GeneralPath object that can be used to paint the curve
	 */
	public GeneralPath getCurvePath() {
		return curvePath;
	}

	/**
	 * @return the series format record associated to the series of the regression curve
	 */
	public SeriesFormatRecord getFormatInfo() {
		Trendline trendline = (Trendline)getModel();
		Series series = trendline.getSeries();
		return series.getTrendlineFormat().getFormatRecord();
	}
	
	/**
	 * Method used to get a nicely formatted string from a double value
	 * @param value the number to format
	 * @return the formatted number
	 */
	private String formatNumber(double value) {
		// The digit rules below read "." as the decimal point and "," as the grouping separator.
		NumberFormat formatter = NumberFormat.getInstance(Locale.US);
		String retString = null;
		double magnitude = value;
		// The absolute value is formatted and the sign is added back, so the digit rules see only
		// the magnitude.
		if (magnitude < 0) {
			magnitude = magnitude * -1.0;
		}
		retString =  formatter.format(magnitude);
		retString = removeThousandsSep(retString);
		retString = formatWithDigits(magnitude, formatter, retString);
		if (value < 0) {
			retString = "-" + retString;
		}
			
		return retString;
	}

	/**
	 * @param magnitude the number to format
	 * @param formatter the formatter to use
	 * @param retString the number to be formatted as a formatted string
	 * @return the formatted number as a string
	 */
	private String formatWithDigits(double magnitude, NumberFormat formatter,
			String retString) {
		// Fraction digits shrink as the integer part grows, keeping about five characters.
		// Example: 1234.5678 is first "1234.568", "." is at 4, so one fraction digit gives
		// "1234.6". A string without "." is returned unchanged.
		int decIndex = retString.indexOf(".");
		if (decIndex != -1){
			if (decIndex < 3) {
				formatter.setMaximumFractionDigits(5-decIndex);
				retString = formatter.format(magnitude);
			} else if ((decIndex < 5)) {
				formatter.setMaximumFractionDigits(5-decIndex);
				retString = formatter.format(magnitude);
				retString = removeThousandsSep(retString);
			} else if (decIndex > 7) {
				String scaledString;
				// Eight or more integer digits use a short exponent form. Example: 123456789.5 has
				// "." at 9, so 0.123... formats as "0.1", and the result is "1E + 8".
				magnitude = magnitude / Math.pow(10, decIndex);
				formatter.setMaximumFractionDigits(1);
				scaledString = formatter.format(magnitude);
				// A value that rounds up to "1", such as 0.96, is one power of ten higher.
				if (scaledString.length() < 3) {
					retString = scaledString + "E + " + decIndex;
				} else {
					retString = scaledString.charAt(2) + "E + " + (decIndex-1);
				}
			} else {
				retString = retString.substring(0, retString.indexOf("."));
			}
		}
		return retString;
	}

	/**
	 * @param retString the string to remove the thousands separator from
	 * @return a formatted String without the thousands separator
	 */
	private String removeThousandsSep(String retString) {
		// Only commas are removed as grouping separators.
		if (retString.indexOf(",") != -1) {
			retString = retString.replaceAll(",","");
		}
		return retString;
	}
	
	/**
	 * @param num double value to format as a number string
	 * @param type the type of trendline
	 * @return properly formatted number string
	 */
	private String signedNumber(double num, byte type) {
		String s = formatNumber(num);
		// A negative number gets a space after its minus. Positive numbers get "+ " except for
		// exponential and power, where the number follows "e " or "x" directly.
		int dashIndex = s.indexOf("-");
		if (dashIndex != -1) {
			s = s.replaceFirst("-", "- ");
		} else if (type != 3 && type != 1) {
			s = "+ " + s;
		}
		
		return s;
	}
	
	/**
	 * Method used to create a equation string based off the type specified.
	 * @param type the type of formula equation.
	 * @return a equation string that represents the type
	 */
	private String equationFor(byte type) {
		// Linear and logarithmic coefficients are {intercept, slope}; exponential and power are
		// {a, b}, with a written first. Example: slope 2 and intercept -1 give "y = 2x - 1".
		if (coefficients == null) {
			return "";
		} else {
			switch(type) {
				case 0:{
					if (getDegree() == 1) {
						return "y = " + formatNumber(coefficients[1]) + "x " +
								signedNumber(coefficients[0], type);
						// TODO NEED TO ADD POLYNOMIAL EQUATION TO BE WELL FORMED
					} else {
						return "";
					}
				}
				case 2:{
					return "y = " + formatNumber(coefficients[1]) + "Ln(x) " +
							signedNumber(coefficients[0], type);
				}
				case 1:{
					return "y = " + formatNumber(coefficients[0]) +
						"e " + signedNumber(coefficients[1], type) + "x";
				}
				case 3:{
					return "y = " + formatNumber(coefficients[0]) + "x" +
							signedNumber(coefficients[1], type);
				}
				case 4:{
					return "";
				}
				default:
					return "";
			}
		}
	}

	/**
	 * Method used to retrieve the equation as a whole
	 * @return the equation that has been fit
	 */
	public String getEquation() {
		return equationText;
	}

	public void bind(ChartView chartView) {
		super.bind(chartView);
	}
	
	/**
	 * @see com.tf.cvcalc.view.chart.ctrl.ChartController#hitTest(int, int)
	 */
	public ChartController hitTest(int xPoint, int yPoint) {
		// curveShape is null until drawCurve has run, so there is no hit before then.
		if (curveShape != null && curveShape.contains(xPoint, yPoint)) {
			return this;
		} else {
			return null;
		}
	}

	/**
	 * @see com.tf.cvcalc.view.chart.ctrl.ChartController#getLayerType()
	 */
	public byte getLayerType() {
		return 20;
	}

	/**
	 * Returns the largest y (0) or x (1) value of the drawn curve.
	 */
	public double getEndValue(byte id) {
		// Any id other than 0 or 1 falls back to the y value.
		switch(id) {
			case 0: {
				return maxY;
			}
			case 1: {
				return maxX;
			}
		}
		return maxY;
	}

	/**
	 * Returns the smallest y (0) or x (1) value of the drawn curve.
	 */
	public double getStartValue(byte id) {
		switch(id) {
		case 0: {
			return minY;
		}
		case 1: {
			return minX;
		}
	}
	return minY;
	}
}
