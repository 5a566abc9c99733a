package com.tf.cvcalc.doc.chart;

/**
 * Maps the alignment codes of a chart text to where the text sits in the free space of its
 * rectangle, in percent.
 */
public class ChartTextAlignment {

	/**
	 * @param align 1 left, 2 centre, 3 right
	 * @return 0, 50 or 100; 0 for any other code
	 */
	public static int getHorizontalPosition(byte align) {
		return toPercent(align);
	}

	/**
	 * @param align 1 top, 2 middle, 3 bottom
	 * @return 0, 50 or 100; 0 for any other code
	 */
	public static int getVerticalPosition(byte align) {
		return toPercent(align);
	}

	private static int toPercent(byte align) {
		// Only 2 and 3 map past 0: 2 gives 50 and 3 gives 100.
		return align == 2 || align == 3 ? (align - 1) * 50 : 0;
	}
}
