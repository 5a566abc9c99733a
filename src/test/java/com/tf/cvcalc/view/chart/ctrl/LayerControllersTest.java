/*
 * Checks two controllers. A display-mode controller reports a different layer type once its mode
 * is set to the alternate mode, and it hands back the very format records the chart was built
 * with. A blank controller keeps the bounds last set, has no children, and reports layer type -1.
 */
package com.tf.cvcalc.view.chart.ctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class LayerControllersTest {

	@Test
	void displayModeGivesLayerAndFormatRecords() {
		Chart chart = new Chart(new SeriesFormatRecord(), new AxisFormatRecord());
		DisplayModeController ctrl = new DisplayModeController(chart, null);
		assertEquals(15, ctrl.getLayerType());
		ctrl.setMode(DisplayModeController.MODE_ALTERNATE);
		assertEquals(16, ctrl.getLayerType());
		assertSame(chart.getSeriesFormat(), ctrl.getSeriesFormat());
		assertSame(chart.getAxisFormat(), ctrl.getAxisFormat());
	}

	@Test
	void blankContainerKeepsBoundsAndHasNoChildren() {
		BlankController ctrl = new BlankController(null, null);
		ctrl.setBounds(1, 2, 3, 4);
		assertEquals(new Rectangle(1, 2, 3, 4), ctrl.getBounds());
		ctrl.setBounds(new Rectangle(5, 6, 7, 8));
		// Refresh runs after the second setBounds, so the check that follows shows that refresh
		// leaves the bounds as they were set.
		ctrl.refresh();
		assertEquals(new Rectangle(5, 6, 7, 8), ctrl.getBounds());
		assertEquals(0, ctrl.getChildCount());
		assertEquals(-1, ctrl.getLayerType());
	}
}
