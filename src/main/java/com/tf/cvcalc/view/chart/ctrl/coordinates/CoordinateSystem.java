package com.tf.cvcalc.view.chart.ctrl.coordinates;

import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * Maps the data ranges of a flat chart onto its plot rectangle on the screen.
 */
public class CoordinateSystem {

	private Rectangle plot;

	private double minX;

	private double maxX;

	private double minY;

	private double maxY;

	public CoordinateSystem(Rectangle plot, double minX, double maxX, double minY, double maxY) {
		this.plot = plot;
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	/**
	 * @param z the depth, 0 on a flat chart
	 * @param option1 every caller passes true
	 * @param option2 every caller passes false
	 * @return the data point (x, y)
	 */
	public Point2D createPoint(double x, double z, double y, boolean option1, boolean option2) {
		// z and both flags are ignored.
		return new Point2D.Double(x, y);
	}

	/**
	 * @return the screen point of a data point; y grows upwards in the data and downwards on
	 * the screen
	 */
	public Point2D toScreen(Point2D point) {
		// On a plot of 0, 0, 100, 100 over 0..10, x = 1 gives 0 + 1 / 10 * 100 = 10.
		double sx = plot.x + (point.getX() - minX) / (maxX - minX) * plot.width;
		// The y axis is flipped, so y = 3 gives 0 + 100 - 30 = 70; equal min and max give an
		// infinite or NaN result, not an exception.
		double sy = plot.y + plot.height - (point.getY() - minY) / (maxY - minY) * plot.height;
		return new Point2D.Double(sx, sy);
	}
}
