package com.welnelix.led11.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.welnelix.led11.R;
import com.welnelix.led11.jni.DataJNI;

/**
 * The launcher: shows the splash for a moment, then hands over to the tab host.
 */
public class SplashActivity extends Activity {

	/** The one bridge to the controller that every screen sends through. */
	public static DataJNI dataJNI = new DataJNI();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// After 1500 ms the tab host starts and the splash finishes, so back from the tabs does
		// not return to it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
				finish();
			}
		}, 1500);
	}
}
