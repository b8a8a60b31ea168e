/*
 * Wraps one Facebook interstitial that starts loading as soon as it is built; on dismissal it
 * either quits the app, when shown as an exit ad, or finishes the interstitial activity and loads
 * the next ad.
 */
package com.garridex.interstitialads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.garridex.exitads.ExitAd;

public class FacebookAds {

	public InterstitialAd interstitialAd;
	/**
	 * Set by showAd just before show() so that the dismissal listener knows which kind of ad has
	 * closed.
	 */
	private boolean exit = false;

	public FacebookAds(Context context, String placementId){
		interstitialAd = new InterstitialAd(context, placementId);
		interstitialAd.setAdListener(new InterstitialAdListener() {
			public void onInterstitialDismissed() {
				//exit ad closes the app, interstitial closes its activity
				if(exit){
					ExitAd.QuitApp();
				}
				else{
					InterstitialActivity.activity.finish();
					//Load next facebook ad
					interstitialAd.loadAd();
				}
			}
		});
		interstitialAd.loadAd();
	}

	public void showAd(boolean exit){
		this.exit = exit;
		interstitialAd.show();
	}
}
