/*
 * Robolectric tests of startup: the config answer landing in Constants, error and versionless
 * answers being ignored, and the update, cookie and rate dialogs together with the intents their
 * buttons open. Each test launches through Launch.start, which waits for the background work, and
 * then reads dialogs from Robolectric's record of shown dialogs.
 */
package com.garridex.taxicardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garridex.exitads.ExitAd;
import com.garridex.setup.Constants;
import com.garridex.setup.PolicyDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks the button and runs pending main-thread work so that the click's effects complete. It
	 * then checks that the dialog has closed and returns the data of the next started activity, or
	 * null when the button opened nothing.
	 */
	private static String click(UnityPlayerNativeActivity activity, AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		Intent opened = shadowOf(activity).getNextStartedActivity();
		return opened == null ? null : opened.getDataString();
	}

	@Test
	public void startLandsConfigAndInitialisesNetworks() throws Exception {
		// Cleared first so that the later check proves the value came from this launch's answer.
		Constants.interstitial = "";
		Launch.start(Launch.CONFIG_URL);
		assertEquals("admob", Constants.interstitial);
		assertEquals(2, Constants.interstitial_frequency);
		assertEquals("facebook", Constants.interstitial_frequency_backup);
		// The activity creates this ad without a unit id, so it can only be loaded once the config
		// has supplied one.
		assertTrue(UnityPlayerNativeActivity.admobInterstitial.isLoaded());
		assertTrue(ExitAd.ready);
	}

	@Test
	public void errorOrVersionlessAnswerChangesNothing() throws Exception {
		// This config holds only interstitial_ad and no version, and it is served on a free port
		// picked by the system through port 0.
		File config = folder.newFolder();
		Files.writeString(new File(config, "com.garridex.taxicardriver.json").toPath(), "{\"interstitial_ad\":\"facebook\"}");
		HttpServer versionless = ConfigServer.start(config, 0);
		Constants.interstitial = "";
		// The server has no file for this path, so it answers 404.
		Launch.start("http://127.0.0.1:" + ConfigServer.PORT + "/missing.php");
		Launch.start("http://127.0.0.1:" + versionless.getAddress().getPort() + "/app.php");
		versionless.stop(0);
		// Neither answer changed the value, although the second one carried facebook.
		assertEquals("", Constants.interstitial);
		//only the rate prompt of the second launch
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void updatePromptOpensMarketOnYesAndClosesOnNo() throws Exception {
		UnityPlayerNativeActivity activity = Launch.start(Launch.CONFIG_URL);
		assertEquals("New update available", shadowOf(latestDialog()).getTitle());
		// Yes opens the package's store page through a market link.
		assertEquals("market://details?id=com.garridex.taxicardriver", click(activity, latestDialog(), AlertDialog.BUTTON_POSITIVE));
		// Each launch shows the prompt again, so a second launch is used to check that No opens
		// nothing.
		activity = Launch.start(Launch.CONFIG_URL);
		assertNull(click(activity, latestDialog(), AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void cookieDialogShowsPolicyWithOrWithoutLearnMore() throws Exception {
		UnityPlayerNativeActivity activity = Launch.start(Launch.CONFIG_URL);
		// The cookie notice is the first dialog shown at launch, and its Learn more button opens
		// cookie_link.
		AlertDialog cookie = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("This game uses cookies to show ads.", shadowOf(cookie).getMessage());
		assertEquals(Constants.cookie_link, click(activity, cookie, AlertDialog.BUTTON_NEUTRAL));

		Constants.cookie_learn_more_button_show = 0;
		PolicyDialog.show(activity);
		// Android hides an alert button that was never set, so its view is GONE.
		assertEquals(View.GONE, latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		Constants.show_cookie_dialog = 0;
		PolicyDialog.show(activity);
		// Switched off, show returns at once, so the count stays at 3: the launch's cookie notice
		// and update prompt, plus the notice shown without Learn more.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void ratePromptAsksFromSecondLaunchUntilRated() throws Exception {
		// The server has no file for this path, so these launches get no config and only the rate
		// prompt can appear.
		String noConfig = "http://127.0.0.1:" + ConfigServer.PORT + "/missing.php";
		Launch.start(noConfig);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		UnityPlayerNativeActivity activity = Launch.start(noConfig);
		// No dismisses the prompt without opening anything, yet the third launch asks again.
		assertNull(click(activity, latestDialog(), AlertDialog.BUTTON_NEGATIVE));
		activity = Launch.start(noConfig);
		assertEquals("market://details?id=com.garridex.taxicardriver", click(activity, latestDialog(), AlertDialog.BUTTON_POSITIVE));
		Launch.start(noConfig);
		// After Yes, the fourth launch shows nothing, which leaves two prompts: those of the
		// second and third launches.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
