package com.welnelix.led11.utils;

import android.content.Context;

/**
 * The colour strips are the drawables d1 to d15.
 */
public class EffectManager {

	/** The id of the drawable with that name. */
	public static int getImageId(Context context, String name) {
		// Answers 0 when there is no drawable of that name.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** The number N of the strip dN whose drawable id is rid. */
	public static int getSeTiaoIndex(Context context, int rid) {
		// Drops the first letter, so d12 gives 12; an entry name that is not one letter followed
		// by digits throws NumberFormatException.
		return Integer.parseInt(context.getResources().getResourceEntryName(rid).substring(1));
	}
}
