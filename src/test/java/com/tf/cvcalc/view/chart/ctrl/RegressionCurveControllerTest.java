/*
 * Tests the regression curve controller on trees built by ChartFixture. It covers the equation
 * text for each fit type and locale, and the start and end of the curve in x (id 1) and in y (id
 * 0). It also checks the label child that refresh adds, the screen path and hit testing, and how
 * fixed intercepts, extensions and moving averages change the result.
 */
package com.tf.cvcalc.view.chart.ctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.base.text.TextRun;

import java.awt.geom.Point2D;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class RegressionCurveControllerTest {

	/**
	 * These are y = 2x + 1 at x = 1, 2, 3, so a linear fit is exact and starts at (1, 3) and ends
	 * at (3, 7).
	 */
	private static final double[] LINE = { 3, 5, 7 };

	@Test
	void fitsLinearTrendlineAndFitsAgainOnRecompute() {
		ChartFixture f = new ChartFixture(0, 1, LINE);
		assertEquals("y = 2x + 1", f.curve.getEquation());
		assertEquals(1, f.curve.getStartValue((byte) 1), 1e-9);
		assertEquals(3, f.curve.getEndValue((byte) 1), 1e-9);
		assertEquals(3, f.curve.getStartValue((byte) 0), 1e-9);
		assertEquals(7, f.curve.getEndValue((byte) 0), 1e-9);

		// DataSource keeps this very array and copies from it on each call, so the change reaches
		// the curve. Fitting 3, 5, 9 gives a slope of (9 - 3) / 2 = 3 and an intercept of 17/3 - 3
		// * 2 = -0.3333.
		f.ys[2] = Double.valueOf(9);
		f.curve.recompute();
		assertEquals("y = 3x - 0.3333", f.curve.getEquation());
	}

	@Test
	void equationNumbersInCommaLocaleAndOfEightIntegerDigits() {
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma, yet the equation is expected with a
		// point: 3.5, 6, 8.5 give a slope of 2.5.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("y = 2.5x + 1", new ChartFixture(0, 1, new double[] { 3.5, 6, 8.5 }).curve.getEquation());
		} finally {
			// Restores the default locale so later tests run in their own locale.
			Locale.setDefault(locale);
		}
		// a slope of 96000001.5 rounds up to one power of ten higher
		double[] y = { 96000002.5, 192000004, 288000005.5 };
		assertEquals("y = 1E + 8x + 1", new ChartFixture(0, 1, y).curve.getEquation());
	}

	@Test
	void refreshAddsLabelHoldingEquation() {
		ChartFixture f = new ChartFixture(0, 1, LINE);
		// Refresh adds one child whose model is the series label entry, and writes the equation
		// into that entry; linear text gets no runs.
		f.curve.refresh();
		assertEquals(1, f.curve.getChildCount());
		assertSame(f.label, f.curve.getChild(0).getModel());
		assertEquals("y = 2x + 1", f.label.getContent().getText());
		assertNull(f.label.getTextRuns());
	}

	@Test
	void exponentialLabelGetsSuperscriptRunOnce() {
		ChartFixture f = new ChartFixture(1, 1, exact(1));
		f.curve.refresh();
		TextRun[] runs = f.label.getTextRuns();
		assertEquals(2, runs.length);
		assertEquals(0, runs[0].getFontIndex());
		// "y = 3e 0.5x": the run starts after the "e"
		assertEquals(6, runs[1].getStart());
		assertEquals(2, f.fonts.getFontCount());
		// The run's font reports a transform, which marks the raised text after the "e".
		assertTrue(f.fonts.getFont(runs[1].getFontIndex()).getFont(1f).isTransformed());

		// A second refresh must reuse the added font and keep the same run array.
		f.curve.refresh();
		assertEquals(2, f.fonts.getFontCount());
		assertSame(runs, f.label.getTextRuns());
	}

	@Test
	void drawCurveGivesPathThatHitTestFinds() {
		ChartFixture f = new ChartFixture(0, 1, LINE);
		f.curve.refresh();
		f.curve.drawCurve();
		// (1, 3) to (3, 7) in 0..10 on 100 pixels, y upwards
		double[] start = new double[6];
		// currentSegment fills in the first point of the path: data x 1 maps to 0 + 1/10 * 100 =
		// 10, and data y 3 maps to 100 - 3/10 * 100 = 70.
		f.curve.getCurvePath().getPathIterator(null).currentSegment(start);
		assertEquals(10, start[0], 1e-6);
		assertEquals(70, start[1], 1e-6);
		assertEquals(new Point2D.Double(30, 30), f.curve.getCurvePath().getCurrentPoint());
		// Screen (20, 50) is data (2, 5), which lies on y = 2x + 1, so the search from the plot
		// area reaches the curve; (20, 80) is data (2, 2), which is off the line.
		assertSame(f.curve, f.plotArea.hitTest(20, 50));
		assertNull(f.plotArea.hitTest(20, 80));
		// The label sits at (20, 50), the midpoint of the path's ends (10, 70) and (30, 30).
		assertEquals(new Point2D.Double(20, 50), ((TrendlineLabelController) f.curve.getChild(0)).getLocation());
		assertEquals(0, f.curve.getIndex());
	}

	@Test
	void equationOfEachTypeOnExactData() {
		assertEquals("y = 3e 0.5x", new ChartFixture(1, 1, exact(1)).curve.getEquation());
		assertEquals("y = 2Ln(x) + 1", new ChartFixture(2, 1, exact(2)).curve.getEquation());
		assertEquals("y = 2x0.5", new ChartFixture(3, 1, exact(3)).curve.getEquation());
		// An order-2 polynomial fit gives no equation text, yet its start and end values still
		// follow the fitted curve.
		ChartFixture poly = new ChartFixture(0, 2, exact(0));
		assertEquals("", poly.curve.getEquation());
		// x^2 - 2x + 3 at x = 1..5 spans 2..18
		assertEquals(2, poly.curve.getStartValue((byte) 0), 1e-9);
		assertEquals(18, poly.curve.getEndValue((byte) 0), 1e-9);
	}

	@Test
	void nonPositiveYGivesNoEquationNorLabelForExponentialAndPower() {
		double[] y = { 1, 0, 2, 3 };
		// type takes the values 1 and 3 only, skipping 2.
		for (int type = 1; type <= 3; type += 2) {
			ChartFixture f = new ChartFixture(type, 1, y);
			f.curve.refresh();
			assertEquals("", f.curve.getEquation());
			assertEquals(0, f.curve.getChildCount());
		}
	}

	@Test
	void fixedInterceptAndExtension() {
		// through (0, 0): slope = sum xy / sum x^2 = 34 / 14
		assertEquals("y = 2.4286x + 0", new ChartFixture(0, 1, 0, 0, 0, LINE).curve.getEquation());
		// A fixed intercept of 3 matches the data's own factor 3, so the exponential equation
		// comes out unchanged.
		assertEquals("y = 3e 0.5x", new ChartFixture(1, 1, 0, 0, 3, exact(1)).curve.getEquation());

		// Forward 2 and backward 1 stretch x from 1..3 to 0..5, where y = 2x + 1 gives 1 and 11.
		RegressionCurveController curve = new ChartFixture(0, 1, 2, 1, Double.NaN, LINE).curve;
		assertEquals(0, curve.getStartValue((byte) 1), 1e-9);
		assertEquals(5, curve.getEndValue((byte) 1), 1e-9);
		assertEquals(1, curve.getStartValue((byte) 0), 1e-9);
		assertEquals(11, curve.getEndValue((byte) 0), 1e-9);
	}

	@Test
	void movingAverageAndPeriodFallingBackToTwo() {
		double[] y = { 2, 4, 3, 5, 7 };
		ChartFixture f = new ChartFixture(4, 3, y);
		f.curve.refresh();
		assertEquals("", f.curve.getEquation());
		assertEquals(0, f.curve.getChildCount());
		// windows end at x = 3..5: (2+4+3)/3 = 3 .. (3+5+7)/3 = 5
		assertEquals(3, f.curve.getStartValue((byte) 1), 1e-9);
		assertEquals(3, f.curve.getStartValue((byte) 0), 1e-9);
		assertEquals(5, f.curve.getEndValue((byte) 0), 1e-9);

		// A period of 5 on five points falls back to 2: the first window ends at x = 2, and the
		// last one averages 5 and 7 to 6.
		RegressionCurveController tooLong = new ChartFixture(4, 5, y).curve;
		assertEquals(2, tooLong.getStartValue((byte) 1), 1e-9);
		assertEquals(6, tooLong.getEndValue((byte) 0), 1e-9);
	}

	/**
	 * @return y at x = 1..5 of 0: x^2 - 2x + 3, 1: 3e^(0.5x), 2: 2 ln x + 1, 3: 2x^0.5
	 */
	private static double[] exact(int type) {
		double[] y = new double[5];
		for (int i = 0; i < y.length; i++) {
			double x = i + 1;
			// x starts at 1, so ln x is defined for every point.
			y[i] = type == 0 ? x * x - 2 * x + 3 : type == 1 ? 3 * Math.exp(0.5 * x)
					: type == 2 ? 2 * Math.log(x) + 1 : 2 * Math.sqrt(x);
		}
		return y;
	}
}
