// Stand-in for the ad service's library, which can't be had here: only the members the app calls.
// No network: a load succeeds at once, and showing the ad writes one log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** An interstitial ad. */
public class g {

	private String adUnitId;
	private a_2 listener;
	private boolean loaded;

	public g(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Loads the ad for this request. */
	public void a(b_2 request) {
		loaded = true;
		if (listener != null)
			listener.a();
	}

	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad. */
	public void b() {
		Log.i("Ads", "interstitial shown: " + adUnitId);
		loaded = false;
	}
}
