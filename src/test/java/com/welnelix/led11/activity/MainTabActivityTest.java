/*
 * Tests of the tab host started through Phone. They cover the splash hand-over, which screen each
 * bottom radio button shows, the not-connected alert on resume, and the question shown when the
 * back key is pressed.
 */
package com.welnelix.led11.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.welnelix.led11.Phone;
import com.welnelix.led11.R;
import com.welnelix.led11.stubs.ShadowDataJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	@Test
	public void splashHandsOverToSetControllerTab() {
		MainTabActivity main = Phone.start().get();
		// The home tab's screen is expected first.
		assertTrue(main.getCurrentActivity() instanceof SetControllerActivity);
	}

	@Test
	public void eachRadioButtonShowsItsTab() {
		ActivityController<MainTabActivity> controller = Phone.start();
		MainTabActivity main = controller.get();
		assertTrue(Phone.tab(main, R.id.radio_meassage) instanceof StaticColorActivity);
		assertTrue(Phone.tab(main, R.id.radio_selfinfo) instanceof DynamicColorActivity);
		assertTrue(Phone.tab(main, R.id.radio_square) instanceof ModeSelectActivity);
		assertTrue(Phone.tab(main, R.id.radio_more) instanceof MoreActivityGroup);
		assertTrue(Phone.tab(main, R.id.radio_home) instanceof SetControllerActivity);
		// The last check returns to the home tab after visiting the other four.
		controller.destroy();
	}

	@Test
	public void resumeWithoutControllerSaysNotConnected() {
		ActivityController<MainTabActivity> controller = Phone.start();
		// No alert is expected straight after start.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		ShadowDataJNI.setConnected(false);
		// Pausing and then resuming replays the lifecycle, which is expected to check the
		// connection again.
		controller.pause().resume();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The alert is identified by its title string.
		assertEquals(controller.get().getString(R.string.not_connect), shadowOf(dialog).getTitle());
	}

	@Test
	public void backKeyAsksBeforeExit() {
		MainTabActivity main = Phone.start().get();
		// The back key is expected to be consumed and to open a dialog rather than finish the
		// host, so isFinishing stays false.
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.exit_confirm), shadowOf(dialog).getTitle());
		assertFalse(main.isFinishing());
	}
}
