/*
 * Runs inside MoreActivityGroup and shows the swatch grid, whose touches go straight to the
 * controller through the static DataJNI that SplashActivity holds, with a left button that returns
 * the group to MoreActivity.
 */
package com.welnelix.led11.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.welnelix.led11.R;
import com.welnelix.led11.view.SwatchesView;

/**
 * The More tab's colour edit: touching a swatch sends its colour at full brightness.
 */
public class ColorEditActivity extends BaseActivity {

	SwatchesView swatchesView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.color_select);
		setTitleBar(getString(R.string.more), getString(R.string.color_edit), "");
		// Going back swaps the parent group's body instead of finishing, so getParent() must be a
		// MoreActivityGroup or the cast fails.
		baseLayout.leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MoreActivityGroup) getParent()).setContainerBody(MoreActivity.class);
			}
		});
		swatchesView = (SwatchesView) findViewById(R.id.swatchesView);
		swatchesView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Every event sends a command, including press, each move and release, so a drag
				// sends a stream of colours.
				int color = swatchesView.getColor((int) event.getX(), (int) event.getY());
				// Each 0 to 255 channel is cast to a byte, so values above 127 become negative
				// Java bytes with the same bits: 200 becomes -56.
				SplashActivity.dataJNI.staticcolor((byte) Color.red(color), (byte) Color.green(color),
						(byte) Color.blue(color), 255);
				return true;
			}
		});
	}
}
