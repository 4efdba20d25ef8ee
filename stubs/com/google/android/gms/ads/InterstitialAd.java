// Stand-in for the mobile-ads SDK's interstitial ad (stubs/, not the real SDK). It serves no ads:
// a() (is it loaded) always answers false, and b() (show) shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean a() {
		return false;
	}

	public void b() {
	}
}
