package com.garridex.taxicardriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.garridex.setup.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.ConfigServer;

//Starts the app as a device would, against the config server on this machine: mvn -q test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {

	public static final String CONFIG_URL = "http://127.0.0.1:" + ConfigServer.PORT + "/app.php";
	/**
	 * Started once per JVM and never stopped, so later starts reuse it on PORT.
	 */
	private static HttpServer configServer;

	//starts the app with its config asked from serverUrl, and waits until the answer has landed
	public static UnityPlayerNativeActivity start(String serverUrl) throws Exception {
		if(configServer == null){
			configServer = ConfigServer.start(new File("stubs/config"), ConfigServer.PORT);
		}
		// Must be set before the activity is built, since onCreate starts the config request.
		Constants.server_url = serverUrl;
		UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		//config request, then the start ad image it asks for
		for(int i = 0; i < 2; i++){
			// An empty task queued on the serial executor completes only after the job ahead of
			// it. Idling the main looper then delivers that job's result.
			FutureTask<Void> done = new FutureTask<Void>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(done);
			// Twenty seconds bounds a hung request; a timeout fails the test.
			done.get(20, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		start(CONFIG_URL);
		for(Dialog dialog : ShadowDialog.getShownDialogs()){
			AlertDialog alert = (AlertDialog) dialog;
			System.out.println("DIALOG: " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage()
				+ " | " + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText()
				+ " | " + alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText()
				+ " | " + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		}
	}
}
