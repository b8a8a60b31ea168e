// Stand-in for Facebook Audience Network's interstitial: an ad is loaded when it was asked for with
// a placement id; show() dismisses it at once, as a user would.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private final String placementId;
	private boolean loaded = false;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loaded synchronously here; the real SDK loads asynchronously.
	 */
	public void loadAd() {
		loaded = !placementId.isEmpty();
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("FacebookAds", "interstitial shown: " + placementId);
		loaded = false;
		if (listener != null) {
			listener.onInterstitialDismissed();
		}
	}
}
