/*
 * Robolectric tests of the controller setup screen. Turning its wheels raises a single confirm
 * dialog, and only after about a second with no further turn. Cancel sends nothing, and OK sends
 * one setcontroller command, which is read back from ShadowDataJNI. The about image opens a screen
 * that shows the app name and version. Each wait pairs a real Thread.sleep with a Phone.idle call,
 * because the tests rely on real time passing as well as on Phone.idle.
 */
package com.welnelix.led11.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.welnelix.led11.Phone;
import com.welnelix.led11.R;
import com.welnelix.led11.stubs.ShadowDataJNI;
import com.welnelix.led11.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetControllerActivityTest {

	@Test
	public void quickChangesAskOnceAfterTheLast() throws Exception {
		SetControllerActivity screen = (SetControllerActivity) Phone.start().get().getCurrentActivity();
		Phone.turn((WheelView) screen.findViewById(R.id.modleWheelView), 3);
		Thread.sleep(300);
		Phone.idle(300);
		Phone.turn((WheelView) screen.findViewById(R.id.lengthWheelView), 42);
		Thread.sleep(500);
		Phone.idle(700);
		// Only 800 ms of real time have passed since the second turn, so the one-second rest is
		// not over yet.
		assertNull("a change a second ago is followed by another", ShadowAlertDialog.getLatestAlertDialog());
		// This brings real time since the last turn to 1100 ms, past the rest.
		Thread.sleep(600);
		Phone.idle(300);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Two turns in quick succession must still yield exactly one dialog.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle(0);
		assertEquals("setcontroller 1 86", ShadowDataJNI.last());
	}

	/** Waits out the second's rest and answers the dialog that then shows. */
	static AlertDialog rest() throws Exception {
		// 1100 ms of real sleep is more than the one-second rest the screen waits for after the
		// last turn.
		Thread.sleep(1100);
		Phone.idle(1000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void cancelSendsNothingAndOkSendsWhatTheWheelsShow() throws Exception {
		SetControllerActivity screen = (SetControllerActivity) Phone.start().get().getCurrentActivity();
		WheelView hundreds = (WheelView) screen.findViewById(R.id.modleWheelView);
		Phone.turn(hundreds, 3);
		rest().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Phone.idle(0);
		assertTrue(ShadowDataJNI.received().isEmpty());

		// The back-and-forth turns check that, after a cancel, a fresh change raises the dialog
		// again.
		Phone.turn(hundreds, -1);
		Phone.turn(hundreds, 1);
		rest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle(0);
		assertEquals("setcontroller 1 44", ShadowDataJNI.last());
	}

	@Test
	public void aboutImageOpensNameAndVersion() {
		SetControllerActivity screen = (SetControllerActivity) Phone.start().get().getCurrentActivity();
		screen.findViewById(R.id.aboutImageView).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// The AboutActivity is built from the intent the click produced, so it gets whatever that
		// intent carries.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		String text = ((TextView) about.findViewById(R.id.aboutText)).getText().toString();
		assertTrue(text, text.contains(about.getString(R.string.app_name)) && text.endsWith(" 1.0"));
	}
}
