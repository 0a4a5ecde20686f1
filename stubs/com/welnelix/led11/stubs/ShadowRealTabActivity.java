package com.welnelix.led11.stubs;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/**
 * Fills a gap of Robolectric, whose TabActivity only records tabs: this one lets the real code run.
 */
@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowRealActivityGroup {
}
