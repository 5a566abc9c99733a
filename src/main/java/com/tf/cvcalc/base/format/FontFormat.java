package com.tf.cvcalc.base.format;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;

/**
 * A font of a document; equal fonts are equal by value.
 */
public class FontFormat {

	private String name;

	/**
	 * The height in twips, twenty to a point.
	 */
	private int height;

	private boolean italic;

	private boolean bold;

	private boolean strikeout;

	/**
	 * 0 for none, else underlined.
	 */
	private byte underlineStyle;

	private boolean subscript;

	private boolean superscript;

	private boolean shadow;

	/**
	 * Height is in twips: 240 is 12 points.
	 */
	public FontFormat(String name, int height, boolean italic, boolean bold, boolean strikeout,
			byte underlineStyle, boolean subscript, boolean superscript, boolean shadow) {
		this.name = name;
		this.height = height;
		this.italic = italic;
		this.bold = bold;
		this.strikeout = strikeout;
		this.underlineStyle = underlineStyle;
		this.subscript = subscript;
		this.superscript = superscript;
		this.shadow = shadow;
	}

	public String getName() {
		return name;
	}

	public int getHeight() {
		return height;
	}

	public boolean isItalic() {
		return italic;
	}

	public byte getUnderlineStyle() {
		return underlineStyle;
	}

	/**
	 * @return a copy of this font with its height times factor
	 */
	public FontFormat scale(float factor) {
		// The height is rounded to whole twips: 240 at factor 0.75 gives 180.
		return new FontFormat(name, Math.round(height * factor), italic, bold, strikeout,
				underlineStyle, subscript, superscript, shadow);
	}

	/**
	 * @param scale the factor of the font's size in points
	 * @return the font to draw with; super- and subscript are drawn raised or lowered and small
	 */
	public Font getFont(float scale) {
		// Size in points is height / 20 * scale: 240 twips at scale 1.5 gives 18.
		HashMap attributes = new HashMap();
		attributes.put(TextAttribute.FAMILY, name);
		attributes.put(TextAttribute.SIZE, Float.valueOf(height / 20f * scale));
		if (italic) {
			attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		}
		if (bold) {
			attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		}
		if (strikeout) {
			attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
		}
		// Every non-zero underline style maps to the same single underline.
		if (underlineStyle != 0) {
			attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		}
		// Superscript wins when both superscript and subscript are set.
		if (superscript || subscript) {
			attributes.put(TextAttribute.SUPERSCRIPT, superscript ? TextAttribute.SUPERSCRIPT_SUPER : TextAttribute.SUPERSCRIPT_SUB);
		}
		return new Font(attributes);
	}

	/**
	 * Compares all nine fields, so two fonts that differ only in shadow are not equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof FontFormat)) {
			return false;
		}
		FontFormat f = (FontFormat)obj;
		return name.equals(f.name) && height == f.height && italic == f.italic && bold == f.bold
				&& strikeout == f.strikeout && underlineStyle == f.underlineStyle
				&& subscript == f.subscript && superscript == f.superscript && shadow == f.shadow;
	}

	/**
	 * Uses only name and height, both of which equals compares, so equal fonts always hash alike.
	 */
	public int hashCode() {
		return name.hashCode() * 31 + height;
	}
}
