package com.garridex.exitads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.garridex.interstitialads.AdbuddizAdapter;
import com.garridex.setup.Constants;
import com.garridex.taxicardriver.UnityPlayerNativeActivity;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

/**
 * Routes the exit request to ExitDialog or to the network named in Constants.exit. Every path that
 * shows no ad ends the process.
 */
public class ExitAd {

	private static Activity activity;
	public static boolean shown = false;
	public static boolean ready = false;
	
    /**
     * Stores the activity for later show calls. Any of the three network names sets ready;
     * otherwise ready is set only when show_exit_dialog is 1. Nothing here clears ready.
     */
    public static void init(Activity activity){
    	ExitAd.activity = activity;
    	
		if(Constants.exit.equals("mobilecore")){
			 ready = true;
		}			
		else if(Constants.exit.equals("admob")){
			 ready = true;
		}
		else if(Constants.exit.equals("adbuddiz")){
			 ready = true;
		}
		//default
		else{
			if(Constants.show_exit_dialog == 1){
				ready = true;
			}
		}	
    }
	
	public static void show(){
		// The dialog takes priority over Constants.exit whenever show_exit_dialog is 1.
		if(Constants.show_exit_dialog == 1){
			Intent myIntent = new Intent(activity, ExitDialog.class);
			activity.startActivity(myIntent);
		}
		else{
			// Set before the network is chosen, so it is true even when no ad appears and the app
			// just exits.
			shown = true;
			//fullscreen ad network
			if(Constants.exit.equals("mobilecore")){
				showMobilecore();
			}			
			else if(Constants.exit.equals("admob")){
				showAdmob();
			}
			else if(Constants.exit.equals("adbuddiz")){
				showAdbuddiz();
			}
			else{
				// An empty or unknown network name quits at once.
				activity.finish();//code stop activity
				System.exit(0);//!force stop activity
			}
		}
	}
	
    public static void QuitApp(){
    	activity.finish();//code stop activity
    	System.exit(0);//!force stop activity
    }
	
	/**
	 * Shows no ad: both paths end the app.
	 */
	private static void showMobilecore() {
		  activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
	        try {
	        	activity.finish();//code stop activity
	        	System.exit(0);//!force stop activity
	        } catch (Exception ex) {
	        	activity.finish();//code stop activity
	        	System.exit(0);//!force stop activity
	        }
				}
			});
	  }
	
	private static void showAdmob() {
		activity.runOnUiThread(new Runnable() {
    		@Override
			public void run() {
    	try {
			if (UnityPlayerNativeActivity.admobInterstitial.isLoaded()) {
				// Replaces whatever listener the shared interstitial had, so closing this ad ends
				// the app.
				UnityPlayerNativeActivity.admobInterstitial.setAdListener(new AdListener() {							
			        public void onAdClosed() {							        	    
						activity.finish();//code stop activity
				    	System.exit(0);//!force stop activity
			        }
			    });
				UnityPlayerNativeActivity.admobInterstitial.show();
			}else {
				activity.finish();//code stop activity
		    	System.exit(0);//!force stop activity
			}
			} catch (Exception ex) {
				activity.finish();//code stop activity
		    	System.exit(0);//!force stop activity
			}
    		}});
	}
	
	private static void showAdbuddiz() {
			activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
	    	try {
		            // Quits directly when no ad is ready or when the check throws.
		            if (AdBuddiz.isReadyToShowAd(activity)) {
		               AdbuddizAdapter.showAd(activity);
		            }else{
		               activity.finish();//code stop activity
		               System.exit(0);//!force stop activity
		            }   
			} catch(Exception ex ){
				activity.finish();//code stop activity
		    	System.exit(0);//!force stop activity
			}}});
		
	}

    
}
