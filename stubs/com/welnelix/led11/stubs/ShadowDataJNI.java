package com.welnelix.led11.stubs;

import com.welnelix.led11.jni.DataJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the LED controller and its native library, which can't be had here: it takes
 * DataJNI's six calls as the controller would, prints each command it receives as one line, such
 * as "controller <- staticcolor 255 0 0 255" (bytes unsigned, arrays comma-joined), and keeps it.
 */
@Implements(DataJNI.class)
public class ShadowDataJNI {

	private static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private static boolean present = true;

	/** A test's own call: whether a controller is there. */
	public static void setConnected(boolean connected) {
		present = connected;
	}

	/** Every command received, oldest first. */
	public static List<String> received() {
		return received;
	}

	/** The last command received, or null. */
	public static String last() {
		return received.isEmpty() ? null : received.get(received.size() - 1);
	}

	/** A new phone: no commands yet, a controller there. */
	public static void reset() {
		received.clear();
		present = true;
	}

	private static void receive(String command, Object... values) {
		StringBuilder line = new StringBuilder(command);
		for (Object value : values) {
			line.append(' ').append(value instanceof byte[] ? join((byte[]) value) : value);
		}
		received.add(line.toString());
		System.out.println("controller <- " + line);
	}

	private static String join(byte[] values) {
		StringBuilder text = new StringBuilder();
		for (byte value : values) {
			text.append(text.length() == 0 ? "" : ",").append(value & 0xff);
		}
		return text.toString();
	}

	@Implementation
	protected int connected() {
		return present ? 1 : 0;
	}

	@Implementation
	protected void setcontroller(byte type, byte length) {
		receive("setcontroller", type & 0xff, length & 0xff);
	}

	@Implementation
	protected void staticcolor(byte r, byte g, byte b, int brightness) {
		receive("staticcolor", r & 0xff, g & 0xff, b & 0xff, brightness);
	}

	@Implementation
	protected void dynamiccolor(byte[] rs, byte[] gs, byte[] bs, int brightness) {
		receive("dynamiccolor", rs, gs, bs, brightness);
	}

	@Implementation
	protected void selectmode(byte mode, byte effect, byte direction, byte speed, byte brightness, byte state) {
		receive("selectmode", mode & 0xff, effect & 0xff, direction & 0xff, speed & 0xff, brightness & 0xff,
				state & 0xff);
	}

	@Implementation
	protected void customermode(byte r, byte g, byte b, byte mode, byte[] effect, byte dir, byte speed,
			byte brightness, byte state) {
		receive("customermode", r & 0xff, g & 0xff, b & 0xff, mode & 0xff, effect, dir & 0xff, speed & 0xff,
				brightness & 0xff, state & 0xff);
	}
}
