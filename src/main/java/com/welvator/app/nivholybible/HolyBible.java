package com.welvator.app.nivholybible;

import android.app.Application;

/**
 * Holds global data for the Bible
 */
public class HolyBible extends Application {

	
	/**
	 * Is the flame animation turned off?
	 * */
	public static boolean animationOff = false;
	
}
