/*
 * Robolectric tests of the dynamic colour tab, reached from the launcher through Phone. They drive
 * the swatch grid and the brightness bar with synthetic touches and compare the full command
 * string that ShadowDataJNI recorded last.
 */
package com.welnelix.led11.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.SeekBar;

import com.welnelix.led11.Phone;
import com.welnelix.led11.R;
import com.welnelix.led11.stubs.ShadowDataJNI;
import com.welnelix.led11.view.SwatchesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicColorActivityTest {

	@Test
	public void dragSendsOneColourPerColumnEnteredAndBrightnessResendsThem() {
		DynamicColorActivity screen = (DynamicColorActivity) Phone.tab(Phone.start().get(), R.id.radio_selfinfo);
		SwatchesView swatches = (SwatchesView) screen.findViewById(R.id.swatchesView);
		// Cell sizes are truncated to whole pixels, and each drag point is aimed at the centre of
		// its cell.
		int w = swatches.getWidth() / 20, h = swatches.getHeight() / 20;
		// Column and row pairs. The second point repeats column 2 and the last point repeats
		// column 9.
		int[][] cells = { { 2, 3 }, { 2, 12 }, { 5, 7 }, { 9, 7 }, { 9, 15 } };
		float[] drag = new float[cells.length * 2];
		for (int i = 0; i < cells.length; i++) {
			drag[2 * i] = cells[i][0] * w + w / 2;
			drag[2 * i + 1] = cells[i][1] * h + h / 2;
		}
		Phone.touch(swatches, drag);

		// The second and the last point stay in a column already entered and add nothing.
		StringBuilder[] channels = { new StringBuilder(), new StringBuilder(), new StringBuilder() };
		// Indices into cells of the points that enter a new column: points 0, 2 and 3.
		int[] entered = { 0, 2, 3 };
		// The expected command has twenty comma-joined slots per channel. The entered colours come
		// first in drag order, and every unused slot is black.
		for (int i = 0; i < 20; i++) {
			int color = i < entered.length ? swatches.getColor((int) drag[2 * entered[i]], (int) drag[2 * entered[i] + 1])
					: Color.BLACK;
			int[] rgb = { Color.red(color), Color.green(color), Color.blue(color) };
			for (int c = 0; c < 3; c++) {
				channels[c].append(i == 0 ? "" : ",").append(rgb[c]);
			}
		}
		String colours = "dynamiccolor " + channels[0] + " " + channels[1] + " " + channels[2] + " ";
		// A drag is expected to send brightness 255.
		assertEquals(colours + 255, ShadowDataJNI.last());

		SeekBar brightness = (SeekBar) screen.findViewById(R.id.brightnessSeekBar1);
		Phone.touch(brightness, brightness.getWidth() / 2, 5, brightness.getWidth() / 2, 5);
		// Moving the bar is expected to resend the same colours, with the bar's progress as the
		// brightness.
		assertEquals(colours + brightness.getProgress(), ShadowDataJNI.last());
	}

	@Test
	public void brightnessBeforeAnyDragSendsNothing() {
		DynamicColorActivity screen = (DynamicColorActivity) Phone.tab(Phone.start().get(), R.id.radio_selfinfo);
		SeekBar brightness = (SeekBar) screen.findViewById(R.id.brightnessSeekBar1);
		Phone.touch(brightness, brightness.getWidth() / 2, 5, brightness.getWidth() / 2, 5);
		// Before any colours are entered, the bar is expected to send no command at all.
		assertTrue(ShadowDataJNI.received().isEmpty());
	}
}
