/*
 * Tests of the mode selection tab: its three wheels, speed and brightness bars, play button and
 * title-bar switch. Each check reads the selectmode string recorded last, whose fields are mode,
 * effect, direction, speed, brightness and state in that order.
 */
package com.welnelix.led11.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.SeekBar;

import com.welnelix.led11.Phone;
import com.welnelix.led11.R;
import com.welnelix.led11.stubs.ShadowDataJNI;
import com.welnelix.led11.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeSelectActivityTest {

	/**
	 * Presses and releases at the given fraction of the bar's width, 5 px down, so the thumb jumps
	 * to that spot.
	 */
	static void slide(SeekBar bar, float fraction) {
		Phone.touch(bar, bar.getWidth() * fraction, 5, bar.getWidth() * fraction, 5);
	}

	@Test
	public void wheelsAndBarsSendTheMode() {
		ModeSelectActivity screen = (ModeSelectActivity) Phone.tab(Phone.start().get(), R.id.radio_square);
		// Each turn moves one wheel by whole rows, and only that wheel's field is expected to
		// change: mode 2, then effect 4, then direction 1.
		Phone.turn((WheelView) screen.findViewById(R.id.modleWheelView), 2);
		assertEquals("selectmode 2 0 0 235 255 1", ShadowDataJNI.last());
		Phone.turn((WheelView) screen.findViewById(R.id.effectWheelView), 4);
		assertEquals("selectmode 2 4 0 235 255 1", ShadowDataJNI.last());
		Phone.turn((WheelView) screen.findViewById(R.id.directionWheelView), 1);
		assertEquals("selectmode 2 4 1 235 255 1", ShadowDataJNI.last());
		SeekBar speed = (SeekBar) screen.findViewById(R.id.speedSeekBar);
		SeekBar brightness = (SeekBar) screen.findViewById(R.id.brightnessSeekBar);
		slide(speed, 0.25f);
		slide(brightness, 0.5f);
		// The progress is read back from the bars instead of being computed, because the value a
		// touch gives depends on the bar's width and padding.
		assertEquals("selectmode 2 4 1 " + speed.getProgress() + " " + brightness.getProgress() + " 1",
				ShadowDataJNI.last());
	}

	@Test
	public void playPausesAndLeavingTheTabPausesSilently() {
		MainTabActivity main = Phone.start().get();
		ModeSelectActivity screen = (ModeSelectActivity) Phone.tab(main, R.id.radio_square);
		// Starting fresh, the first press is expected to send state 3 and the second state 4. A
		// third press leaves the screen playing before the tab is left.
		screen.findViewById(R.id.bfButton).performClick();
		assertEquals("selectmode 0 0 0 235 255 3", ShadowDataJNI.last());
		screen.findViewById(R.id.bfButton).performClick();
		assertEquals("selectmode 0 0 0 235 255 4", ShadowDataJNI.last());
		screen.findViewById(R.id.bfButton).performClick();

		// Leaving the tab must add no command. The assertion message says it pauses anyway, so the
		// next press plays again with state 3.
		int sent = ShadowDataJNI.received().size();
		Phone.tab(main, R.id.radio_home);
		assertEquals(sent, ShadowDataJNI.received().size());
		Phone.tab(main, R.id.radio_square);
		screen.findViewById(R.id.bfButton).performClick();
		assertEquals("paused on leaving, so this plays", "selectmode 0 0 0 235 255 3", ShadowDataJNI.last());
	}

	@Test
	public void switchOffSendsStateTwoAndSilencesTheControls() {
		ModeSelectActivity screen = (ModeSelectActivity) Phone.tab(Phone.start().get(), R.id.radio_square);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.switchButton).getVisibility());
		// Switching off is expected to send state 2 and disable both bars and the play button.
		screen.findViewById(R.id.switchButton).performClick();
		assertEquals("selectmode 0 0 0 235 255 2", ShadowDataJNI.last());
		SeekBar speed = (SeekBar) screen.findViewById(R.id.speedSeekBar);
		assertFalse(speed.isEnabled());
		assertFalse(screen.findViewById(R.id.brightnessSeekBar).isEnabled());
		assertFalse(screen.findViewById(R.id.bfButton).isEnabled());

		// While the switch is off, neither a wheel turn nor a direct setProgress may add a
		// command.
		int sent = ShadowDataJNI.received().size();
		Phone.turn((WheelView) screen.findViewById(R.id.modleWheelView), 1);
		speed.setProgress(10);
		assertEquals(sent, ShadowDataJNI.received().size());

		// Switching back on is expected to send state 3 with mode 1, so the wheel kept the turn
		// that was made while off even though nothing was sent then.
		screen.findViewById(R.id.switchButton).performClick();
		assertEquals("selectmode 1 0 0 235 255 3", ShadowDataJNI.last());
	}
}
