/*
 * A vertical LinearLayout that inflates the shared title bar into itself, keeps public references
 * to the bar's controls so each screen can set them up, and then adds the screen's own layout
 * below the bar.
 */
package com.welnelix.led11.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welnelix.led11.R;

/**
 * A screen's whole view: the title bar with its controls, and the screen's own layout under it.
 */
public class BaseLayout extends LinearLayout {

	public Button leftButton, rightButton;
	public TextView titleText;
	public ToggleButton switchButton;
	public RadioGroup lyButtonGroup;
	public RadioButton titleLeftButton, titleCenterButton, titleRightButton;

	public BaseLayout(Context context, int layout) {
		super(context);
		setOrientation(VERTICAL);
		// Inflating with this as the root attaches the bar's views directly, which is why the
		// findViewById calls below can find them.
		inflate(context, R.layout.title_bar, this);
		leftButton = (Button) findViewById(R.id.titleBack);
		rightButton = (Button) findViewById(R.id.titleSave);
		titleText = (TextView) findViewById(R.id.titleText);
		switchButton = (ToggleButton) findViewById(R.id.switchButton);
		lyButtonGroup = (RadioGroup) findViewById(R.id.lyButtonGroup);
		titleLeftButton = (RadioButton) findViewById(R.id.titleLeftButton);
		titleCenterButton = (RadioButton) findViewById(R.id.titleCenterButton);
		titleRightButton = (RadioButton) findViewById(R.id.titleRightButton);
		// The screen layout is inflated with no root and added separately, so that it can be given
		// its own LayoutParams.
		View content = inflate(context, layout, null);
		// Height 0 with weight 1 lets the content take all of the height the title bar leaves.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}
}
