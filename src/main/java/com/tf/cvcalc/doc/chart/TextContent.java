package com.tf.cvcalc.doc.chart;

/**
 * The text of a text entry.
 */
public class TextContent {

	private String text = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the number of characters of the text
	 */
	public short getLength() {
		// A text longer than 32767 characters does not fit a short and comes out negative.
		return (short)text.length();
	}
}
