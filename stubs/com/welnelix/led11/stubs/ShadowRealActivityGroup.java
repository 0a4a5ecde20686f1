package com.welnelix.led11.stubs;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/**
 * Fills a gap of Robolectric: with no methods of its own, it lets ActivityGroup's real code start
 * its screens.
 */
@Implements(ActivityGroup.class)
public class ShadowRealActivityGroup extends ShadowParentActivity {
}
