package com.welnelix.led11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.welnelix.led11.activity.MainTabActivity;
import com.welnelix.led11.activity.SplashActivity;
import com.welnelix.led11.stubs.ShadowDataJNI;
import com.welnelix.led11.view.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Drives the app as a user would: the launcher, the tabs and touches. */
public class Phone {

	/** Launches the app as Android does and lets the splash hand over to the tab host. */
	public static ActivityController<MainTabActivity> start() {
		// Cleared before each launch, so commands from an earlier test do not show.
		ShadowDataJNI.reset();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Matches the splash's 1500 ms delay, so the handover has run.
		idle(1500);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		// Only the started intent is carried over; the tab host is built fresh from it.
		return Robolectric.buildActivity(MainTabActivity.class, next).setup();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Checks a tab's radio button and answers the screen the tab host then shows. */
	public static Activity tab(MainTabActivity main, int radio) {
		((CompoundButton) main.findViewById(radio)).setChecked(true);
		// Runs the work the check posted, so the tab's screen is in place.
		idle(0);
		return main.getCurrentActivity();
	}

	/** A colour as the controller's lines print it. */
	public static String rgb(int color) {
		return Color.red(color) + " " + Color.green(color) + " " + Color.blue(color);
	}

	/** Waits, as the phone runs on, until the controller's last command is the given one. */
	public static String await(String command) throws InterruptedException {
		// At most 150 tries of 20 ms, about 3 s, then answers whatever came last.
		for (int i = 0; i < 150 && !command.equals(ShadowDataJNI.last()); i++) {
			Thread.sleep(20);
			idle(0);
		}
		return ShadowDataJNI.last();
	}

	/** Drags a wheel up (or down, for fewer rows than none) by the given number of its five rows. */
	public static void turn(WheelView wheel, int rows) {
		// Starts at y 200 and goes half a row past the target, so the wheel's truncation lands on
		// exactly that many rows; e.g. 2 rows of 40 px end at y 100.
		float y = 200 - (rows + Math.signum(rows) / 2) * (wheel.getHeight() / 5);
		touch(wheel, 10, 200, 10, y, 10, y);
	}

	/** A touch: the first point is the press, the last the release, those between are moves. */
	public static void touch(View view, float... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			// With two points the first is the press and the second the release; a single point is
			// only a press.
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, action, xy[i], xy[i + 1], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		idle(0);
	}
}
