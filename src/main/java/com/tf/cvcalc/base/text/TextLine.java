package com.tf.cvcalc.base.text;

/**
 * A line of a text layout, made of segments of one font each.
 */
public class TextLine {

	private TextSegment[] segments;

	public TextLine(TextSegment[] segments) {
		this.segments = segments;
	}

	public int getSegmentCount() {
		return segments.length;
	}

	public TextSegment[] getSegments() {
		return segments;
	}

	/**
	 * @return the width of the line in pixels, the sum of its segments' widths
	 */
	public int getWidth() {
		// Each segment's width is rounded up separately, so a line can be up to one pixel per
		// segment wider than its text.
		int width = 0;
		for (int i = 0; i < segments.length; i++) {
			width += segments[i].getWidth();
		}
		return width;
	}
}
