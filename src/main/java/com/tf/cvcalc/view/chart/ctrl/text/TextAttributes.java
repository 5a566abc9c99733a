package com.tf.cvcalc.view.chart.ctrl.text;

import com.tf.cvcalc.base.text.FormatRun;

/**
 * Used as an encapsulator of attributes of text
 */
public class TextAttributes {
    
    /**
     * Horizontal codes 1 to 4; the vertical codes below reuse the same values, so a value only has
     * meaning next to the field it is stored in.
     */
    public static final byte LEFT = 1;
    public static final byte CENTER = 2;
    public static final byte RIGHT = 3;
    public static final byte JUSTIFY = 4;
    
    public static final byte TOP = 1;
    public static final byte MIDDLE = 2;
    public static final byte BOTTOM = 3;
    public static final byte DISTRIBUTED = 4;

    private String text;
    private short startIndex = 0;
    private short endIndex = 0;
    private short offset = 0;
    /**
     * With no setter call, text is centred both ways (CENTER, MIDDLE).
     */
    private byte horizontalAlign = CENTER;
    private byte verticalAlign = MIDDLE;
    private short indent = 0;
    /**
     * 1f leaves the font unscaled; the renderer copies this into its TextContext before every
     * layout.
     */
    private float scale = 1f;
    /**
     * Null means no partial formatting runs; the value is passed to the layout factory unchanged.
     */
    private FormatRun[] fragments = null;
    private boolean isWrapped = false;
    
    /**
     * Creates an instance from a single string.
     * @param text the text to be rendered
     */
    public TextAttributes(String text) {
    	// Uses font index 0, color index 0 and offset 0.
    	this(text, (short)0, (short)0, (short)0);
    }
    
    /**
     * Creates an instance from a single string with the index of the font
     * and the index of the color to be used to format the text.
     * @param text the text to be rendered
     * @param start the index of the font to be used
     * @param end the index of the color to be used
     */
    public TextAttributes(String text, short start, short end) {
    	this(text, start, end, (short)0);
    }
    
    /**
     * Creates an instance from a single string with the index of the font
     * and the index of the color to be used to format the text.
     * @param text the text to be rendered
     * @param start the index of the font to be used
     * @param end the index of the color to be used
     * @param offset the offset
     */
    public TextAttributes(String text, short start, short end, short offset) {
	// Text is not checked here; a null text makes the renderer's draw and measure fail at
	// toCharArray.
	this.text = text;
	// The renderer uses startIndex to pick a font; an index past the last font falls back to font
	// 0.
	this.startIndex = start;
	// The renderer narrows endIndex to a byte to look up the color, so values above 127 wrap, e.g.
	// 200 becomes -56.
	this.endIndex = end;
	this.offset = offset;
    }

    /** 
     * Gets the text that to be rendered.
     * @return the text to be rendered
     */
    public String getText() {
	return text;
    }

    /**
     * Sets the text that to be rendered.
     * @param text the text to be rendered
     */
    public void setText(String text) {
	this.text = text;
    }

    /**
     * Gets the start index of the text that to be rendered.
     * @return the start index of the text that to be rendered
     */
    public short getStartIndex() {
	return startIndex;
    }

    /**
     * Sets the start index of the text that to be rendered.
     * @param start index 
     */
    public void setStartIndex(short start) {
	this.startIndex = start;
    }

    /**
     * Gets the end index of the text that to be rendered.
     * @return the end index of the text that to be rendered
     */
    public short getEndIndex() {
	return endIndex;
    }

    /**
     * Sets the end index of the text that to be rendered.
     * @param end index
     */
    public void setEndIndex(short end) {
	this.endIndex = end;
    }
    
    /**
     * Gets the offset of the text that to be rendered.
     * @return the offset index of the text that to be rendered
     */
    public short getOffset() {
	return offset;
    }

    /**
     * Sets the offset index of the text that to be rendered.
     * @param offset index
     */
    public void setOffset(short offset) {
	this.offset = offset;
    }
    
    /**
     * Gets the horizontal alignment of the text.
     * @return the horizontal alignment of the text.
     */
    public byte getHorizontalAlign() {
	return this.horizontalAlign;
    }

    /**
     * Sets the horizontal alignment of the text.
     * @param horizontalAlign horizontal align
     */
    public void setHorizontalAlign(byte horizontalAlign) {
	this.horizontalAlign = horizontalAlign;
    }

    /**
     * Gets the vertical alignment of the text.
     * @return the vertical alignment of the text.
     */
    public byte getVerticalAlign() {
	return this.verticalAlign;
    }

    /**
     * Sets the vertical alignment of the text.
     * @param verticalAlign vertical align
     */
    public void setVerticalAlign(byte verticalAlign) {
	this.verticalAlign = verticalAlign;
    }

    /**
     * Gets the indent value of the text.
     * @return the indent value of the text.
     */
    public short getIndent() {
	return this.indent;
    }

    /**
     * Sets the indent value of the text.
     * @param indent
     */
    public void setIndent(short indent) {
	this.indent = indent;
    }

    /**
     * Gets the font scale value of the text.
     * @return the font scale value of the text.
     */
    public float getScale() {
        return this.scale;
    }
    
    /**
     * Sets the font scale value of the text.
     * @param scale
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
    
    /**
     * Gets the formatted runs which used in partial formatting
     * @return the formatted runs
     */
    public FormatRun[] getFragments() {
	// Returns the stored array itself, so changes to its elements show in later layouts.
	return this.fragments;
    }
    
    /**
     * Sets the formatted runs which used in partial formatting
     * @param fragments
     */
    public void setFragments(FormatRun[] fragments) {
	// Stores the array reference as given; null turns partial formatting off.
	this.fragments = fragments;
    }
    
    /**
     * Gets wrapped attribute of the text.
     * @return wrapped attribute of the text.
     */
    public boolean isWrapped() {
	return this.isWrapped;
    }

    /**
     * Sets wrapped attribute of the text.
     * @param isWrapped
     */
    public void setWrapped(boolean isWrapped) {
	this.isWrapped = isWrapped;
    }
    
    /**
     * Sets all the attributes of the text in a batch way(that is, all at once).
     * @param startIndex start index 
     * @param endIndex end index
     * @param horizontalAlign
     * @param verticalAlign
     * @param indent
     * @param isWrapped
     */
    public void assign(short startIndex, short endIndex, byte horizontalAlign, 
	    		byte verticalAlign, short indent, boolean isWrapped) {
	// Text, offset, scale and fragments are left as they are; only these six fields change.
	setStartIndex(startIndex);
	setEndIndex(endIndex); 
	setHorizontalAlign(horizontalAlign);
	setVerticalAlign(verticalAlign);
	setIndent(indent);
	setWrapped(isWrapped);
    }

}
