package com.tf.cvcalc.base.text;

import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FormatContext;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Lays out a text in its font and formatting runs: lines break at '\n' and, when wrapped,
 * between words; each line is split into segments of one font.
 */
public class TextLayoutFactory {

	/**
	 * Lays out a text to be painted.
	 * @param font the font of the text before its first run
	 * @param runs the formatting runs, from whose start on the text takes their font; may be null
	 * @param wrap whether to break lines between words where they would be wider than width
	 * @param width the width in pixels
	 */
	public TextLayout createLayout(FormatContext context, char[] text, boolean option1, Color color,
			FontFormat font, short fontIndex, FormatRun[] runs, int option2, boolean wrap, int width,
			boolean option3, boolean option4, float scale) {
		// Width -1 turns wrapping off; color, the runs' fonts and scale are passed through.
		return layout(context, text, color, font, runs, false, wrap ? width : -1, scale);
	}

	/**
	 * Lays out a text to be measured, without a width.
	 * @param singleLine whether to keep the whole text on one line, else break it at '\n'
	 */
	public TextLayout createMeasuringLayout(FormatContext context, char[] text, FontFormat font,
			short fontIndex, FormatRun[] runs, int option2, boolean singleLine, boolean option3, float scale) {
		// Measuring layouts carry no colour and never wrap.
		return layout(context, text, null, font, runs, singleLine, -1, scale);
	}

	/**
	 * @param width the width to wrap at, or -1 for no wrapping
	 */
	private TextLayout layout(FormatContext context, char[] text, Color color, FontFormat font,
			FormatRun[] runs, boolean singleLine, int width, float scale) {
		// the font of each character: the text's font, then that of each run that has started
		FontFormat[] fonts = new FontFormat[text.length];
		// The last run, in array order, whose start is at or before the character wins, so runs
		// must be in increasing order of start.
		for (int i = 0; i < text.length; i++) {
			fonts[i] = font;
			for (int j = 0; runs != null && j < runs.length; j++) {
				if (runs[j].getStart() <= i) {
					fonts[i] = context.getFont(runs[j].getFontIndex());
				}
			}
		}
		ArrayList lines = new ArrayList();
		int start = 0;
		// The '\n' itself goes into no line. The final pass at text.length always adds a line, so
		// even empty text gives one.
		for (int i = 0; i <= text.length; i++) {
			if (i == text.length || (!singleLine && text[i] == '\n')) {
				addLines(lines, text, fonts, color, scale, start, i, width);
				start = i + 1;
			}
		}
		// The text's own font, scaled, sets the line height of the layout.
		return new TextLayout((TextLine[])lines.toArray(new TextLine[lines.size()]), font.getFont(scale));
	}

	/**
	 * Adds the lines of the text from start to end, broken at the last space that keeps a line
	 * within width; a word wider than width stands on a line of its own.
	 */
	private void addLines(ArrayList lines, char[] text, FontFormat[] fonts, Color color, float scale,
			int start, int end, int width) {
		int lastSpace = -1;
		// With width -1 the loop never runs, so the whole range becomes one line.
		for (int i = start; width >= 0 && i <= end; i++) {
			if (i == end || text[i] == ' ') {
				// Measure the line up to this space or the end. If it is too wide and a space lies
				// after start, break at that earlier space and drop the space. For example, "aa bb
				// cc" where only "aa bb" fits gives "aa bb" and "cc".
				if (lastSpace >= start && createLine(text, fonts, color, scale, start, i).getWidth() > width) {
					lines.add(createLine(text, fonts, color, scale, start, lastSpace));
					start = lastSpace + 1;
				}
				lastSpace = i;
			}
		}
		lines.add(createLine(text, fonts, color, scale, start, end));
	}

	/**
	 * @return the line of the text from start to end, a segment for each change of font
	 */
	private TextLine createLine(char[] text, FontFormat[] fonts, Color color, float scale, int start, int end) {
		ArrayList segments = new ArrayList();
		int from = start;
		// An empty range gives a line with no segments and width 0.
		for (int i = start + 1; i <= end; i++) {
			// Fonts are compared by value, so neighbouring runs with equal fonts form a single
			// segment.
			if (i == end || !fonts[i].equals(fonts[from])) {
				segments.add(new TextSegment(new String(text, from, i - from), fonts[from].getFont(scale), color));
				from = i;
			}
		}
		return new TextLine((TextSegment[])segments.toArray(new TextSegment[segments.size()]));
	}
}
