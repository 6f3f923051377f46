/*
 * init creates a g from the context and the given ad unit id, and attaches an InterstitialListener
 * that refers back to this manager. loadAd builds a b_2 through d_2 and passes it to that g, and
 * does nothing before init.
 */
package com.welvator.bible.core;

import android.content.Context;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.g;

public class AdManager {

	private Context context;
	g interstitial;
	
	public AdManager(Context context) {
		this.context = context;
	}
	
	public void loadAd() {
		if(null != interstitial) {
			b_2 adRequest = new d_2().b(b_2.a).a();
			interstitial.a(adRequest);
		}		
	}
	
	public void init(String adUnitId) {
		interstitial = new g(context);
		interstitial.a(adUnitId);
		
		if(null != interstitial) {
			interstitial.a(new InterstitialListener(this));
		}
	}
}
