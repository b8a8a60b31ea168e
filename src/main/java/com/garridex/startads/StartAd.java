/*
 * Downloads the image named by the config's icon_link on a background executor and keeps the
 * decoded bitmap in StartAdInfo for later display; an exception leaves the previous image in
 * place.
 */
package com.garridex.startads;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public class StartAd {

	public static void init(Activity activity, final JSONObject jObject){
		//download the ad image off the UI thread
		AsyncTask.execute(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(jObject.getString("icon_link")).openStream();
					StartAdInfo.image = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception ex) {
				}
			}
		});
	}
}
