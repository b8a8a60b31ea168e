// Stand-in for AdMob's ad listener (Google Mobile Ads SDK).
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
