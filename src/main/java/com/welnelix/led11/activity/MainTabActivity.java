/*
 * Hosts the app's five screens as tabs of a TabHost, each launched from an Intent. Five radio
 * buttons act as the tab bar, each mapped to one tab tag. onCreate builds an exit-confirmation
 * dialog and a not-connected dialog, registers the radio listeners, then creates the tabs in
 * setupIntent, which also assigns mHost for the radio handler. On each resume it asks the native
 * layer whether a controller is connected, unless another screen has cleared CONN. The back key is
 * taken over to show the exit dialog.
 */
package com.welnelix.led11.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.welnelix.led11.R;

public class MainTabActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {

	private TabHost mHost;
	
	private Intent setControllerActivityIntent;
	
	private Intent staticColorActivityIntent;
	
	private Intent dynamicColorActivityIntent;
	
	private Intent modeSelectActivityIntent;
	
	private Intent moreActivityIntent;
	
	AlertDialog alertDialog;
	
	AlertDialog connDialog;
	
	/**
	 * Shared across screens: a screen clears it before starting another activity, and the next
	 * onResume here then skips the connection check and sets it back to true.
	 */
	public static boolean CONN=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintabs);
		setControllerActivityIntent = new Intent(this, SetControllerActivity.class);
		staticColorActivityIntent = new Intent(this, StaticColorActivity.class);
		dynamicColorActivityIntent = new Intent(this, DynamicColorActivity.class);
		modeSelectActivityIntent = new Intent(this, ModeSelectActivity.class);
		moreActivityIntent = new Intent(this, MoreActivityGroup.class);
		alertDialog=new AlertDialog.Builder(this)
		   .setIcon(R.drawable.ic_help)
		   .setTitle(getString(R.string.exit_confirm))
		   .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton){
		     // System.exit ends the whole process rather than just finishing this activity.
		     System.exit(0);
		    }
		   })
		   .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
		    // Cancel does nothing beyond the dialog closing.
		    public void onClick(DialogInterface dialog, int whichButton){
		    }
		   })
		   .create();
		
		connDialog=new AlertDialog.Builder(this)
		   .setIcon(R.drawable.ic_help)
		   .setTitle(getString(R.string.not_connect))
		   .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton){
		    }
		   })
		   .create();
		initRadios();
		setupIntent();
	}

	private void initRadios() {
		((RadioButton) findViewById(R.id.radio_home)).setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_meassage)).setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_selfinfo)).setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_square)).setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_more)).setOnCheckedChangeListener(this);
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The button being unchecked also calls this, so acting only on the checked one switches
		// tabs once per selection.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_home:
				// These tags must equal those given in setupIntent: home opens the controller
				// setup tab, meassage static colour, selfinfo dynamic colour, square mode select,
				// more the More group.
				mHost.setCurrentTabByTag("mblog_tab");
				break;
			case R.id.radio_meassage:
				mHost.setCurrentTabByTag("message_tab");
				break;
			case R.id.radio_selfinfo:
				mHost.setCurrentTabByTag("userinfo_tab");
				break;
			case R.id.radio_square:
				mHost.setCurrentTabByTag("search_tab");
				break;
			case R.id.radio_more:
				mHost.setCurrentTabByTag("more_tab");
				break;
			}
		}
	}

	private void setupIntent() {
		// Tabs are added in this order, each labelled from a string resource and backed by its
		// activity intent.
		this.mHost = this.getTabHost();
		mHost.addTab(buildTabSpec("mblog_tab", R.string.set_controller, setControllerActivityIntent));
		mHost.addTab(buildTabSpec("message_tab", R.string.static_color, staticColorActivityIntent));
		mHost.addTab(buildTabSpec("userinfo_tab", R.string.dynamic_color, dynamicColorActivityIntent));
		mHost.addTab(buildTabSpec("search_tab", R.string.mode_select, modeSelectActivityIntent));
		mHost.addTab(buildTabSpec("more_tab", R.string.more, moreActivityIntent));
	}
	
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, final Intent content) {
		return mHost.newTabSpec(tag).setIndicator(this.getString(resLabel)).setContent(content);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(CONN){
			// A result of 0 counts as not connected. The dialog only informs, and its OK button
			// just closes it.
			if(SplashActivity.dataJNI.connected()==0){
				connDialog.show();
			}
		}
		CONN=true;
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both the down and the up event of the back key are consumed here, so the default back
		// handling never finishes the activity; leaving goes through the dialog's OK.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			alertDialog.show();
			return true;
		}
		return super.dispatchKeyEvent(event);

	}
}
