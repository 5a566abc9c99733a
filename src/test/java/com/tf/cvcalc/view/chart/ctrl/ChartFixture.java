package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.base.format.ColorFormatter;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatFactory;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.Series;
import com.tf.cvcalc.doc.chart.SeriesEntry;
import com.tf.cvcalc.doc.chart.TextEntry;
import com.tf.cvcalc.doc.chart.Trendline;
import com.tf.cvcalc.doc.chart.rec.FontRecord;
import com.tf.cvcalc.doc.chart.rec.RegressionRecord;
import com.tf.cvcalc.view.chart.FormatContext;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinateSystem;
import com.tf.cvcalc.view.chart.ctrl.data.DataSource;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Builds a chart and its controller tree as a caller does: a plot area of 100 by 100 pixels over
 * 0..10 both ways, a series group with trendlines and labels on, a series with points at
 * x = 1, 2, ... and the given y, labelled by an entry in font 0, and its regression curve.
 * The group's default text is in font 1.
 */
class ChartFixture {

	final FontTable fonts = new FontTable();

	final TextEntry label = textEntry(0);

	final ChartGroup group = new ChartGroup(textEntry(1));

	final Series series = new Series(group, new SeriesEntry(null, label));

	final Trendline trendline;

	final Double[] ys;

	final PlotAreaController plotArea;

	final SeriesGroupController groupCtrl;

	final SeriesController seriesCtrl;

	final RegressionCurveController curve;

	ChartFixture(int type, int order, double forward, double backward, double intercept, double[] y) {
		// This is font 0, with height 200; the TrendLineController test expects 300 after scaling
		// it by 1.5.
		fonts.addFont(new FontFormat("SansSerif", 200, false, false, false, (byte) 0, false, false, false));
		group.addSeries(series, label);
		// The type, order, forward and backward extension, and intercept all go into the series'
		// regression record.
		series.setTrendline(new RegressionRecord((byte) type, (byte) order, forward, backward, intercept), null);
		Double[] xs = new Double[y.length];
		ys = new Double[y.length];
		for (int i = 0; i < y.length; i++) {
			// x runs 1, 2, ..., so y[i] sits at x = i + 1.
			xs[i] = Double.valueOf(i + 1);
			ys[i] = Double.valueOf(y[i]);
		}
		trendline = new Trendline(series, 0, y.length, 0);
		// The range 0..10 is spread over 100 pixels, so one data unit is 10 pixels, which the
		// drawing test relies on.
		plotArea = new PlotAreaController(new Chart(null, null),
				new CoordinateSystem(new Rectangle(0, 0, 100, 100), 0, 10, 0, 10),
				new FormatContext(fonts, new FormatFactory(), new ColorFormatter(new Color[] { Color.RED })));
		groupCtrl = new SeriesGroupController(group, plotArea);
		// Both flags are on so that refresh adds the handle and label; the tests turn them off to
		// reach the other path.
		groupCtrl.setTrendlineEnabled(true);
		groupCtrl.setLabelShown(true);
		// Each controller is added to its parent by hand, because the constructors do not add
		// themselves.
		plotArea.addChild(groupCtrl);
		seriesCtrl = new SeriesController(series, groupCtrl, new DataSource(ys, xs));
		groupCtrl.addChild(seriesCtrl);
		TrendlineGroupController trendlines = new TrendlineGroupController(series, seriesCtrl);
		seriesCtrl.addChild(trendlines);
		curve = new RegressionCurveController(trendline, trendlines);
		trendlines.addChild(curve);
	}

	/**
	 * A fit with no extension and no fixed intercept.
	 */
	ChartFixture(int type, int order, double[] y) {
		this(type, order, 0, 0, Double.NaN, y);
	}

	/**
	 * @return a trendline label controller added under the series controller
	 */
	TrendLineController trendLine() {
		TrendLineController ctrl = new TrendLineController(trendline, seriesCtrl);
		seriesCtrl.addChild(ctrl);
		return ctrl;
	}

	static TextEntry textEntry(int fontIndex) {
		return new TextEntry(new FontRecord((short) fontIndex, true));
	}
}
