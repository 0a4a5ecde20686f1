package com.welnelix.led11.stubs;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Fills a gap of Robolectric, whose SystemClock.sleep only moves its clock on: a worker thread's
 * sleep takes real time, as on a phone, so the static-colour screen's loops tick every 50 ms
 * instead of spinning. The main thread keeps Robolectric's clock.
 */
@Implements(SystemClock.class)
public class ShadowSleepingSystemClock extends ShadowPausedSystemClock {

	@Implementation
	protected static void sleep(long millis) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ShadowPausedSystemClock.sleep(millis);
			return;
		}
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt ends the sleep early with the flag set again, whereas Android's
			// SystemClock.sleep sleeps out the full time first.
			Thread.currentThread().interrupt();
		}
	}
}
