package com.garridex.startads;

import android.graphics.Bitmap;

/**
 * Static holder that StartAd.init fills from a background task.
 */
public class StartAdInfo {

	//ad image of the exit dialog, null until it is downloaded
	public static Bitmap image;

}
