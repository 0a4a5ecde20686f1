/*
 * Menu screen shown inside MoreActivityGroup, with two rows. A click on setingLayout asks the
 * parent group to show CustomerModeActivity in place of this screen, and a click on aboutLayout
 * shows ColorEditActivity.
 */
package com.welnelix.led11.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.welnelix.led11.R;

public class MoreActivity extends BaseActivity {
	
	LinearLayout setingLayout;
	LinearLayout aboutLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView( R.layout.more);	
		setTitleBar("", getString(R.string.more), "");
		
		setingLayout = (LinearLayout) findViewById(R.id.setingLayout);
		aboutLayout = (LinearLayout) findViewById(R.id.aboutLayout);
		setingLayout.setOnClickListener(clickListener);
		aboutLayout.setOnClickListener(clickListener);
		
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.setingLayout:{
				// The cast throws ClassCastException unless the parent is a MoreActivityGroup.
				MoreActivityGroup mag = (MoreActivityGroup) MoreActivity.this.getParent();
				mag.setContainerBody(CustomerModeActivity.class);
				break;
			}
			case R.id.aboutLayout:{
				MoreActivityGroup mag = (MoreActivityGroup) MoreActivity.this.getParent();
				mag.setContainerBody(ColorEditActivity.class);
				break;
			}
			}
		};
	};
	
}
