/*
 * Holds the chapter titles; screens and tests select a chapter by its index here.
 */
package com.welvator.app.nivholybible;

/**
 * Chapter titles in list order; each names its text, assets/niv/&lt;title&gt;.txt.
 */
public class Topics {

	public static final String[] titles = { "Genesis 1", "Genesis 2", "Genesis 3" };
}
