/*
 * Robolectric tests of the ad flows after a launch against the local config server: interstitials
 * chosen by counter and fallback order, the exit dialog with its downloaded image, exit ad
 * networks, and a plain back press. A shown ad is detected from the log lines each network writes
 * under its own tag, and a quitting app is detected by the exit trap installed for the class.
 */
package com.garridex.taxicardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.garridex.exitads.ExitAd;
import com.garridex.exitads.ExitDialog;
import com.garridex.interstitialads.InterstitialActivity;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.setup.Constants;
import com.garridex.startads.StartAdInfo;

import java.security.Permission;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private UnityPlayerNativeActivity game;

	//System.exit(0) of a quitting app would end the test JVM: it throws instead
	@BeforeClass
	public static void trapExit() {
		// checkPermission accepts everything, so only exit calls are refused; the trap is removed
		// after the class so that later code can exit normally.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
	}

	@AfterClass
	public static void releaseExit() {
		System.setSecurityManager(null);
	}

	@Before
	public void launch() throws Exception {
		// The flag is static, and it is reset here so that each test starts with no exit ad marked
		// as shown.
		ExitAd.shown = false;
		game = Launch.start(Launch.CONFIG_URL);
	}

	/**
	 * fail throws an AssertionError, which this catch does not take, so a job that returns
	 * normally fails the test; walking the cause chain also accepts the exit exception when it
	 * arrives wrapped in another.
	 */
	private static void assertQuits(Runnable job) {
		try {
			job.run();
			fail("the app did not quit");
		} catch (RuntimeException quit) {
			Throwable cause = quit;
			while(cause.getCause() != null){
				cause = cause.getCause();
			}
			assertEquals("exit", cause.getMessage());
		}
	}

	//the game asks for an interstitial; returns the interstitial activity it starts, or null
	private InterstitialActivity interstitial() {
		ShowInterstitialAd.show(game);
		Intent started = shadowOf(game).getNextStartedActivity();
		return started == null ? null : Robolectric.buildActivity(InterstitialActivity.class, started).create().get();
	}

	private static boolean shown(String network) {
		// Logs are not cleared within a test, so a check also counts ads shown by earlier steps of
		// the same test.
		return !ShadowLog.getLogsForTag(network).isEmpty();
	}

	@Test
	public void interstitialShowsMainNetworkThenCrashScreen() {
		Constants.interstitial_counter = 1;
		assertTrue(interstitial().isFinishing());
		assertTrue(shown("AdMob"));
		// This is the first line under the Unity tag, so no earlier message reached the game in
		// this test.
		assertEquals("GameManager.ShowCrashScreen()", ShadowLog.getLogsForTag("Unity").get(0).msg);
		//next admob ad loaded
		assertTrue(UnityPlayerNativeActivity.admobInterstitial.isLoaded());
	}

	@Test
	public void interstitialBetweenMainAdsShowsBackupOrCrashScreen() {
		Constants.interstitial_counter = 0;
		assertTrue(interstitial().isFinishing());
		assertTrue(shown("FacebookAds"));
		assertFalse(shown("AdMob"));

		Constants.interstitial_counter = 0;
		// The first request logged one Unity message; with no backup network, the second request
		// starts no activity yet logs one more, making 2.
		Constants.interstitial_frequency_backup = "";
		assertNull(interstitial());
		assertEquals(2, ShadowLog.getLogsForTag("Unity").size());
	}

	@Test
	public void interstitialWithoutAdFallsBackThenFinishes() {
		Constants.interstitial_frequency = 1;
		// loadAd with an empty unit id leaves the AdMob ad unloaded, so the request has to fall
		// back, and the assertions expect AdBuddiz.
		UnityPlayerNativeActivity.admobInterstitial.setAdUnitId("");
		ShowInterstitialAd.loadAdmob();
		assertTrue(interstitial().isFinishing());
		assertTrue(shown("AdBuddiz"));
		//adbuddiz has shown its ad, fallback2 facebook has one
		assertTrue(interstitial().isFinishing());
		assertTrue(shown("FacebookAds"));
		//none left
		Constants.fallback2 = "";
		// The activity still starts and finishes, and AdMob has logged nothing during the whole
		// test.
		assertTrue(interstitial().isFinishing());
		assertFalse(shown("AdMob"));
	}

	@Test
	public void exitDialogShowsAdImageAndQuits() {
		// With the launch config, back opens ExitDialog as its own activity instead of finishing
		// the game.
		game.onBackPressed();
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(ExitDialog.class.getName(), started.getComponent().getClassName());
		ExitDialog dialog = Robolectric.buildActivity(ExitDialog.class, started).setup().get();
		ImageView image = dialog.findViewById(R.id.adImage);
		// The image must already have been downloaded during launch, which is why Launch waits for
		// a second background task.
		assertNotNull(StartAdInfo.image);
		assertNotNull(image.getDrawable());
		image.performClick();
		// A tap on the image opens exit_ad_url from the config.
		assertEquals(Constants.exit_ad_url, shadowOf(dialog).getNextStartedActivity().getDataString());

		dialog.findViewById(R.id.cancel).performClick();
		assertTrue(dialog.isFinishing());
		// The cancelled dialog is already finishing, so a fresh one is built from the same intent
		// for the quit checks.
		Activity quitting = Robolectric.buildActivity(ExitDialog.class, started).setup().get();
		assertQuits(() -> quitting.findViewById(R.id.quit).performClick());
		assertQuits(() -> quitting.onBackPressed());
	}

	@Test
	public void exitAdNetworkShowsAdThenQuits() {
		// With the dialog switched off, back shows an exit ad network and then quits: AdMob with
		// the config's exit value, AdBuddiz when the value is "adbuddiz", and with an empty value
		// the app quits all the same.
		Constants.show_exit_dialog = 0;
		assertQuits(() -> game.onBackPressed());
		assertTrue(shown("AdMob"));

		Constants.exit = "adbuddiz";
		assertQuits(() -> game.onBackPressed());
		assertTrue(shown("AdBuddiz"));

		Constants.exit = "";
		assertQuits(() -> game.onBackPressed());
	}

	@Test
	public void backBeforeConfigIsPlainBack() {
		// Forcing the flag off makes onBackPressed take the plain path, which finishes the game
		// activity.
		ExitAd.ready = false;
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}
}
