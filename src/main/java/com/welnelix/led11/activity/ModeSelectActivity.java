/*
 * Live control panel that sends the current LED settings through
 * SplashActivity.dataJNI.selectmode. Three wheels pick the mode, effect and direction index, two
 * seek bars set speed and brightness, the bf button toggles bf and state, and the title-bar switch
 * turns output on or off. sendMessage packs the six int fields into bytes for each send. Wheel and
 * seek-bar changes are sent only while the switch is checked. The bf button sends only while
 * sendData is true, which onResume sets and onPause clears.
 */
package com.welnelix.led11.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.welnelix.led11.R;
import com.welnelix.led11.adapter.MyImageAdapter;
import com.welnelix.led11.utils.EffectManager;
import com.welnelix.led11.view.OnWheelChangedListener;
import com.welnelix.led11.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ModeSelectActivity extends BaseActivity {
	
	WheelView modleWheelView;
	WheelView effectWheelView;
	WheelView directionWheelView;
	
	SeekBar speedSeekBar;
	SeekBar brightnessSeekBar;
	ImageButton bfButton;
	
	int modle;
	int effect;
	int direction;
	int speed = 235;
	int brightness = 255;
	/**
	 * 2 when the switch is off, 3 when it is on or bf is turned on, 4 when bf is turned off.
	 */
	int state = 1;
	boolean bf;		
	
	/**
	 * True from onResume on, false after onPause if bf was set; only the bf button checks it.
	 */
	boolean sendData = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);				
		setView(R.layout.mode_select);		
		setTitleBar("", getString(R.string.mode_select), getString(R.string.mode_select));
		
		modleWheelView = (WheelView) findViewById(R.id.modleWheelView);
		effectWheelView = (WheelView) findViewById(R.id.effectWheelView);
		directionWheelView = (WheelView) findViewById(R.id.directionWheelView);
		
		// Wheel positions index these lists, so position 0 is m1 and is sent as modle 0.
		List<Object[]> mIdList= new ArrayList<Object[]>();
		mIdList.add(new Integer[] { R.drawable.m1 });
		mIdList.add(new Integer[] { R.drawable.m2 });
		mIdList.add(new Integer[] { R.drawable.m3 });
		mIdList.add(new Integer[] { R.drawable.m4 });
		mIdList.add(new Integer[] { R.drawable.m5 });
		modleWheelView.setViewAdapter(new MyImageAdapter(this, mIdList,
				R.layout.country_layout));
		modleWheelView.addChangingListener(owcl);
		
		List<Object[]> eIdList = new ArrayList<Object[]>();
		// Fifteen effect images looked up by name, d1 to d15, so wheel position 0 is d1.
		for (int i = 1; i < 16; i++) {
			eIdList.add(new Integer[] { EffectManager.getImageId(this, "d" + i) });
		}
		effectWheelView.setViewAdapter(new MyImageAdapter(this, eIdList,
				R.layout.country_layout));
		effectWheelView.addChangingListener(owcl);
		
		List<Object[]> dIdList = new ArrayList<Object[]>();
		dIdList.add(new Integer[] { R.drawable.f1 });
		dIdList.add(new Integer[] { R.drawable.f2 });
		dIdList.add(new Integer[] { R.drawable.f3 });
		dIdList.add(new Integer[] { R.drawable.f4 });
		dIdList.add(new Integer[] { R.drawable.f5 });
		directionWheelView.setViewAdapter(new MyImageAdapter(this, dIdList,
				R.layout.country_layout));
		directionWheelView.addChangingListener(owcl);
		
		speedSeekBar=(SeekBar) findViewById(R.id.speedSeekBar); 
		speedSeekBar.setProgress(speed);
		speedSeekBar.setEnabled(false);
		speedSeekBar.setEnabled(true);
		String ms_thumbOffset = getString(R.integer.ms_thumbOffset);
		System.out.println(ms_thumbOffset+"----------------------------------------------------");
		speedSeekBar.setThumbOffset(Integer.parseInt(ms_thumbOffset));
		speedSeekBar.setOnSeekBarChangeListener(osbcl);
		
		brightnessSeekBar=(SeekBar) findViewById(R.id.brightnessSeekBar); 
		brightnessSeekBar.setProgress(brightness);
		brightnessSeekBar.setEnabled(false);
		brightnessSeekBar.setEnabled(true);
		ms_thumbOffset = getString(R.integer.ms_thumbOffset);
		System.out.println(ms_thumbOffset+"----------------------------------------------------");
		brightnessSeekBar.setThumbOffset(Integer.parseInt(ms_thumbOffset));
		brightnessSeekBar.setOnSeekBarChangeListener(osbcl);
		
		bfButton = (ImageButton) findViewById(R.id.bfButton);
		bfButton.setOnClickListener(ocl);
		
		baseLayout.switchButton.setVisibility(View.VISIBLE);
		// Checked before the listener is attached, so this does not trigger a send.
		baseLayout.switchButton.setChecked(true);
		baseLayout.switchButton.setOnCheckedChangeListener(occl);
		
	}	
	
	/*
	 * ITEM状态改变监听器
	 */
	OnWheelChangedListener owcl = new OnWheelChangedListener() {
		// The wheel's new position is stored as is in the matching field.
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			switch (wheel.getId()) {
			case R.id.modleWheelView:{
				modle = newValue;
				break;
			}
			case R.id.effectWheelView:{
				effect = newValue;
				break;
			}
			case R.id.directionWheelView:{
				direction = newValue;
				break;
			}
			}
			if(baseLayout.switchButton.isChecked()){
				sendMessage();
			}
		}
	};
	
	/*
	 * SeekBar进度改变监听器
	 */
	SeekBar.OnSeekBarChangeListener osbcl = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// While the switch is off, progress is not stored at all, so a later send uses the
			// last value recorded while it was on.
			if(baseLayout.switchButton.isChecked()){
				switch (seekBar.getId()) {
				case R.id.speedSeekBar:{
					speed = progress;
					break;
				}
				case R.id.brightnessSeekBar:{
					brightness = progress;
					break;
				}
				}
				sendMessage();
			}
		}
	};
	
	ImageButton.OnClickListener ocl = new ImageButton.OnClickListener() {
		@Override
		public void onClick(View v) {
			// bf true shows zt and sends state 3; bf false shows bf and sends state 4.
			if(bf){
				bf=false;
				bfButton.setImageResource(R.drawable.bf);
				state = 4;
			}else{
				bf = true;
				bfButton.setImageResource(R.drawable.zt);
				state = 3;
			}
			if(sendData){
				sendMessage();
			}
		}
	};
	
	CompoundButton.OnCheckedChangeListener occl = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Switching off disables the controls, shows the greyed _2 variant of the current
			// button image and sends state 2; switching on sends state 3 whatever bf is.
			if(!isChecked){
				speedSeekBar.setEnabled(false);
				brightnessSeekBar.setEnabled(false);
				if(bf){
					bfButton.setImageResource(R.drawable.zt_2);
				}else{
					bfButton.setImageResource(R.drawable.bf_2);
				}
				bfButton.setEnabled(false);
				state = 2;
			} else {
				speedSeekBar.setEnabled(true);
				brightnessSeekBar.setEnabled(true);
				if(bf){
					bfButton.setImageResource(R.drawable.zt);
				}else{
					bfButton.setImageResource(R.drawable.bf);
				}
				bfButton.setEnabled(true);
				state = 3;
			}
			sendMessage();
		}
	};
	
	private void sendMessage(){		
		System.out.println("jin_debug:modle="+modle+"--effect="+effect+"--direction="+direction+"--speed="+speed+"--brightness="+brightness+"--state="+state);
		// Each value is narrowed to a byte and keeps only its low 8 bits, so speed 235 becomes
		// -21, which is the bit pattern 0xEB.
		SplashActivity.dataJNI.selectmode((byte)modle,(byte)effect,(byte)direction,(byte)speed,(byte)brightness,(byte)state);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		sendData = true;
	}
	
	@Override
	protected void onPause() {
		// Clearing sendData first lets ocl flip bf back to false and state to 4 without sending; v
		// is not read, so null can be passed.
		if(bf){
			sendData = false;
			ocl.onClick(null);
		}
		super.onPause();
	}
}
