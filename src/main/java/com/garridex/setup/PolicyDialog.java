/*
 * Shows the cookie policy notice from the server config as an alert with an OK button and, when
 * enabled, a second button that opens the policy link in a viewer activity.
 */
package com.garridex.setup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class PolicyDialog {

	public static void show(final Context mContext) {
		if(Constants.show_cookie_dialog != 1){
			return;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setMessage(Constants.cookie_message);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		
		if(Constants.cookie_learn_more_button_show == 1){
			dialog.setNeutralButton("Learn more", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					try{
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.cookie_link)));
					} catch (Exception e){
						
					}
					// The dialog is cancelled after the attempt whether or not an activity could
					// open the link.
					dialog.cancel();
				}
			});
		}
		dialog.show();
	}
}
