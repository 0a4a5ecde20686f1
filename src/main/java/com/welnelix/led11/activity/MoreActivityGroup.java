/*
 * Hosts child activities inside containerBody and starts with MoreActivity. setContainerBody
 * clears the container and shows the decor view of the activity started for the given class.
 */
package com.welnelix.led11.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.welnelix.led11.R;

public class MoreActivityGroup extends ActivityGroup {
	
	LinearLayout containerBody;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moregroup);
		containerBody=(LinearLayout) findViewById(R.id.containerBody);
		setContainerBody(MoreActivity.class);
	}
	
    @SuppressWarnings("deprecation")
	public void setContainerBody(Class<?> cls) {
    	containerBody.removeAllViews();
    	// Every child is started under the same id "module", so the local activity manager tracks
    	// only one child at a time.
    	containerBody.addView(getLocalActivityManager().startActivity("module",new Intent(this,cls)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
    
}
