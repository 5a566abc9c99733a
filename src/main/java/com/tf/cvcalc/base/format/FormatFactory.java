package com.tf.cvcalc.base.format;

/**
 * The factory of a document's formats, handed to the text renderer.
 */
public class FormatFactory {
}
