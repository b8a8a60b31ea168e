/*
 * Fetches remote ad and app settings from Constants.server_url on a background thread and applies
 * them to the shared Constants fields on the UI thread. doInBackground sends the package name,
 * numeric app version and a timestamp. It returns the body, "error" for a non-200 status, or "" on
 * an exception. onPostExecute parses the JSON and copies each known key into Constants,
 * initialising ExitAd and ShowInterstitialAd right after their network names arrive. It then shows
 * the policy dialog, starts StartAd, and offers an update when the server's version is higher.
 */
package com.garridex.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.garridex.exitads.ExitAd;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.startads.StartAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Server extends AsyncTask<String, Void, String> {

	/**
	 * Parsed from versionName, so a name like "1.2" fails integer parsing and becomes -1.
	 */
	private int version;
	private String packageName;
	Context context;
	Activity activity;
	
	public Server(Context context,Activity activity,String banner_vertical,String banner_horizontal){
		
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = Integer.parseInt(pInfo.versionName);
		} catch (Exception ex) {
			Log.i("APP_VERSION_EXCEPTION",ex.toString());
			version = -1;
		}
		
		Log.i("APP_VERSION",version+"");
		
		packageName = context.getPackageName();
		
		this.context = context;
		this.activity = activity;

	}

	@Override
	protected String doInBackground(String... urls) {

		String response = "";
			// The millisecond timestamp makes each request URL different, which keeps HTTP caches
			// from returning an earlier reply.
			String url = Constants.server_url + "?id=" + packageName + "&v=" + version + "&t="
					+ System.currentTimeMillis();
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			try {
				HttpResponse httpResponse = client.execute(httpGet);
				InputStream content = httpResponse.getEntity().getContent();
				// Matches "200" anywhere in the status line text, for example "HTTP/1.1 200 OK".
				// Any other status returns "error" without reading the body.
				if (httpResponse.getStatusLine().toString().contains("200")) {
					BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
					String s = "";
					while ((s = buffer.readLine()) != null) {
						response += s;
					}
				} else {
					response = "error";
				}

			} catch (Exception e) {
				// An exception leaves response as "", which onPostExecute ignores in the same way
				// as "error".
				e.printStackTrace();
			}

		return response;
	}

	@Override
	public void onPostExecute(String result) {
		if (!result.equals("error") && !result.equals("")) {

			try {
				JSONObject jObject = new JSONObject(result);

				// version is the only required key. If it is missing or not an integer, the outer
				// catch skips every setting, dialog and update below.
				appVersionServer = Integer.parseInt(jObject.getString("version"));		
				
				//more_link
				try {
					// Every other key has its own try, so a missing or malformed key keeps the
					// current Constants value and the remaining keys still apply.
					Constants.more_link = jObject.getString("more_link");
				} catch (Exception ex) {
				}
				
				//show_cookie_dialog
				try {
					Constants.show_cookie_dialog = Integer.parseInt(jObject.getString("show_cookie_dialog"));
				} catch (Exception ex) {

				}
				
				//cookie_message
				try {
					Constants.cookie_message = jObject.getString("cookie_message");
				} catch (Exception ex) {

				}
				
				//cookie_link
				try {
					Constants.cookie_link = jObject.getString("cookie_link");
				} catch (Exception ex) {

				}
				
				//cookie_learn_more_button_show
				try {
					Constants.cookie_learn_more_button_show = Integer.parseInt(jObject.getString("cookie_learn_more_button_show"));
				} catch (Exception ex) {

				}
				
				//icon_link
				try {
					Constants.icon_link = jObject.getString("icon_link");
				} catch (Exception ex) {
				}
				
				//exit_ad_url
				try {
					Constants.exit_ad_url = jObject.getString("exit_ad_url");
				} catch (Exception ex) {
				}
				
				//show_exit_dialog
				try {
					Constants.show_exit_dialog = Integer.parseInt(jObject.getString("show_exit_dialog"));
				} catch (Exception ex) {
				}
				
				//exit
				try {
					Constants.exit = jObject.getString("exit_ad"); 
					// ExitAd.init reads Constants.show_exit_dialog, so that value must be parsed
					// above. If exit_ad is missing, init is skipped.
					ExitAd.init(activity);
				} catch (Exception ex) {
				}

				//pregame_interstitial_show
				try {
					Constants.pregame_interstitial_show = Integer.parseInt(jObject.getString("pregame_interstitial_show"));
				} catch (Exception ex) {

				}				
								
				//show_stickeez	
				try {
					Constants.show_stickeez = Integer.parseInt(jObject.getString("show_stickeez"));
				} catch (Exception ex) {
				}

				//hide_stickeez
				try {
					Constants.hide_stickeez = jObject.getString("hide_stickeez");
				} catch (Exception ex) {
				}
				
				//admob_unit
				try {
					Constants.admobUnit = jObject.getString("admob_unit");
				} catch (Exception ex) {
				}

				//interstitial
				try {
					Constants.interstitial = jObject.getString("interstitial_ad");
					// ShowInterstitialAd.init uses Constants.admobUnit, read just above. A missing
					// interstitial_ad key skips loading the first AdMob ad.
					ShowInterstitialAd.init(activity);
				} catch (Exception ex) {
				}
				
				//show_interstitial
				try {
					Constants.show_interstitial = Integer.parseInt(jObject.getString("show_interstitial"));
				} catch (Exception ex) {
				}
				
				//interstitial_frequency
				try {
					// ShowInterstitialAd.show divides by this value, so 0 would make its modulo
					// throw.
					Constants.interstitial_frequency = Integer.parseInt(jObject.getString("interstitial_frequency"));
				} catch (Exception ex) {
				}
				
				//interstitial_frequency_backup
				try {
					Constants.interstitial_frequency_backup = jObject.getString("interstitial_frequency_backup");
				} catch (Exception ex) {
				}
				
				//fallback1
				try {
					Constants.fallback1 = jObject.getString("fallback1");
				} catch (Exception ex) {
				}
				
				//fallback2
				try {
					Constants.fallback2 = jObject.getString("fallback2");
				} catch (Exception ex) {
				}
				
				//fallback3
				try {
					Constants.fallback3 = jObject.getString("fallback3");
				} catch (Exception ex) {
				}
				
				//banner
				try {
					Constants.banner = jObject.getString("banner");		
					try {
						// banner_fallback is read only when banner is present.
						Constants.banner_fallback = jObject.getString("banner_fallback");
					} catch (Exception ex) {
					}	
					
				} catch (Exception ex) {
				}
	
				// Reached only after version parsed. StartAd gets the whole JSON object and reads
				// its own keys from it.
				PolicyDialog.show(context);			
				StartAd.init(activity,jObject);

				// Example: installed version 3 with server version 4 shows the dialog; with
				// version -1, any non-negative server version does.
				if (appVersionServer > version) {
					showUpdateDialog();
				}

			} catch (Exception e) {
				
			}

		}

	}

	/**
	 * Set only in onPostExecute, and stays 0 until a reply with a valid version arrives.
	 */
	public int appVersionServer;

	/**
	 * Yes opens the store page for this package; No only closes the dialog.
	 */
	DialogInterface.OnClickListener startDialogClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			Intent browserIntent;
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:// Yes
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
				context.startActivity(browserIntent);
				break;
			case DialogInterface.BUTTON_NEGATIVE:// No
				break;
			}
		}
	};

	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("New update available");
		builder.setMessage("Please update the aplication.").setPositiveButton("Yes", startDialogClickListener).setNegativeButton("No", startDialogClickListener).show();
	}

}
