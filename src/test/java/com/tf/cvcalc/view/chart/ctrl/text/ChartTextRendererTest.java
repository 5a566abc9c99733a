/*
 * Draws text with ChartTextRenderer onto a white 200 by 100 RGB image and inspects the pixels. It
 * checks alignment, colour, measured widths, wrapping and formatting runs. The font table holds
 * SansSerif at heights 240 and 480, which the layout shows as 12 and 24 point.
 */
package com.tf.cvcalc.view.chart.ctrl.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.base.format.ColorFormatter;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatFactory;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.base.text.TextLine;
import com.tf.cvcalc.base.text.TextSegment;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ChartTextRendererTest {

	private final FontTable fonts = new FontTable();

	private final ChartTextRenderer renderer;

	private final BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);

	ChartTextRendererTest() {
		fonts.addFont(new FontFormat("SansSerif", 240, false, false, false, (byte) 0, false, false, false));
		fonts.addFont(new FontFormat("SansSerif", 480, false, false, false, (byte) 0, false, false, false));
		renderer = new ChartTextRenderer(fonts, new FormatFactory(), new ColorFormatter(new Color[] { Color.BLACK, Color.RED }));
		// The text context draws on the image's graphics, so the draw helper can read the result
		// back from the image.
		renderer.getTextContext().setGraphics(image.createGraphics());
	}

	@Test
	void drawsAlignedInColourAndMeasures() {
		// The last argument, 1, is the end index that the helper reads to expect red text in the
		// 200-pixel-wide rectangle.
		TextAttributes attr = new TextAttributes("Trend", (short) 0, (short) 1);
		attr.setHorizontalAlign(TextAttributes.RIGHT);
		attr.setVerticalAlign(TextAttributes.BOTTOM);
		Rectangle ink = draw(attr);
		// Right and bottom alignment must put all ink in the last quarter of the width and the
		// last quarter of the height.
		assertTrue(ink.x > 150 && ink.getMaxX() <= 200 && ink.y > 75 && ink.getMaxY() <= 100, ink.toString());
		// The widest line the renderer reports must match the ink width within 3 pixels.
		assertEquals(ink.width, renderer.getMaxWidth(), 3);

		int oneLine = renderer.measure(attr);
		attr.setText("Trend\nline");
		attr.setWrapped(true);
		// With wrapping on, the text split at the newline must measure more than the single line
		// did.
		assertTrue(renderer.measure(attr) > oneLine);
	}

	@Test
	void layoutWrapsAlignsAndFollowsFormattingRuns() {
		TextAttributes attr = new TextAttributes("one two three four");
		attr.setWrapped(true);
		Rectangle ink = draw(attr);
		TextLine[] lines = renderer.getTextLayout().getLines();
		// Wrapped into 60 pixels, the four words need more than one line, and no line's first
		// segment may be wider than 60.
		assertTrue(lines.length > 1);
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i].getSegments()[0].getWidth() <= 60);
		}
		// centred and in the middle of the 60 by 100 rectangle
		assertEquals(30, ink.getCenterX(), 3);
		assertEquals(50, ink.getCenterY(), 6);

		attr.setWrapped(false);
		attr.setHorizontalAlign(TextAttributes.LEFT);
		attr.setVerticalAlign(TextAttributes.TOP);
		// Unwrapped, with left and top alignment, the text is one line whose ink starts near the
		// top-left corner.
		ink = draw(attr);
		assertEquals(1, renderer.getTextLayout().getLineCount());
		assertTrue(ink.x < 3 && ink.y < 6, ink.toString());

		attr.setText("abcdef");
		// A single run from index 3 in font 1 splits the line: "abc" stays in font 0 at 12 point
		// and "def" uses 24 point.
		attr.setFragments(new FormatRun[] { new FormatRun((short) 3, (short) 1) });
		draw(attr);
		TextSegment[] segments = renderer.getTextLayout().getLines()[0].getSegments();
		assertEquals("abc", segments[0].getText());
		assertEquals(12, segments[0].getFont().getSize2D(), 0);
		assertEquals("def", segments[1].getText());
		assertEquals(24, segments[1].getFont().getSize2D(), 0);
	}

	/**
	 * Draws the text on white into a rectangle of 60 by 100 pixels, or 200 by 100 when it is
	 * coloured, and checks that every pixel drawn is in its colour.
	 * @return the bounds of the pixels drawn
	 */
	private Rectangle draw(TextAttributes attr) {
		java.awt.Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 200, 100);
		// An end index of 1 selects red and the wide rectangle; any other text is drawn in black
		// into 60 pixels.
		Color color = attr.getEndIndex() == 1 ? Color.RED : Color.BLACK;
		renderer.draw(attr, new Rectangle(0, 0, color == Color.RED ? 200 : 60, 100));
		Rectangle ink = null;
		// Every non-white pixel must be in the expected colour and grows the ink rectangle, which
		// stays null if nothing is drawn.
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				if (image.getRGB(x, y) != Color.WHITE.getRGB()) {
					assertEquals(color.getRGB(), image.getRGB(x, y));
					ink = ink == null ? new Rectangle(x, y, 1, 1) : ink.union(new Rectangle(x, y, 1, 1));
				}
			}
		}
		return ink;
	}
}
