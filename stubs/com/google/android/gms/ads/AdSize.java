// Stand-in for the mobile-ads SDK's AdSize (stubs/, not the real SDK): g is the banner size.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
