// Stand-in for the ad service's library, which can't be had here: only the members the app calls.
package com.google.android.gms.ads;

/** Builds a b_2 request; the stand-in keeps no test device. */
public class d_2 {

	public d_2 b(String device) {
		return this;
	}

	public b_2 a() {
		return new b_2();
	}
}
