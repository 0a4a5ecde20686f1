package com.welnelix.led11.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.welnelix.led11.view.BaseLayout;

/**
 * Parent of every screen: its layout shown under the title bar that the screens draw themselves.
 */
public class BaseActivity extends Activity {

	protected BaseLayout baseLayout;

	/**
	 * Must run before setTitleBar, which reads the buttons and title of baseLayout.
	 */
	protected void setView(int layout) {
		baseLayout = new BaseLayout(this, layout);
		setContentView(baseLayout);
	}

	/** An empty text hides its button. */
	protected void setTitleBar(String left, String title, String right) {
		setButton(baseLayout.leftButton, left);
		baseLayout.titleText.setText(title);
		setButton(baseLayout.rightButton, right);
	}

	private void setButton(Button button, String text) {
		button.setText(text);
		// GONE, so a hidden button takes no room in the title bar.
		button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}
}
