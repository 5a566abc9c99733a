package com.tf.cvcalc.base.text;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;

/**
 * What a text is painted with: its layout, builder, bounds and scale, and the graphics that
 * the caller hands in to draw on. The painter reads the fields of this package.
 */
public class TextContext {

	/**
	 * What text is measured with, anti-aliased and with fractional widths.
	 */
	static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

	/**
	 * The space above the first line, in pixels at scale 1.
	 */
	private static final int TOP_INSET = 2;

	/**
	 * False until set, and the painter draws nothing while it is false.
	 */
	boolean enabled;

	private float scale = 1f;

	TextBuilder textBuilder;

	TextLayout textLayout;

	Rectangle bounds;

	/**
	 * The painter draws nothing while this is null.
	 */
	Graphics2D graphics;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setTextBuilder(TextBuilder textBuilder) {
		this.textBuilder = textBuilder;
	}

	public void setTextLayout(TextLayout textLayout) {
		this.textLayout = textLayout;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	/**
	 * Sets what the painter draws on.
	 */
	public void setGraphics(Graphics2D graphics) {
		this.graphics = graphics;
	}

	public TextPainter getPainter() {
		return new TextPainter(this);
	}

	/**
	 * @return the space above the first line in pixels at scale
	 */
	public static int getTopInset(int option, float scale) {
		// Rounded to whole pixels: at scale 1.5 the inset is 3.
		return Math.round(TOP_INSET * scale);
	}

	/**
	 * @return the ascent of the font in whole pixels
	 */
	public static int getAscent(Font font) {
		// Rounded up so lines never overlap: an ascent of 11.2 becomes 12.
		return (int)Math.ceil(font.getLineMetrics("", RENDER_CONTEXT).getAscent());
	}

	/**
	 * @return the descent of the font in whole pixels
	 */
	public static int getDescent(Font font) {
		return (int)Math.ceil(font.getLineMetrics("", RENDER_CONTEXT).getDescent());
	}
}
