package com.tf.cvcalc.base.text;

import java.awt.Rectangle;

/**
 * Paints the layout of a text context into its bounds.
 */
public class TextPainter {

	private TextContext context;

	TextPainter(TextContext context) {
		this.context = context;
	}

	/**
	 * Draws the lines of the context's layout from firstLine on, when the context is enabled and
	 * has graphics to draw on.
	 * @param x where the lines sit in the free width of the bounds, in percent
	 * @param y where the lines sit in the free height of the bounds, in percent
	 */
	public void paint(int x, int y, byte option, short firstLine, boolean bulleted) {
		if (!context.enabled || context.graphics == null) {
			return;
		}
		TextLayout layout = context.textLayout;
		Rectangle bounds = context.bounds;
		TextLine[] lines = layout.getLines();
		// Every line has the same height, set by the layout's font.
		int lineHeight = layout.getHeight() / lines.length;
		// Only lines from firstLine on are placed; y percent of the free height goes above them.
		int top = bounds.y + (bounds.height - (lines.length - firstLine) * lineHeight) * y / 100;
		int baseline = top + TextContext.getAscent(layout.getFont());
		for (int i = firstLine; i < lines.length; i++) {
			int left = bounds.x + (bounds.width - lines[i].getWidth()) * x / 100;
			TextSegment[] segments = lines[i].getSegments();
			for (int j = 0; j < segments.length; j++) {
				context.graphics.drawString(context.textBuilder.build(segments[j]), left, baseline);
				left += segments[j].getWidth();
			}
			baseline += lineHeight;
		}
	}
}
