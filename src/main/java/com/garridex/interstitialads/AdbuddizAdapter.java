/*
 * Shows an AdBuddiz ad after registering a delegate that, once the ad is hidden, either quits the
 * whole app when an exit ad was shown or finishes only the given activity.
 */
package com.garridex.interstitialads;

import android.app.Activity;

import com.garridex.exitads.ExitAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;

public class AdbuddizAdapter {

	public static void showAd(final Activity activity){
		AdBuddiz.setDelegate(new AdBuddizDelegate() {
			public void didHideAd() {
				//exit ad closes the app, interstitial closes its activity
				if(ExitAd.shown){
					ExitAd.QuitApp();
				}
				else{
					activity.finish();
				}
			}
		});
		AdBuddiz.showAd(activity);
	}
}
