/*
 * Decides on each request whether to open InterstitialActivity, and prepares the AdMob
 * interstitial. show increments the shared Constants.interstitial_counter. It opens the activity
 * when the counter is a multiple of interstitial_frequency or a backup network is set; otherwise
 * it only calls showcrashscreen. init must run before loadAdmob, because it builds the request
 * that loadAdmob reuses.
 */
package com.garridex.interstitialads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.garridex.setup.Constants;
import com.garridex.taxicardriver.UnityPlayerNativeActivity;

public class ShowInterstitialAd {

	/**
	 * Built once by init and reused for every later reload.
	 */
	private static AdRequest adRequest;
	
	public static void show(Activity activity){
		Constants.interstitial_counter++;
		
		//Main ad
		if(Constants.interstitial_counter % Constants.interstitial_frequency == 0){
			Intent myIntent = new Intent(activity, InterstitialActivity.class);
			activity.startActivity(myIntent);
		}
		//Backup ad
		else{
			//if it exists
			if(!Constants.interstitial_frequency_backup.equals("")){
				Intent myIntent = new Intent(activity, InterstitialActivity.class);
				activity.startActivity(myIntent);
			}
			else{
				UnityPlayerNativeActivity.showcrashscreen();
			}
		}		
	}
	
	public static void init(Activity activity){
		//set admob interstitial unit id
		UnityPlayerNativeActivity.admobInterstitial.setAdUnitId(Constants.admobUnit);		
		//build interstitial ad request
		adRequest = new AdRequest.Builder().build();
		//load admob ad
		loadAdmob();
		//load mobilecore;
		loadMobilecore();
	}
	
	public static void loadAdmob(){		
		UnityPlayerNativeActivity.admobInterstitial.loadAd(adRequest);		
	}
	
	public static void loadMobilecore(){		
	}
	
	public static void loadInmobi(boolean start){		
	}

}
