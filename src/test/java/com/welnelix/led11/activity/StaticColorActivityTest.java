/*
 * Robolectric tests of the static-colour tab, opened through the main tab activity. Touching the
 * swatches sends that pixel's colour, and the brightness bar resends it at the bar's progress. A
 * tilt drives a gravity ball, bounce mode moves the ball on its own, and a double tap toggles full
 * screen. Each test calls open() first to fill the shared fields, and destroy() uses the
 * controller that open() set. The sent colours are read from ShadowDataJNI's received lines.
 */
package com.welnelix.led11.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.welnelix.led11.Phone;
import com.welnelix.led11.R;
import com.welnelix.led11.stubs.ShadowDataJNI;
import com.welnelix.led11.view.SwatchesView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StaticColorActivityTest {

	/**
	 * The host tab activity's controller, kept so destroy() can end the screen after each test.
	 */
	ActivityController<MainTabActivity> controller;
	StaticColorActivity screen;
	SwatchesView swatches;
	View ball;

	/**
	 * This must be the first call in each test, because every field below and destroy() depend on
	 * it.
	 */
	void open() {
		controller = Phone.start();
		screen = (StaticColorActivity) Phone.tab(controller.get(), R.id.radio_meassage);
		swatches = (SwatchesView) screen.findViewById(R.id.swatchesView);
		ball = screen.findViewById(R.id.ballView);
	}

	/** The screen's two threads stop only when it is destroyed. */
	@After
	public void destroy() {
		controller.destroy();
	}

	/** The colours sent while the phone runs on for the given time. */
	List<String> run(long millis, List<int[]> ballPositions) throws InterruptedException {
		// The loop polls in steps of about 10 ms of real time and records the ball's left and top
		// at each step, so callers can check the path the ball took.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			Phone.idle(0);
			ballPositions.add(new int[] { ball.getLeft(), ball.getTop() });
		}
		List<String> colours = new ArrayList<String>();
		// The list is copied before it is read, since the synchronized list may still grow while
		// the loop below runs.
		for (String line : new ArrayList<String>(ShadowDataJNI.received())) {
			// The replace cuts "staticcolor 12 34 56 255" down to "12 34 56". Lines with another
			// brightness, or other commands, stay as they are.
			colours.add(line.replaceAll("^staticcolor (\\d+ \\d+ \\d+) 255$", "$1"));
		}
		return colours;
	}

	@Test
	public void touchSendsTheSwatchAndBrightnessBarResendsIt() throws Exception {
		open();
		Phone.touch(swatches, 100, 150, 100, 150);
		String colour = Phone.rgb(swatches.getColor(100, 150));
		assertEquals("staticcolor " + colour + " 255", Phone.await("staticcolor " + colour + " 255"));

		SeekBar brightness = (SeekBar) screen.findViewById(R.id.brightnessSeekBar1);
		// A touch at a third of the bar's width should leave the progress below the maximum of
		// 255.
		Phone.touch(brightness, brightness.getWidth() / 3, 5, brightness.getWidth() / 3, 5);
		assertTrue(brightness.getProgress() < 255);
		// The colour stays the same and only the brightness changes to the bar's progress.
		assertEquals("staticcolor " + colour + " " + brightness.getProgress(), ShadowDataJNI.last());
	}

	@Test
	public void tiltMovesGravityBallAndSendsColourUnderIt() throws Exception {
		// The accelerometer is added before open(), so it is in place before the screen is
		// created.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowSensors.addSensor(accelerometer);
		open();
		screen.findViewById(R.id.titleCenterButton).performClick();
		assertEquals(View.VISIBLE, ball.getVisibility());

		// The gravity reading is 2 on y and 0 on x and z, which the comment below reads as a tilt
		// toward the bottom.
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, 2, 0 }).setTimestamp(1).build());
		List<int[]> positions = new ArrayList<int[]>();
		List<String> colours = run(3000, positions);

		// Tilted towards the bottom, the ball falls down the first column and bounces there.
		Set<String> column = new HashSet<String>();
		// Every colour down the column at x = 0 is gathered, since the ball is expected to stay in
		// that column.
		for (int y = 0; y < swatches.getHeight(); y++) {
			column.add(Phone.rgb(swatches.getColor(0, y)));
		}
		int lowest = 0;
		for (int[] position : positions) {
			assertEquals(0, position[0]);
			lowest = Math.max(lowest, position[1]);
		}
		assertTrue(lowest > swatches.getHeight() / 2);
		// More than three distinct colours shows that the ball kept moving over different
		// swatches.
		assertTrue(colours.toString(), new HashSet<String>(colours).size() > 3);
		assertTrue(colours.contains("255 0 0"));
		for (String colour : colours) {
			assertTrue(colour, column.contains(colour));
			String[] rgb = colour.split(" ");
			// A near-pure red goes out as pure red.
			assertFalse(colour, rgb[0].equals("255") && !colour.equals("255 0 0")
					&& Integer.parseInt(rgb[1]) < 32 && Integer.parseInt(rgb[2]) < 85);
		}
	}

	@Test
	public void bouncingBallMovesByItselfAndTurnsAtTheEdges() throws Exception {
		open();
		// The speed is set before bounce mode is started by the right title button.
		SeekBar speed = (SeekBar) screen.findViewById(R.id.speedBar);
		speed.setProgress(30);
		screen.findViewById(R.id.titleRightButton).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.speedLayout).getVisibility());

		List<int[]> positions = new ArrayList<int[]>();
		List<String> colours = run(2500, positions);
		// These are the largest left and top values that keep the ball inside the swatches, for
		// example 400 wide with a 40 wide ball gives 360.
		int[] far = { swatches.getWidth() - ball.getWidth(), swatches.getHeight() - ball.getHeight() };
		boolean turned = false;
		// For each axis, the first sample at the far edge is found, and any later smaller sample
		// on that axis counts as a turn. A turn on one axis is enough.
		for (int axis = 0; axis < 2; axis++) {
			int hit = -1;
			for (int i = 0; i < positions.size(); i++) {
				int position = positions.get(i)[axis];
				assertTrue(position >= 0 && position <= far[axis]);
				if (position == far[axis] && hit < 0) {
					hit = position;
				}
				turned |= hit >= 0 && position < hit;
			}
		}
		assertTrue(turned);
		assertFalse(colours.isEmpty());
		Set<String> all = new HashSet<String>();
		// The swatches are sampled on a grid of about 20 by 20 steps. Pure red is added because
		// near reds go out as pure red.
		for (int x = 0; x < swatches.getWidth(); x += swatches.getWidth() / 20) {
			for (int y = 0; y < swatches.getHeight(); y += swatches.getHeight() / 20) {
				all.add(Phone.rgb(swatches.getColor(x, y)));
			}
		}
		all.add("255 0 0");
		assertTrue(colours.toString(), all.containsAll(colours));
	}

	@Test
	public void doubleTapTogglesFullScreen() throws Exception {
		open();
		MainTabActivity main = controller.get();
		// Two quick touches at the same point form a double tap.
		Phone.touch(swatches, 10, 10, 10, 10);
		Phone.touch(swatches, 10, 10, 10, 10);
		assertEquals(View.GONE, screen.findViewById(R.id.lyTitleBar).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.main_radio).getVisibility());
		// FLAG_FULLSCREEN is set on the host tab activity's window, not on the tab screen's own
		// window.
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// A real pause keeps the second pair of touches apart from the first.
		Thread.sleep(300);
		Phone.touch(swatches, 10, 10, 10, 10);
		Phone.touch(swatches, 10, 10, 10, 10);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lyTitleBar).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_radio).getVisibility());
		assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
