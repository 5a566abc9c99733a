package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.Series;
import com.tf.cvcalc.view.chart.ctrl.data.DataSource;

/**
 * The controller of a series, holding the values of its points.
 */
public class SeriesController extends ChartController {

	private DataSource dataSource;

	/**
	 * The Series given here is what getModel returns.
	 */
	public SeriesController(Series doc, ChartController parent, DataSource dataSource) {
		super(doc, parent);
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
}
