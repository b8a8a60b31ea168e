/*
 * Counts app launches in private SharedPreferences named after the package. Once the count reaches
 * LAUNCHES_UNTIL_PROMPT, it asks for a store rating on every later launch until the user picks
 * Rate or Don't Ask Again. app_launched must run first, because it sets APP_PNAME, which is used
 * for both the preferences name and the store link.
 */
package com.garridex.setup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;

public class AppRater {
	/**
	 * With 1, the first launch only stores opens=1. From the second launch on, the dialog appears
	 * and the count no longer grows.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 1;
	private static String APP_PNAME = "";// Package Name
 
	public static void app_launched(Context mContext) {
		APP_PNAME = mContext.getPackageName();		
		SharedPreferences pref = mContext.getSharedPreferences(APP_PNAME, Context.MODE_PRIVATE);
		int opens = pref.getInt("opens", 0);
		int dontask = pref.getInt("dontask", 0);
 
		if(opens < LAUNCHES_UNTIL_PROMPT) {
			opens = opens + 1;
			Editor editor = pref.edit();
			editor.putInt("opens", opens);
			editor.commit();
		} else {
			if(dontask == 1){
				//dont ask user for rate 
			} else {
				showRateDialog(mContext);
			}
		}	
		
	}
 
	public static void showRateDialog(final Context mContext) {
		final SharedPreferences pref = mContext.getSharedPreferences(APP_PNAME, Context.MODE_PRIVATE);
		final Editor editor = pref.edit();
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setMessage("If you enjoy using this game, please take a moment to rate it. Thanks for your support!");
		dialog.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				//store the sign for next time
				editor.putInt("dontask", 1);
				// commit writes synchronously, so the flag is stored before the store intent
				// starts.
				editor.commit();
				// Starting the market: link throws when no app can handle it; the exception is
				// ignored and the dialog still closes.
				try{
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
				} catch (Exception e){
					
				}				
				dialog.cancel();
			}
		});
		
		dialog.setNeutralButton("Don't Ask Again", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				//store the sign for next time
				editor.putInt("dontask", 1);
				editor.commit();
				dialog.cancel();
			}
		});
		
		// Later stores nothing, so the dialog comes back on the next launch.
		dialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
}
