// Stand-in for the ad service's library, which can't be had here: only the members the app calls.
package com.google.android.gms.ads;

/** Ad listener: a(int) when loading fails, a() once the ad is loaded. */
public abstract class a_2 {

	public void a(int errorCode) {
	}

	public void a() {
	}
}
