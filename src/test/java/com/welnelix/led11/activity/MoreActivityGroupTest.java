/*
 * Tests of the More tab, whose activity group swaps screens inside one tab. They cover its entries
 * and back buttons, the custom mode screen's customermode commands, the mode editor with its
 * colour and strip pickers, the ten-strip limit, and colour edit. Robolectric starts no activity
 * on its own, so the pickers are built from the intents the screens started, and their results are
 * handed back through receiveResult.
 */
package com.welnelix.led11.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welnelix.led11.Phone;
import com.welnelix.led11.R;
import com.welnelix.led11.stubs.ShadowDataJNI;
import com.welnelix.led11.view.SwatchesView;
import com.welnelix.led11.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityGroupTest {

	/**
	 * The strip field expected when a mode has no strips: ten comma-joined slots of 255.
	 */
	static final String NO_STRIPS = " 255,255,255,255,255,255,255,255,255,255 ";

	ActivityController<MainTabActivity> controller;
	MoreActivityGroup group;

	/**
	 * Also sets controller and group for the test that calls it, and idles the looper so the
	 * swapped-in screen is in place before it is returned.
	 */
	Activity more(int entry) {
		controller = Phone.start();
		group = (MoreActivityGroup) Phone.tab(controller.get(), R.id.radio_more);
		group.getCurrentActivity().findViewById(entry).performClick();
		Phone.idle(0);
		return group.getCurrentActivity();
	}

	/** Builds the activity that the screen started, as Android would, and answers it. */
	static <T extends Activity> T started(Activity screen, Class<T> type) {
		// getNextStartedActivity removes the intent from the screen's queue, so each call consumes
		// the oldest intent not yet taken.
		return Robolectric.buildActivity(type, shadowOf(screen).getNextStartedActivity()).setup().get();
	}

	/** Hands a finished picker's result back to the screen that asked for it. */
	static void answer(Activity screen, Activity picker) {
		ShadowActivity shadow = shadowOf(picker);
		// The picker must have called finish, because that is when a real picker's result would be
		// delivered.
		assertTrue(picker.isFinishing());
		// The request for a result is also removed from its queue, so answers must pair in order
		// with the screen's startActivityForResult calls.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
				shadow.getResultCode(), shadow.getResultIntent());
	}

	static void addStrip(ModeEditActivity edit, int position) {
		edit.findViewById(R.id.addButton).performClick();
		ColorEffectActivity strips = started(edit, ColorEffectActivity.class);
		ListView list = (ListView) strips.findViewById(R.id.effectListView);
		// The row at a given position is strip d(position+1): position 2 gives d3.
		list.performItemClick(list.getChildAt(position), position, position);
		answer(edit, strips);
	}

	@Test
	public void entriesSwapTheScreenAndBackReturnsToMore() {
		// setingLayout leads to the custom mode screen and aboutLayout to colour edit, and each
		// title back button returns to More.
		assertTrue(more(R.id.setingLayout) instanceof CustomerModeActivity);
		group.getCurrentActivity().findViewById(R.id.titleBack).performClick();
		assertTrue(group.getCurrentActivity() instanceof MoreActivity);
		group.getCurrentActivity().findViewById(R.id.aboutLayout).performClick();
		assertTrue(group.getCurrentActivity() instanceof ColorEditActivity);
		group.getCurrentActivity().findViewById(R.id.titleBack).performClick();
		assertTrue(group.getCurrentActivity() instanceof MoreActivity);
	}

	@Test
	public void customModeSendsWhileSwitchedOn() {
		Activity screen = more(R.id.setingLayout);
		WheelView wheel = (WheelView) screen.findViewById(R.id.modeWheelView);
		// Child 2 is the middle row of five, which is the current item. Its first cell shows the
		// first mode's effect text, as ModeDB seeds it.
		TextView current = (TextView) ((ViewGroup) wheel.getChildAt(2)).getChildAt(0);
		assertEquals("Undefined", current.getText().toString());

		screen.findViewById(R.id.nfToggleButton).performClick();
		// The fields are red, green, blue 0, mode 0, the no-strip field and direction 0, followed
		// by speed 235, brightness 255 and state 3.
		assertEquals("customermode 0 0 0 0" + NO_STRIPS + "0 235 255 3", ShadowDataJNI.last());
		int sent = ShadowDataJNI.received().size();
		// While the switch is on, a turn to another mode is expected to send exactly one command.
		Phone.turn(wheel, 1);
		assertEquals(sent + 1, ShadowDataJNI.received().size());
		SeekBar speedBar = (SeekBar) screen.findViewById(R.id.speedSeekBar);
		ModeSelectActivityTest.slide(speedBar, 0.5f);
		int speed = speedBar.getProgress();
		assertEquals("customermode 0 0 0 0" + NO_STRIPS + "0 " + speed + " 255 3", ShadowDataJNI.last());
		screen.findViewById(R.id.bfButton).performClick();
		screen.findViewById(R.id.bfButton).performClick();
		assertEquals("customermode 0 0 0 0" + NO_STRIPS + "0 " + speed + " 255 4", ShadowDataJNI.last());

		// Switching off sends state 2, and from then on wheel turns send nothing.
		screen.findViewById(R.id.nfToggleButton).performClick();
		assertEquals("customermode 0 0 0 0" + NO_STRIPS + "0 " + speed + " 255 2", ShadowDataJNI.last());
		sent = ShadowDataJNI.received().size();
		Phone.turn(wheel, 1);
		assertEquals(sent, ShadowDataJNI.received().size());
	}

	@Test
	public void editedModeIsStoredShownAndSent() {
		CustomerModeActivity screen = (CustomerModeActivity) more(R.id.setingLayout);
		WheelView wheel = (WheelView) screen.findViewById(R.id.modeWheelView);
		// Turning by 2 makes the third mode current before the editor opens.
		Phone.turn(wheel, 2);
		screen.findViewById(R.id.titleSave).performClick();
		ModeEditActivity edit = started(screen, ModeEditActivity.class);

		edit.findViewById(R.id.colorSelectView).performClick();
		BackGroundColorActivity colours = started(edit, BackGroundColorActivity.class);
		SwatchesView swatches = (SwatchesView) colours.findViewById(R.id.swatchesView);
		// Press and release land on the same point, so the release picks the swatch at 200, 120.
		Phone.touch(swatches, 200, 120, 200, 120);
		int colour = swatches.getColor(200, 120);
		answer(edit, colours);
		// The final command expects mode 2 and direction 3 from these two clicks.
		edit.findViewById(R.id.mode3CenterButton).performClick();
		edit.findViewById(R.id.direction4CenterButton).performClick();

		// Adds d3, d5 and d3. The first is then selected and cut, leaving d5 and d3, which the
		// command carries as 4,2, one less than each strip's number.
		addStrip(edit, 2);
		addStrip(edit, 4);
		addStrip(edit, 2);
		ViewGroup strips = (ViewGroup) edit.findViewById(R.id.seTiaoLayout);
		strips.getChildAt(0).performClick();
		edit.findViewById(R.id.cutButton).performClick();
		assertEquals(2, strips.getChildCount());
		edit.findViewById(R.id.titleBack).performClick();
		assertTrue(edit.isFinishing());

		// Back from the editor, the tab host skips one connection check.
		ShadowDataJNI.setConnected(false);
		controller.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		controller.pause().resume();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Back on the custom screen, the current wheel row now holds two cells, one per strip that
		// is left.
		assertEquals(2, ((ViewGroup) wheel.getChildAt(2)).getChildCount());
		screen.findViewById(R.id.nfToggleButton).performClick();
		// Expected fields: the picked colour, mode 2, strips 4 and 2 padded with 255 to ten slots,
		// direction 3, then speed, brightness and state 3 as before.
		assertEquals("customermode " + Phone.rgb(colour) + " 2 4,2,255,255,255,255,255,255,255,255 3 235 255 3",
				ShadowDataJNI.last());
	}

	@Test
	public void eleventhStripCannotBeAdded() {
		CustomerModeActivity screen = (CustomerModeActivity) more(R.id.setingLayout);
		screen.findViewById(R.id.titleSave).performClick();
		ModeEditActivity edit = started(screen, ModeEditActivity.class);
		// Positions 0 to 9 add d1 to d10, which fills all ten slots.
		for (int i = 0; i < 10; i++) {
			addStrip(edit, i);
		}
		edit.findViewById(R.id.addButton).performClick();
		// The eleventh add starts no picker at all, and the strip row keeps its ten children.
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertEquals(10, ((ViewGroup) edit.findViewById(R.id.seTiaoLayout)).getChildCount());
	}

	@Test
	public void colourEditSendsTheTouchedSwatch() {
		Activity screen = more(R.id.aboutLayout);
		SwatchesView swatches = (SwatchesView) screen.findViewById(R.id.swatchesView);
		// A single press and release on one point, so exactly that swatch's colour is expected at
		// brightness 255.
		Phone.touch(swatches, 50, 200, 50, 200);
		assertEquals("staticcolor " + Phone.rgb(swatches.getColor(50, 200)) + " 255", ShadowDataJNI.last());
	}
}
