/*
 * Launch activity of the game: it creates the three interstitial networks, starts the rate prompt
 * and the remote config request, and routes the back button to an exit ad once one is ready.
 */
package com.garridex.taxicardriver;

import android.app.Activity;
import android.os.Bundle;

import com.garridex.exitads.ExitAd;
import com.garridex.interstitialads.FacebookAds;
import com.garridex.setup.AppRater;
import com.garridex.setup.NetworkId;
import com.garridex.setup.Server;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends Activity {

	/**
	 * Static so that other classes can reach the ad objects; onCreate replaces them on every
	 * launch.
	 */
	public static InterstitialAd admobInterstitial;
	public static FacebookAds facebookAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//admob interstitial, its unit id comes with the config
		admobInterstitial = new InterstitialAd(this);
		//adbuddiz
		AdBuddiz.setPublisherKey(NetworkId.adbuddiz);
		// Caching uses the publisher key set just above, so these two calls must stay in this
		// order.
		AdBuddiz.cacheAds(this);
		//facebook
		facebookAds = new FacebookAds(this, NetworkId.facebookAds);
		
		AppRater.app_launched(this);
		//remote config
		new Server(this, this, "", "").execute();
	}

	@Override
	public void onBackPressed() {
		// Until the config has made the exit ad ready, back behaves as usual and finishes the
		// activity.
		if(ExitAd.ready){
			ExitAd.show();
		}
		else{
			super.onBackPressed();
		}
	}

	//tells the game to show its crash screen
	public static void showcrashscreen(){
		UnityPlayer.UnitySendMessage("GameManager", "ShowCrashScreen", "");
	}
}
