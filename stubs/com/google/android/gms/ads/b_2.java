// Stand-in for the ad service's library, which can't be had here: only the members the app calls.
package com.google.android.gms.ads;

/** An ad request, made by d_2. */
public class b_2 {

	/** The test device the request names. */
	public static final String a = "stand-in-device";
}
