/*
 * Reads a regression type, an order, an output path and x,y points from the command line. It
 * builds a chart model of one group, series and trendline, and under it a tree of controllers
 * whose coordinate system spans the points' range. The curve controller is refreshed and drawn,
 * then its equation, start and end values and a hit test at the path's end are printed. The path
 * is painted blue on a 600 by 400 image. When the curve has a label child, the equation is laid
 * out in a box near the label's location and drawn before the PNG is written.
 */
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
import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
import com.tf.cvcalc.doc.chart.rec.FontRecord;
import com.tf.cvcalc.doc.chart.rec.RegressionRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import com.tf.cvcalc.view.chart.FormatContext;
import com.tf.cvcalc.view.chart.ctrl.PlotAreaController;
import com.tf.cvcalc.view.chart.ctrl.RegressionCurveController;
import com.tf.cvcalc.view.chart.ctrl.SeriesController;
import com.tf.cvcalc.view.chart.ctrl.SeriesGroupController;
import com.tf.cvcalc.view.chart.ctrl.TrendLineController;
import com.tf.cvcalc.view.chart.ctrl.TrendlineGroupController;
import com.tf.cvcalc.view.chart.ctrl.TrendlineLabelController;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinateSystem;
import com.tf.cvcalc.view.chart.ctrl.data.DataSource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Fits a trendline to the caller's points, prints its equation, range and label, and draws
 * the curve and its label into a PNG file.
 */
public class TrendlineExample {

	public static void main(String[] args) throws Exception {
		// Type, order, path and at least two points are needed; for example "0 1 out.png 1,2 3,4"
		// gives n = 2.
		if (args.length < 5) {
			System.err.println("usage: TrendlineExample TYPE ORDER OUT.png X,Y X,Y ...");
			System.exit(2);
		}
		int n = args.length - 3;
		Double[] xs = new Double[n];
		Double[] ys = new Double[n];
		// the data's range: min x, max x, min y, max y
		double[] range = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		// A token without a comma or with a bad number throws and ends the run; for points 1,2 and
		// 3,4 the range becomes {1, 3, 2, 4}.
		for (int i = 0; i < n; i++) {
			String[] xy = args[i + 3].split(",");
			xs[i] = Double.valueOf(xy[0]);
			ys[i] = Double.valueOf(xy[1]);
			range[0] = Math.min(range[0], xs[i]);
			range[1] = Math.max(range[1], xs[i]);
			range[2] = Math.min(range[2], ys[i]);
			range[3] = Math.max(range[3], ys[i]);
		}

		// the chart model: a group, a series labelled by one text entry, its trendline
		TextEntry label = new TextEntry(new FontRecord((short) 0, true));
		ChartGroup group = new ChartGroup(new TextEntry(new FontRecord((short) 0, true)));
		Series series = new Series(group, new SeriesEntry(new SeriesFormatRecord(), label));
		group.addSeries(series, label);
		// Forward and backward are 0 and the intercept is NaN, which the record treats as no fixed
		// intercept.
		series.setTrendline(new RegressionRecord(Byte.parseByte(args[0]), Byte.parseByte(args[1]), 0, 0, Double.NaN),
				new SeriesEntry(new SeriesFormatRecord(), null));
		// The trendline is labelled by entry index 0 and fitted to all n points from offset 0.
		Trendline trendline = new Trendline(series, 0, n, 0);

		// the controller tree, each controller added to its parent
		FontTable fonts = new FontTable();
		// 240 twips is 12 points; as the table's first font it takes index 0, the index the font
		// records above refer to.
		fonts.addFont(new FontFormat("SansSerif", 240, false, false, false, (byte) 0, false, false, false));
		Color[] palette = { Color.BLACK, Color.BLUE, Color.RED };
		// The plot area leaves a 40 pixel margin at the left and top of the 600 by 400 image.
		CoordinateSystem axes = new CoordinateSystem(new Rectangle(40, 40, 520, 320),
				range[0], range[1], range[2], range[3]);
		PlotAreaController plotArea = new PlotAreaController(new Chart(new SeriesFormatRecord(), new AxisFormatRecord()),
				axes, new FormatContext(fonts, new FormatFactory(), new ColorFormatter(palette)));
		SeriesGroupController groupCtrl = new SeriesGroupController(group, plotArea);
		groupCtrl.setTrendlineEnabled(true);
		groupCtrl.setLabelShown(true);
		plotArea.addChild(groupCtrl);
		SeriesController seriesCtrl = new SeriesController(series, groupCtrl, new DataSource(ys, xs));
		groupCtrl.addChild(seriesCtrl);
		TrendlineGroupController trendlines = new TrendlineGroupController(series, seriesCtrl);
		seriesCtrl.addChild(trendlines);
		RegressionCurveController curve = new RegressionCurveController(trendline, trendlines);
		trendlines.addChild(curve);
		curve.refresh();
		curve.drawCurve();

		System.out.println("equation: " + curve.getEquation());
		// The byte argument 1 selects x and 0 selects y, as the printed labels show.
		System.out.println("start: x " + curve.getStartValue((byte) 1) + ", y " + curve.getStartValue((byte) 0));
		System.out.println("end: x " + curve.getEndValue((byte) 1) + ", y " + curve.getEndValue((byte) 0));
		Point2D end = curve.getCurvePath().getCurrentPoint();
		// The path's current point is its last point; the casts truncate it to whole pixels before
		// the hit test, which is compared by identity with the curve controller.
		System.out.println("hit at curve end: " + (plotArea.hitTest((int) end.getX(), (int) end.getY()) == curve));

		BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 600, 400);
		g.setColor(Color.BLUE);
		g.draw(curve.getCurvePath());
		if (curve.getChildCount() > 0) {
			Point2D at = ((TrendlineLabelController) curve.getChild(0)).getLocation();
			System.out.println("label: \"" + label.getContent().getText() + "\" at " + at);
			TrendLineController text = new TrendLineController(trendline, seriesCtrl);
			seriesCtrl.addChild(text);
			text.setText(curve.getEquation());
			text.refresh();
			// The 300 by 30 box is centred horizontally on the label location and ends 10 pixels
			// above it; a label at (300, 100) gives (150, 60, 300, 30).
			text.setLabelBounds(new Rectangle((int) at.getX() - 150, (int) at.getY() - 40, 300, 30));
			text.getTextFormat().setFragments(label.getTextRuns());
			// The image's graphics must be set before the draw call below, so that the text lands
			// on the image.
			text.getTextLayout().getTextContext().setGraphics(g);
			text.getTextLayout().draw(text.getTextFormat(), text.getBounds());
		} else {
			System.out.println("label: none");
		}
		ImageIO.write(image, "png", new File(args[2]));
	}
}
