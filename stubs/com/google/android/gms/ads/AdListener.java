// Stand-in for the mobile-ads SDK's AdListener (stubs/, not the real SDK): the called members only,
// under the obfuscated names that the app calls. a() reports a loaded ad; the stand-in never loads one.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
