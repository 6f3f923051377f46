/*
 * Keeps the owning AdManager. Its no-argument a() calls b() on that manager's interstitial when
 * interstitial.a() returns true.
 */
package com.welvator.bible.core;

import com.google.android.gms.ads.a_2;

class InterstitialListener extends a_2 {

	final AdManager manager;
    InterstitialListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void a() {
    	if(manager.interstitial.a()) {
    		manager.interstitial.b();
    	}
    }
}
