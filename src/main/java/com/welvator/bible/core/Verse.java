/*
 * Holds one line of chapter text, which getText returns unchanged.
 */
package com.welvator.bible.core;

public class Verse {

	private String text = "";
	
	public Verse(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}	
}
