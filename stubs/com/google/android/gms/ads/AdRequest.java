// Stand-in for the mobile-ads SDK's AdRequest (stubs/, not the real SDK): Builder.a() builds a request.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest a() {
			return new AdRequest();
		}
	}
}
