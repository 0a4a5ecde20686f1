package com.welnelix.led11.jni;

/**
 * Bridge to the LED controller's native library; every command the screens send goes through
 * one of these methods.
 */
public class DataJNI {

	static {
		// Runs once, when the class is first used; if the library cannot be loaded, the class and
		// every method here are unusable.
		System.loadLibrary("led11");
	}

	/** Answers 0 when no controller is connected. */
	public native int connected();

	/** The IC length split into its high byte (type) and low byte (length). */
	public native void setcontroller(byte type, byte length);

	public native void staticcolor(byte r, byte g, byte b, int brightness);

	public native void dynamiccolor(byte[] rs, byte[] gs, byte[] bs, int brightness);

	public native void selectmode(byte mode, byte effect, byte direction, byte speed, byte brightness, byte state);

	public native void customermode(byte r, byte g, byte b, byte mode, byte[] effect, byte dir, byte speed,
			byte brightness, byte state);
}
