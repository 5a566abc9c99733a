package com.tf.cvcalc.view.chart.ctrl.text;

import com.tf.cvcalc.base.format.ColorFormatter;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FormatContext;
import com.tf.cvcalc.base.format.FormatFactory;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.base.text.TextBuilder;
import com.tf.cvcalc.base.text.TextContext;
import com.tf.cvcalc.base.text.TextLayout;
import com.tf.cvcalc.base.text.TextLayoutFactory;
import com.tf.cvcalc.base.text.TextLine;
import com.tf.cvcalc.base.text.TextSegment;
import com.tf.cvcalc.doc.chart.ChartTextAlignment;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * ChartTextRenderer draws various arbitrary styled texts.
 */
public class ChartTextRenderer {
    
    private FormatContext context;
    private ColorFormatter formatter;
    private TextBuilder textBuilder;
    private TextLayoutFactory layoutFactory;
    private TextContext textContext;
    private TextLayout textLayout;
    
    public ChartTextRenderer(FormatContext context, FormatFactory factory, ColorFormatter formatter) {
	this.context = context;
	this.formatter = formatter;
	  
	this.textBuilder = new TextBuilder();
	this.layoutFactory = new TextLayoutFactory();
	this.textContext = new TextContext();
	this.textContext.setEnabled(true);
    }
    
    /**
     * Draws the specified text attributes at the specified screen rectangle.
     * @param attr - text attributes of the text which would be drawn.
     * @param rect - rectangle that the text would be drawn into.
     */
    public final void draw(TextAttributes attr, Rectangle rect) {
        // falls back to the first font when the start index is out of range
        int fontIndex = context.getFontCount() - 1 >= attr.getStartIndex() ? attr.getStartIndex() : 0;
        
        // Chooses the font by start index, e.g. with 3 fonts a start index of 5 falls back to font
        // 0.
        FontFormat font = context.getFont(fontIndex);
        char[] characters = attr.getText().toCharArray();
        
        // Must come before layoutText, which reads the scale back from textContext, not from attr.
        textContext.setScale(attr.getScale());
        // Layout must be built first: paintText draws whatever textLayout holds, which is
        // otherwise the result of the last draw or measure.
        layoutText(attr, characters, attr.getFragments(), font, rect.width);
        paintText(attr, rect);
    }
    
    /**
     * Build a layout of the specified text.
     * @param attr - specified text attributes which would be used to build layout.
     * @param characters - array of the texts string
     * @param fragments - array of the formatting runs of the text
     * @param font - font of the text
     * @param rectWidth - width of the rectangle
     */
    private void layoutText(TextAttributes attr, char[] characters, 
	    			FormatRun[] fragments, FontFormat font, int rectWidth) {
        float scale = textContext.getScale();
        // The cast keeps only the low byte of endIndex as the color index.
        Color fontColor = formatter.getColor((byte) attr.getEndIndex());
      
        // The two calls differ only in the wrap flag; rectWidth is passed either way.
        if (attr.isWrapped()) {
	    textLayout = layoutFactory.createLayout(context, characters, false, fontColor, font, attr.getStartIndex(), fragments, 0, true, rectWidth, false, false, scale);
        } else {
            textLayout = layoutFactory.createLayout(context, characters, false, fontColor, font, attr.getStartIndex(), fragments, 0, false, rectWidth, false, false, scale);
        }
    }
    
    /**
     * Draws the specified text attributes into the specified screen rectangle.
     * @param attr - text attributes of the text which would be rendered
     * @param rect - rectangle that the text would be rendered into
     */
    private void paintText(TextAttributes attr, Rectangle rect) {
        // The start point depends only on the alignment codes; the rectangle reaches the painter
        // through setBounds.
        int x = getHorizontalPosition(attr);
        int y = getVerticalPosition(attr);
        
        int line = 0; boolean isBulleted = false;

        // Builder, layout and bounds must all be set before getPainter().paint, which draws from
        // the context.
        textContext.setTextBuilder(textBuilder);
        textContext.setTextLayout(textLayout);
        textContext.setBounds(rect);
        // paint the laid-out text into the rectangle
        this.textContext.getPainter().paint(x, y, (byte)0, (short)line, isBulleted);
    }
    
    /** 
     * Gets text vertical position((not the clip position) with considering the text's
     * vertical align property(including 'top', 'middle' or 'bottom').
     * @param attr text attributes holding the vertical alignment
     */
    private int getVerticalPosition(TextAttributes attr) {
        return ChartTextAlignment.getVerticalPosition(attr.getVerticalAlign());
    }

    /** 
     * Gets text horizontal position((not the clip position) with considering the text's
     * horizontal align property(including 'left', 'center', 'right').
     * @param attr text attributes holding the horizontal alignment
     */
    private int getHorizontalPosition(TextAttributes attr) {
        return ChartTextAlignment.getHorizontalPosition(attr.getHorizontalAlign());
    }

    /**
     * Measures the current text attributes and returns a height without rendering.
     * @param attr - text attributes of the text which would be qualified.
     * @return height of the text layout for the specified text attribute.
     */
    public final int measure(TextAttributes attr) {
        int height = 0;
        char[] characters = attr.getText().toCharArray();
      
        // Returns 0 without building a layout.
        if (characters == null || attr.getHorizontalAlign() == 50331648) {
            return height;
        }
        
        textContext.setScale(attr.getScale());
        FontFormat font = context.getFont(context.getFontCount() - 1 >= attr.getStartIndex() ? attr.getStartIndex() : 0);
      
        // The flag passed is the inverse of isWrapped, the opposite sense of the flag given in
        // layoutText. This replaces the layout kept from an earlier draw.
        textLayout = layoutFactory.createMeasuringLayout(context, characters, font, attr.getStartIndex(), attr.getFragments(), 0, !attr.isWrapped(), true, textContext.getScale());
      
        int topInset = TextContext.getTopInset(0, textContext.getScale());
        int ascent = TextContext.getAscent(textLayout.getFont());
        int descent = TextContext.getDescent(textLayout.getFont());
        // Adds the top inset and subtracts ascent plus two descents, e.g. inset 2, height 40,
        // ascent 10, descent 3 gives 2 + 40 - 16 = 26.
        height = topInset + textLayout.getHeight() - (ascent + descent + descent);
      
        return height;
    }

    /**
     * Gets the text layout's maximum width.
     * @return maximum width if there are.
     */
    public int getMaxWidth() {
	// Reads the layout left by the last draw or measure; calling it before either fails on the
	// null layout.
	int maxWidth = 0;
	int count = textLayout.getLineCount();
	 
	TextLine[] lines = textLayout.getLines();
	for (int i = 0; i < count; i++) {
	    TextLine line = lines[i];
	    int segmentCount = line.getSegmentCount(); 
	    TextSegment[] segments = line.getSegments();
	    // Takes the widest single segment, not the sum of a line's segments; only the first count
	    // lines and segmentCount segments are read.
	    for (int j = 0; j < segmentCount; j++) {
		int width = segments[j].getWidth();
		if (maxWidth < width) {
		    maxWidth = width;
		}
	    }
	}
	 
	return maxWidth;
    }
    
    /**
     * Gets the text layout after a text painting.
     * @return text layout after a text painting
     */
    public TextLayout getTextLayout() {
	// Replaced by each draw or measure call, so it always reflects the most recent one.
	return textLayout;
    }
    
    /**
     * Gets the internal text layout factory.
     * @return the internal text layout factory
     */
    public TextLayoutFactory getLayoutFactory() {
	return layoutFactory;
    }
    
    /**
     * Gets the text context of the renderer.
     * @return the text context
     */
    public TextContext getTextContext() {
	return textContext;
    }
    
}
