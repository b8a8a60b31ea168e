// Stand-in for AdMob's interstitial (Google Mobile Ads SDK): an ad is loaded when it was asked for
// with a unit id; show() closes it at once, as a user would.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId = "";
	private boolean loaded = false;
	private AdListener listener = new AdListener();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Synchronous here; AdMob loads ads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = !adUnitId.isEmpty();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		Log.i("AdMob", "interstitial shown: " + adUnitId);
		loaded = false;
		listener.onAdClosed();
	}
}
