/*
 * Lets the user pick a stored lighting mode from a wheel and drive the controller with it. Speed,
 * brightness and a run state go out through SplashActivity.dataJNI.customermode. onResume calls
 * setModeData, which loads modeList from ModeDB and fills the wheel. sendMessage then reads
 * modeList at selectIndex, so it depends on a resume having happened. The on/off toggle, the
 * wheel, both sliders and the play/pause button each update the shared fields speed, brightness,
 * selectIndex, state or bf and then call sendMessage. The title's save button opens
 * ModeEditActivity with the selected mode's fields.
 */
package com.welnelix.led11.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.welnelix.led11.R;
import com.welnelix.led11.adapter.MyImageAdapter;
import com.welnelix.led11.bean.Mode;
import com.welnelix.led11.db.ModeDB;
import com.welnelix.led11.utils.EffectManager;
import com.welnelix.led11.view.OnWheelChangedListener;
import com.welnelix.led11.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Customer Mode 
 *
 */

public class CustomerModeActivity extends BaseActivity {
	
	
	ToggleButton nfToggleButton;
	
	WheelView modeWheelView;

	SeekBar speedSeekBar;
	
	SeekBar brightnessSeekBar;
	
	ImageButton bfButton;
	
	ModeDB modeDB;
	
	List<Mode> modeList;
	
	/**
	 * Start value for the speed slider, and the speed sent until the user drags it.
	 */
	int speed=235;
	
	int brightness=255;
	
	int selectIndex=0;
	
	
	/**
	 * True while running (pause icon shown, state 3), false while paused (play icon shown, state
	 * 4).
	 */
	boolean bf;
	
	/**
	 * 1 打开
	 * 2 关闭
	 * 3 启动
	 * 4 暂停
	 */
	int state=1;
	
	
	/**
	 * Gates only the play/pause button's send: it is set in onResume and cleared in onPause, so
	 * the forced pause there changes state without sending.
	 */
	boolean sendData=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.customer_mode);
		setTitleBar(getString(R.string.more), getString(R.string.customer_mode),"Customize");
		modeDB=new ModeDB(this);
		baseLayout.leftButton.setOnClickListener(clickListener);
		baseLayout.rightButton.setOnClickListener(clickListener);
		nfToggleButton=(ToggleButton)findViewById(R.id.nfToggleButton);
		modeWheelView=(WheelView)findViewById(R.id.modeWheelView);
		modeWheelView.addChangingListener(owcl);
		speedSeekBar=(SeekBar)findViewById(R.id.speedSeekBar);
		speedSeekBar.setProgress(speed);
		speedSeekBar.setEnabled(false);
		speedSeekBar.setEnabled(true);

		// The thumb offset is read from a resource as text and parsed with Integer.parseInt, which
		// throws if the text is not a whole number.
		String thumbOffset=getString(R.integer.ms_thumbOffset);
		System.out.println(thumbOffset+"----------------------------------------------------");
		speedSeekBar.setThumbOffset(Integer.parseInt(thumbOffset));
		speedSeekBar.setOnSeekBarChangeListener(obcl);
		
		brightnessSeekBar=(SeekBar)findViewById(R.id.brightnessSeekBar);
		brightnessSeekBar.setProgress(brightness);
		brightnessSeekBar.setEnabled(false);
		brightnessSeekBar.setEnabled(true);
		thumbOffset=getString(R.integer.ms_thumbOffset);
		System.out.println(thumbOffset+"----------------------------------------------------");
		brightnessSeekBar.setThumbOffset(Integer.parseInt(thumbOffset));
		brightnessSeekBar.setOnSeekBarChangeListener(obcl);
		bfButton=(ImageButton)findViewById(R.id.bfButton);
		bfButton.setOnClickListener(clickListener);
		nfToggleButton.setOnCheckedChangeListener(occl);
	}
	
	/**
	 * 模式Wheel changed
	 */
	OnWheelChangedListener owcl=new OnWheelChangedListener(){
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			selectIndex=newValue;
			// While the toggle is off, scrolling only records the index; the chosen mode goes out
			// on the next send.
			if(nfToggleButton.isChecked()){
				sendMessage();

			}
		}
	};
	
	/**
	 * 控制按钮状态监听
	 */
	CompoundButton.OnCheckedChangeListener occl=new CompoundButton.OnCheckedChangeListener(){

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Turning off disables both sliders and the button and swaps to the dimmed _2 icon,
			// keeping play or pause as bf says. Turning on always sets state 3, even when bf is
			// false.
			if(!isChecked){
				speedSeekBar.setEnabled(false);
				brightnessSeekBar.setEnabled(false);
				if (bf) {
					bfButton.setImageResource(R.drawable.zt_2);
				} else {
					bfButton.setImageResource(R.drawable.bf_2);
				}
				bfButton.setEnabled(false);
				state=2;
			}else{
				speedSeekBar.setEnabled(true);
				brightnessSeekBar.setEnabled(true);
				if (bf) {
					bfButton.setImageResource(R.drawable.zt);
				} else {
					bfButton.setImageResource(R.drawable.bf);
				}
				bfButton.setEnabled(true);
				state=3;

			}
			// Sent in both branches so the controller learns off (2) or start (3).
			sendMessage();
		}
		
	};
	
	

	/**
	 * 速度改变监听
	 */
	SeekBar.OnSeekBarChangeListener obcl=new SeekBar.OnSeekBarChangeListener(){

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The speed slider's enabled flag stands for both sliders, since the toggle enables
			// and disables them together; changes while off are dropped without a send.
			if(speedSeekBar.isEnabled()){
				switch (seekBar.getId()) {
				case R.id.speedSeekBar:
					speed=progress;
					break;
				case R.id.brightnessSeekBar:
					brightness=progress;
					break;
				}
				sendMessage();
			}
		
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
	};
	
	
	/**
	 * 发送控制命令
	 */
	private void sendMessage(){
		// selectIndex is a wheel position, and it matches modeList order because setModeData
		// builds the adapter from that same list in order.
		Mode sMode=modeList.get(selectIndex);
		// Color.red/green/blue give 0–255 and the byte cast keeps the bit pattern, so 200 becomes
		// -56 (0xC8).
		byte bgclr_R= (byte)Color.red(sMode.getBcolor());
		byte bgclr_G= (byte)Color.green(sMode.getBcolor());
		byte bgclr_B= (byte)Color.blue(sMode.getBcolor());
		byte mode = (byte)sMode.getMode();
		byte dir =(byte)sMode.getDirection();
		// Ten effect slots, with -1 marking an unused slot; an "Undefined" effect leaves all ten
		// at -1.
		byte[] effect = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
		System.out.println("jin_debug:effect="+sMode.getEffect());
		if(!"Undefined".equals(sMode.getEffect())){
				String[] rids = sMode.getEffect().split(",");
				for (int i = 0; i < rids.length; i++) {
					// Each comma-separated id is mapped through EffectManager.getSeTiaoIndex, and
					// 1 is subtracted, turning a 1-based index into a 0-based one.
					effect[i]=(byte)(EffectManager.getSeTiaoIndex(this,Integer.parseInt(rids[i]))-1);
					System.out.println("jin_debug:effect="+effect[i]);
				}
		}
		System.out.println("jin_debug:bgclr_R="+bgclr_R+ "--bgclr_G="+bgclr_G+ "--bgclr_B="+bgclr_B+ "--mode="+mode+
				"--dir="+dir+"--speed="+speed+"--brightness="+brightness+"--state="+state);

		// Speed and brightness are cut to one byte each: the default speed 235 is sent as -21
		// (0xEB) and brightness 255 as -1.
		SplashActivity.dataJNI.customermode(bgclr_R, bgclr_G, bgclr_B, mode, effect, dir, (byte)speed, (byte)brightness,
			(byte)state);
	}
	

 
	/**
	 * 设置模式数据
	 */
	private void setModeData() {
		// An "Undefined" mode becomes a one-element String array. Any other mode becomes its
		// parsed ids with empty pieces skipped, so "4,,9" gives [4, 9]. The adapter gets one entry
		// per mode, in modeList order.
		List<Object[]> dataList = new ArrayList<Object[]>();
		modeList = modeDB.getAll();
		for (Mode mode : modeList) {
			if("Undefined".equals(mode.getEffect())){
				dataList.add(new String[]{mode.getEffect()});
				continue;
			}
			String[] values=mode.getEffect().split(",");
			List<Integer> idList=new ArrayList<Integer>();
			for (String value : values) {
				if(!TextUtils.isEmpty(value)){
					idList.add(Integer.parseInt(value));
				}
			}
			dataList.add(idList.toArray());
		}
		modeWheelView.setViewAdapter(new MyImageAdapter(this,dataList,R.layout.country_layout));
		// Shows five rows and restores the previous selection after each reload, which also moves
		// the wheel to match selectIndex.
		modeWheelView.setVisibleItems(5);
		modeWheelView.setCurrentItem(selectIndex);

	}
	
	/**
	 * 控制按钮监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			switch (arg0.getId()) {
				// The cast requires this screen to be hosted inside MoreActivityGroup, whose body
				// is switched back to MoreActivity.
				case R.id.titleBack:
					((MoreActivityGroup) getParent())
							.setContainerBody(MoreActivity.class);
					break;
				case R.id.titleSave:
					// Clearing MainTabActivity.CONN makes the tab host skip its connection check
					// on the next resume, when the editor returns here.
					MainTabActivity.CONN = false;
					Intent intent = new Intent(CustomerModeActivity.this,
							ModeEditActivity.class);
					Mode modeData=modeList.get(selectIndex);
					Bundle bundle=new Bundle();
					bundle.putInt("modeId", modeData.getId());
					bundle.putInt("bcolor", modeData.getBcolor());
					bundle.putInt("mode", modeData.getMode());
					bundle.putInt("direction", modeData.getDirection());
					bundle.putString("effect", modeData.getEffect());
					intent.putExtras(bundle);
					startActivity(intent);
					break;
			case R.id.bfButton:
				// Flips between running and paused: running becomes paused with state 4, paused
				// becomes running with state 3.
				if (bf) {
					bf = false;
					bfButton.setImageResource(R.drawable.bf);
					state=4;
				} else {
					bf = true;
					bfButton.setImageResource(R.drawable.zt);
					state=3;
				}
				if(sendData){
					sendMessage();
				}
				break;
			}
		}
	};
	



	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so changes saved in ModeEditActivity show up on the wheel.
		this.setModeData();
		sendData=true;
	}

	@Override
	protected void onPause() {
		// If running when leaving, the state is switched to paused through the click handler with
		// sendData cleared, so bf, the icon and state become paused but nothing is sent.
		if(bf){
			sendData=false;
			clickListener.onClick(bfButton);
		}
		super.onPause();
	}

	
}
