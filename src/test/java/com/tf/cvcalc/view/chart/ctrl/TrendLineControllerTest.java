/*
 * Tests the trendline label controller that ChartFixture adds under the series controller. Refresh
 * adds one handle and prepares the text layout. Draw swaps the label's font for a scaled one only
 * once. computeFontSize follows the label mode and the shared-label flag, falling back from the
 * series entry to the group entry to the default text. Neither resetIndex nor disabled trendlines
 * leave a handle behind.
 */
package com.tf.cvcalc.view.chart.ctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.tf.cvcalc.doc.chart.SeriesEntry;
import com.tf.cvcalc.doc.chart.TextEntry;
import com.tf.cvcalc.doc.chart.rec.FontRecord;

import org.junit.jupiter.api.Test;

class TrendLineControllerTest {

	@Test
	void refreshAddsHandleAndPreparesTextThenDrawScalesFont() {
		ChartFixture f = new ChartFixture(0, 1, new double[] { 3, 5, 7 });
		f.label.getContent().setText("label");
		TrendLineController ctrl = f.trendLine();
		ctrl.setText("y = 2x + 1");
		ctrl.refresh();
		// A second refresh must not add a second handle.
		ctrl.refresh();
		assertEquals(1, ctrl.getChildCount());
		assertSame(ctrl.getChild(0), ctrl.getCachedHandle());
		assertSame(f.trendline, ctrl.getCachedHandle().getModel());
		assertNotNull(ctrl.getTextLayout());
		assertEquals("y = 2x + 1", ctrl.getTextFormat().getText());
		// 5 is the length of "label", the text put into the label entry first, not the length of
		// the equation set on the controller.
		assertEquals(5, ctrl.getTextFormat().getEndIndex());

		// A scale of 1.5 on font 0's height of 200 gives 300. Drawing again keeps that index, so
		// the table holds only two fonts.
		ctrl.draw(f.fonts, 1.5f);
		short scaled = f.label.getFontRecord().getFontIndex();
		assertEquals(300, f.fonts.getFont(scaled).getHeight());
		ctrl.draw(f.fonts, 1.5f);
		assertEquals(scaled, f.label.getFontRecord().getFontIndex());
		assertEquals(2, f.fonts.getFontCount());
	}

	@Test
	void labelFontFallsBackFromSeriesEntryToGroupToDefaultText() {
		ChartFixture f = new ChartFixture(0, 1, new double[] { 3, 5, 7 });
		TrendLineController ctrl = f.trendLine();
		// label mode 1 reads the trendline's entry 0, which the series does not have yet
		f.groupCtrl.setLabelMode((byte) 1);
		assertEquals(1, ctrl.computeFontSize());
		f.group.setTextEntry(ChartFixture.textEntry(2));
		assertEquals(2, ctrl.computeFontSize());
		TextEntry point = new TextEntry(new FontRecord((short) 3, false));
		point.getContent().setText("abc");
		f.series.addEntry(new SeriesEntry(null, point));
		assertEquals(3, ctrl.computeFontSize());
		// 3 is the length of "abc", the text of the entry that mode 1 now finds.
		assertEquals(3, ctrl.computeTextWidth());
		assertFalse(ctrl.isValid());

		// label mode 0 reads the series' own entry (-1)
		f.groupCtrl.setLabelMode((byte) 0);
		assertEquals(0, ctrl.computeFontSize());
		// a shared label skips the series entry
		f.groupCtrl.setSharedLabel(true);
		assertEquals(2, ctrl.computeFontSize());
	}

	@Test
	void noHandleWhileTrendlinesDisabledNorAfterResetIndex() {
		ChartFixture f = new ChartFixture(0, 1, new double[] { 3, 5, 7 });
		TrendLineController ctrl = f.trendLine();
		ctrl.refresh();
		// After resetIndex the cached handle is cleared even though the child added by refresh
		// remains.
		ctrl.resetIndex();
		assertNull(ctrl.getCachedHandle());
		f.groupCtrl.setTrendlineEnabled(false);
		// With trendlines off, refresh leaves no children, so the handle from the earlier refresh
		// is not kept.
		ctrl.refresh();
		assertEquals(0, ctrl.getChildCount());
	}
}
