/*
 * Started for a result by a screen that needs a colour, it answers from the swatch grid's touch
 * listener and finishes as soon as it has set the result.
 */
package com.welnelix.led11.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.welnelix.led11.R;
import com.welnelix.led11.view.SwatchesView;

/**
 * Picks a mode's background colour: touching a swatch returns its colour as the extra "color".
 */
public class BackGroundColorActivity extends BaseActivity {

	SwatchesView swatchesView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.color_select);
		setTitleBar("", getString(R.string.background_color), "");
		swatchesView = (SwatchesView) findViewById(R.id.swatchesView);
		swatchesView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only the release picks a colour, so the point where the finger is lifted
				// decides: pressing on one swatch and lifting on another returns the second
				// swatch.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					setResult(RESULT_OK, new Intent().putExtra("color",
							swatchesView.getColor((int) event.getX(), (int) event.getY())));
					finish();
				}
				// The press and the moves are consumed too, because a listener that declined the
				// ACTION_DOWN would not be sent the moves or the release.
				return true;
			}
		});
	}
}
