/*
 * Shows one interstitial and closes itself when done. onCreate repeats the frequency test from
 * ShowInterstitialAd.show against the counter that was already incremented there. That test picks
 * either the main network, Constants.interstitial, or the backup named by
 * interstitial_frequency_backup. Each show method either displays its network's ad or calls
 * Mediate, which tries fallback1, fallback2 and fallback3 in that order and finishes the activity
 * after the third. closeInmobi lets outside code finish the last created instance.
 */
package com.garridex.interstitialads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.garridex.setup.Constants;
import com.garridex.taxicardriver.UnityPlayerNativeActivity;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class InterstitialActivity extends Activity {

	/**
	 * Counts the failed attempts that Mediate has handled in this instance. The values 1, 2 and 3
	 * select fallback1, fallback2 and fallback3, and anything higher finishes.
	 */
	private int counter = 0;
	/**
	 * Holds the last created instance in a static field so that closeInmobi can finish it from
	 * outside.
	 */
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		activity = this;
		
		//Main ad
		if(Constants.interstitial_counter % Constants.interstitial_frequency == 0){
			// The enclosing test matches the one that launched this activity, so the choice agrees
			// with it. For example, with frequency 3 a counter of 6 takes the main network and a
			// counter of 7 takes the backup. A name matching no branch shows nothing and does not
			// finish the activity here.
			if(Constants.interstitial.equals("mobilecore")){
				showMobilecore();
			}
			else if(Constants.interstitial.equals("admob")){
				showAdmob();
			}
			else if(Constants.interstitial.equals("adbuddiz")){
				showAdbuddiz();
			}
			else if(Constants.interstitial.equals("inmobi")){
				showInmobi();
			}
			else if(Constants.interstitial.equals("facebook")){
				showFacebook();
			}
			Log.i("INTERSTITIAL", Constants.interstitial);
			UnityPlayerNativeActivity.showcrashscreen();
		}
		//Backup ad
		else{		
			// When the backup name is empty, nothing is shown this turn and the activity finishes
			// straight after showcrashscreen.
			if(!Constants.interstitial_frequency_backup.equals("")){
				if(Constants.interstitial_frequency_backup.equals("mobilecore")){
					showMobilecore();
				}
				else if(Constants.interstitial_frequency_backup.equals("admob")){
					showAdmob();
				}
				else if(Constants.interstitial_frequency_backup.equals("adbuddiz")){
					showAdbuddiz();
				}
				else if(Constants.interstitial_frequency_backup.equals("inmobi")){
					showInmobi();
				}
				else if(Constants.interstitial_frequency_backup.equals("facebook")){
					showFacebook();
				}
				UnityPlayerNativeActivity.showcrashscreen();
			}
			//None ad
			else{
				UnityPlayerNativeActivity.showcrashscreen();
				finish();
			}			
		}	
				
	}
	
	/**
	 * Back only closes this screen; it does not move on to the next fallback.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onResume() {  
	  super.onResume();
	}  
	  
	@Override
	public void onPause() {  
	  super.onPause();
	}
	
	/**
	 * Runs whenever a network cannot show, and each call advances counter so the next fallback is
	 * tried. Example: admob not loaded gives counter 1 and fallback1; if fallback1 is "adbuddiz"
	 * and not ready, counter becomes 2 and fallback2 is tried. An empty or unknown fallback name
	 * finishes at once.
	 */
	private void Mediate() {
		counter++;
		//fallback 1
		if (counter == 1) {
			if(Constants.fallback1.equals("mobilecore")){
				showMobilecore();
			}
			else if(Constants.fallback1.equals("adbuddiz")){
				showAdbuddiz();
			}
			else if(Constants.fallback1.equals("inmobi")){
				showInmobi();
			}
			else if(Constants.fallback1.equals("admob")){
				showAdmob();
			}
			else if(Constants.fallback1.equals("facebook")){
				showFacebook();
			}
			else{
				finish();
			}
		}
		//fallback 2
		else if (counter == 2) {
			if(Constants.fallback2.equals("mobilecore")){
				showMobilecore();
			}
			else if(Constants.fallback2.equals("adbuddiz")){
				showAdbuddiz();
			}
			else if(Constants.fallback2.equals("inmobi")){
				showInmobi();
			}
			else if(Constants.fallback2.equals("admob")){
				showAdmob();
			}
			else if(Constants.fallback2.equals("facebook")){
				showFacebook();
			}
			else{
				finish();
			}
		}
		//fallback 3
		else if (counter == 3) {
			if(Constants.fallback3.equals("mobilecore")){
				showMobilecore();
			}
			else if(Constants.fallback3.equals("adbuddiz")){
				showAdbuddiz();
			}
			else if(Constants.fallback3.equals("inmobi")){
				showInmobi();
			}
			else if(Constants.fallback3.equals("admob")){
				showAdmob();
			}
			else if(Constants.fallback3.equals("facebook")){
				showFacebook();
			}
			else{
				finish();
			}
		}
		//finish
		else{
			finish();
		}	
	}
	
    /**
     * Mobilecore displays nothing; choosing it counts as a failure and goes straight to the next
     * fallback.
     */
    private void showMobilecore() {
		  Mediate();
    }
	
	private void showAdmob() {
    	// Only an already loaded ad is shown. The listener set before show() loads a fresh ad on
    	// close, for the next turn, and then finishes this activity.
    	if (UnityPlayerNativeActivity.admobInterstitial.isLoaded()) {
			UnityPlayerNativeActivity.admobInterstitial.setAdListener(new AdListener() {							
		        public void onAdClosed() {							        	    
		        	//Load next admob ad
		        	ShowInterstitialAd.loadAdmob();
		        	finish();
		        }
		    });
			UnityPlayerNativeActivity.admobInterstitial.show();
		}
    	else{
    		Mediate();
    	}
	}
	
	private void showAdbuddiz() {
    	// A not-ready SDK and any exception thrown by it both count as a failure and move on to
    	// the next fallback.
    	try {
            if (AdBuddiz.isReadyToShowAd(this)) {
               AdbuddizAdapter.showAd(this);
            }else{
            	Mediate();
            }
		} catch (Exception ex) {
			Mediate();
		}
	}
	
	/**
	 * The body is empty, so choosing inmobi shows nothing and leaves the activity open without
	 * calling Mediate.
	 */
	private void showInmobi() {
	}
	
	/**
	 * The null check comes first, so isAdLoaded is only asked once facebookAds has an
	 * interstitial.
	 */
	private void showFacebook() {
		if (UnityPlayerNativeActivity.facebookAds.interstitialAd != null &&
			UnityPlayerNativeActivity.facebookAds.interstitialAd.isAdLoaded()) {
			UnityPlayerNativeActivity.facebookAds.showAd(false);
		}
    	else{
    		Mediate();
    	}		
	}
	
	
	/**
	 * Finishes the last created instance. Any exception, including one from activity still being
	 * null, is swallowed.
	 */
	public static void closeInmobi() {
		try {
			activity.finish();
		} catch (Exception ex) {

		}
	}
}
