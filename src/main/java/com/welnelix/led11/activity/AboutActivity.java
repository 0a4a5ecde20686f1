/*
 * Shows the app name and the manifest's version name under a title bar that has only a title,
 * because both side button texts are empty and so those buttons are hidden.
 */
package com.welnelix.led11.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.welnelix.led11.R;

/**
 * The app's name and its version from the manifest.
 */
public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView has to run before setTitleBar, because setTitleBar reads the baseLayout that
		// setView builds.
		setView(R.layout.about);
		setTitleBar("", getString(R.string.app_name), "");
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The empty fallback still lets the name and version label show, with no version
			// number after them.
			version = "";
		}
		((TextView) findViewById(R.id.aboutText)).setText(getString(R.string.app_name) + "\n"
				+ getString(R.string.version) + " " + version);
	}
}
