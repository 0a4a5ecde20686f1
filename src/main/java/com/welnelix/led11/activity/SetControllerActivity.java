/*
 * Lets the user choose a controller size with two wheels, one for hundreds (0 to 900) and one for
 * units (0 to 99), and sends the total to the native layer. Both wheels share one change listener.
 * It stores the chosen wheel index and shows a prebuilt confirmation dialog once scrolling has
 * paused for about a second. Confirming combines the two indexes into one number and passes its
 * high and low bytes to SplashActivity.dataJNI.setcontroller. Cancelling sends nothing.
 */
package com.welnelix.led11.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.welnelix.led11.R;
import com.welnelix.led11.adapter.MyImageAdapter;
import com.welnelix.led11.view.OnWheelChangedListener;
import com.welnelix.led11.view.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SetControllerActivity extends BaseActivity {

	WheelView modleWheelView,lengthWheelView;
	ImageView aboutImageView;
	AlertDialog alertDialog;
	
	/**
	 * These hold the selected wheel indexes, not the displayed labels, so modle index i stands for
	 * i*100.
	 */
	byte modle=0 ,length=0;
	long sysTime=0;
	int IC_length;
	byte send_chipLength;
	byte send_chiptype;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.set_controller);
		setTitleBar("",getString(R.string.set_controller),"");//设置标题栏


		modleWheelView = (WheelView) findViewById(R.id.modleWheelView);
		lengthWheelView = (WheelView) findViewById(R.id.lengthWheelView);
		aboutImageView=(ImageView)findViewById(R.id.aboutImageView);
		
		aboutImageView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(SetControllerActivity.this, AboutActivity.class);
				startActivity(intent);
			}
		});
		// Units wheel rows run from 0 to 99, each a one-element String array, the same row format
		// given to both adapters.
		List<Object[]> lengthData=new ArrayList<Object[]>();	
		for(int i=0;i<100;i++)
			lengthData.add(new String[] { i + "" });
		// On the hundreds wheel, row i shows i*100, which is why the confirm handler multiplies
		// the index by 100.
		List<Object[]> modelData=new ArrayList<Object[]>();	
		modelData.add(new String[] { "0" });
		modelData.add(new String[] { "100" });
		modelData.add(new String[] { "200" });
		modelData.add(new String[] { "300" });
		modelData.add(new String[] { "400" });
		modelData.add(new String[] { "500" });
		modelData.add(new String[] { "600" });
		modelData.add(new String[] { "700" });
		modelData.add(new String[] { "800" });
		modelData.add(new String[] { "900" });
		

		modleWheelView.setViewAdapter(new MyImageAdapter(this, modelData,
				R.layout.setconn_layout));
		lengthWheelView.setViewAdapter(new MyImageAdapter(this, lengthData,
				R.layout.setconn_layout));
		modleWheelView.setVisibleItems(5);
		// Both wheels start at row 0, matching the initial modle and length of 0.
		modleWheelView.setCurrentItem(0);
		lengthWheelView.setVisibleItems(5);
		lengthWheelView.setCurrentItem(0);
		

		//给组件添加 OnWheelChangedListener 事件
		modleWheelView.addChangingListener(owcl);
		lengthWheelView.addChangingListener(owcl);
		
//		 POP提示框
		alertDialog = new AlertDialog.Builder(this)
        		.setTitle(getString(R.string.set_controller))
        		.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int whichButton) {
				     	System.out.println("jin_debug:modle:"+modle+"--------length:"+length);
				     	// Example: hundreds index 3 and units 45 give 345, which is 0x159; the
				     	// largest choice, 9 and 99, gives 999.
				     	IC_length =length+modle*100;
				     	// The low byte goes as the chip length: 345 yields 0x59, and 999 yields
				     	// 0xE7, which the byte cast stores as -25 with the same bits.
				     	send_chipLength= (byte) (IC_length & 0xff);
				     	// The high byte goes as the chip type: 1 for 345, and never above 3
				     	// because the total stays below 1000.
				     	send_chiptype= (byte) ((IC_length >>8)& 0xff);
				     	SplashActivity.dataJNI.setcontroller(send_chiptype, send_chipLength);
				    }
				})
				.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
				     public void onClick(DialogInterface dialog,
				      int whichButton) {
				    }
				}).create();// 创建
	}

	// lengthWheelView和modleWheelView的 OnWheelChangedListener 事件
	// 滚动停止约1秒后弹出确认框
	OnWheelChangedListener owcl = new OnWheelChangedListener(){
		// Both wheels share this listener, so the view id decides which value is updated.
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			switch(wheel.getId()){
				case R.id.modleWheelView:
					// The index (0 to 9 or 0 to 99) always fits in a byte, so the parse cannot
					// overflow.
					modle=Byte.parseByte(newValue+"");
					break;
				case R.id.lengthWheelView:
					length=Byte.parseByte(newValue+"");
					break;
			}
			// Each change stamps the time and queues a check one second later. Only the last
			// change's check sees more than 999 ms elapsed, so a fast scroll opens the dialog
			// once, after it settles, unless the screen has been left meanwhile.
			sysTime=new Date().getTime();
			Handler handler=new Handler();
			Runnable showDialog=new Runnable(){
				public void run() {
					if(!isFinishing() && (new Date().getTime()-sysTime)>999)
						alertDialog.show();
				}
			};
			handler.postDelayed(showDialog, 1000);
		}};

}
