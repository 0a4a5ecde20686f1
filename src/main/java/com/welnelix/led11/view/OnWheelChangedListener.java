package com.welnelix.led11.view;

/**
 * Told of each change of a wheel's current item.
 */
public interface OnWheelChangedListener {
	/**
	 * Not called when the item is set to the one it already has.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
