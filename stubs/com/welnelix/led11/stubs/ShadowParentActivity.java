package com.welnelix.led11.stubs;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Fills a gap of Robolectric, whose getParent() answers only what a test set: an activity started
 * inside a tab host or an activity group gets that parent, as on a phone.
 */
@Implements(Activity.class)
public class ShadowParentActivity extends ShadowActivity {

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
	}
}
