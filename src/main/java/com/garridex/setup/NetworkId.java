/*
 * Groups the identifiers for the Facebook, mobilecore and adbuddiz networks as public mutable
 * static strings.
 */
package com.garridex.setup;

public class NetworkId {
	
	public static String facebookID = "YOUR_FACEBOOK_APP_ID";
	public static String mobilecore = "YOUR_MOBILECORE_DEV_HASH";
	public static String adbuddiz = "YOUR_ADBUDDIZ_PUBLISHER_KEY";
	public static String facebookAds = "YOUR_FACEBOOK_PLACEMENT_ID";

}
