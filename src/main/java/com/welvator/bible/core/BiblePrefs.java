/*
 * Stores the reading bookmark as two ints, chapterNo and lineNo, in the private "BIBLE" shared
 * preferences. A missing chapter reads as -1, which callers treat as no bookmark, and a missing
 * line reads as 0.
 */
package com.welvator.bible.core;

import android.content.Context;
import android.content.SharedPreferences;

public class BiblePrefs {

	public static int getChapter(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("BIBLE",
				Context.MODE_PRIVATE);
		return prefs.getInt("chapterNo", -1);
	}

	public static void setChapter(Context context, int chapterNo) {
		final SharedPreferences prefs = context.getSharedPreferences("BIBLE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("chapterNo", chapterNo);
		// commit writes before returning. A bookmark takes two commits, setChapter followed by
		// setLine.
		editor.commit();
	}
	
	public static int getLine(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("BIBLE",
				Context.MODE_PRIVATE);
		return prefs.getInt("lineNo", 0);
	}
	
	public static void setLine(Context context, int lineNo) {
		final SharedPreferences prefs = context.getSharedPreferences("BIBLE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("lineNo", lineNo);
		editor.commit();
	}
}
