/*
 * Holds the app's shared mutable settings as static fields: the config server address, the values
 * filled in from the server's answer, and a running count of interstitial requests.
 */
package com.garridex.setup;

public class Constants {

	//config server, asked by Server at start
	public static String server_url = "https://apps.example/app.php";

	//values from the config server
	public static String more_link = "";
	/**
	 * PolicyDialog shows its dialog only when this is 1; any other value, including the default 0,
	 * skips it.
	 */
	public static int show_cookie_dialog = 0;
	public static String cookie_message = "";
	public static String cookie_link = "";
	/**
	 * 1 adds the Learn more button to the cookie dialog; the default 0 leaves it out.
	 */
	public static int cookie_learn_more_button_show = 0;
	public static String icon_link = "";
	public static String exit_ad_url = "";
	public static int show_exit_dialog = 0;
	public static String exit = "";
	public static int pregame_interstitial_show = 0;
	public static int show_stickeez = 0;
	public static String hide_stickeez = "";
	public static String admobUnit = "";
	public static String interstitial = "";
	public static int show_interstitial = 0;
	public static int interstitial_frequency = 1;//divisor of interstitial_counter
	public static String interstitial_frequency_backup = "";
	public static String fallback1 = "";
	public static String fallback2 = "";
	public static String fallback3 = "";
	public static String banner = "";
	public static String banner_fallback = "";

	//interstitials asked for so far
	public static int interstitial_counter = 0;

}
