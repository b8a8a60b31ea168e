/*
 * Shows the exit screen that ExitAd.show opens when Constants.show_exit_dialog is 1. It is an
 * untitled activity with an optional promo image and buttons to open the ad link, quit the whole
 * app or go back. Quitting and pressing back both finish this screen and then call ExitAd.QuitApp,
 * which ends the process.
 */
package com.garridex.exitads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.garridex.setup.Constants;
import com.garridex.startads.StartAdInfo;
import com.garridex.taxicardriver.R;

public class ExitDialog extends Activity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit_dialog);
		
		ImageView adImage = findViewById(R.id.adImage);
		// Until StartAdInfo holds a bitmap, the image keeps whatever the layout defines.
		if(StartAdInfo.image != null){
			adImage.setImageBitmap(StartAdInfo.image);
		}		
	
	}
	
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.adImage:{
			    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.exit_ad_url));
			    startActivity(browserIntent);
			    break;
			}
			case R.id.quit:{
				finish();
				ExitAd.QuitApp();
				break;
			}
			case R.id.cancel:{
				finish();
				break;
			}
		}		
	}
	
	@Override
	public void onBackPressed() {		
		finish();
		ExitAd.QuitApp();
	}
	
}
