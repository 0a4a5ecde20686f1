package com.welnelix.led11.stubs;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Fills a gap of Robolectric, whose TabHost only records tabs: this one lets the real code start
 * each tab's activity.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

	/** Robolectric's TabSpec stand-in is replaced the same way. */
	@Implements(TabHost.TabSpec.class)
	public static class ShadowRealTabSpec {
	}
}
