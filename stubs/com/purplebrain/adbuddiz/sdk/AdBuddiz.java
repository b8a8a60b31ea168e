// Stand-in for the AdBuddiz SDK: an ad is cached when a publisher key was set; showAd() closes it
// at once, as a user would, and tells the delegate.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {

	private static String publisherKey = "";
	private static boolean cached = false;
	private static AdBuddizDelegate delegate;

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	/**
	 * Cached at once; the real SDK downloads asynchronously.
	 */
	public static void cacheAds(Activity activity) {
		cached = !publisherKey.isEmpty();
	}

	public static boolean isReadyToShowAd(Activity activity) {
		return cached;
	}

	public static void setDelegate(AdBuddizDelegate adDelegate) {
		delegate = adDelegate;
	}

	public static void showAd(Activity activity) {
		Log.i("AdBuddiz", "ad shown: " + publisherKey);
		cached = false;
		if (delegate != null) {
			delegate.didHideAd();
		}
	}
}
