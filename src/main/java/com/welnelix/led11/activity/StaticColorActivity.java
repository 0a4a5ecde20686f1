/*
 * Picks a static LED colour from a colour swatch and streams it, with the brightness slider value,
 * to the native layer through SplashActivity.dataJNI.staticcolor. Three title buttons choose the
 * mode: sampling under the finger, a ball rolled by the accelerometer, or a ball bouncing at a
 * speed taken from speedBar. One background thread moves the ball every 50 ms and hands the
 * positions to handlerRun for layout on the UI thread. A second thread samples the colour whenever
 * x or y has changed. Both loops idle while onThisPage is false and end once onDestroy clears
 * threadRun, and a double tap on the swatch toggles full screen.
 */
package com.welnelix.led11.activity;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.welnelix.led11.R;
import com.welnelix.led11.view.SwatchesView;

import java.util.Date;

/**
 * 设置静态颜色 功能页
 */
public class StaticColorActivity extends BaseActivity {
	int mark=1;

	SeekBar brightnessSeekBar, speedBar;
	SwatchesView swatchesView;
	ImageView ballView;
	LinearLayout speedLayout;
	
	SensorManager mSensorManager = null;
    Sensor      mSensor = null;

    /**
     * x,y hold the latest ball or touch position, written by the ball thread or the touch listener
     * and read by the colour thread; ox,oy hold the position last sampled, so a colour is sent
     * only after a change.
     */
    int x,y,ox,oy;
    /**
     * Time of the previous ACTION_UP on the swatch, used to detect a double tap.
     */
    public long touchTime;
    
	int xSpeed, ySpeed;// 控制速度
	float xAcceleration, yAcceleration;// 控制加速度
	int brightness = 255;// 亮度
	boolean threadRun = true, onThisPage = true;// threadRun为线程循环的重要标志
	int r = 255, g = 255, b = 255;// rgb值
	/**
	 * This is 0 in touch mode and 1 in either ball mode; only 1 enables the near-red snapping in
	 * setColor.
	 */
	int ball_flag;//球的状态
	boolean isFullScreen=false;//全屏标志位
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.static_color);
		baseLayout.lyButtonGroup.setVisibility(View.VISIBLE);

		setTitleBar("", "", "");
		
		View view=baseLayout.findViewById(R.id.centerLayout);
		ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
		// Stretches the centre layout to the full display width.
		layoutParams.width=this.getWindowManager().getDefaultDisplay().getWidth();
		view.setLayoutParams(layoutParams);
		
		brightnessSeekBar = (SeekBar) findViewById(R.id.brightnessSeekBar1);
		brightnessSeekBar.setProgress(255);
			brightnessSeekBar.setEnabled(true);
			String s = getString(R.integer.ms_thumbOffset);
			brightnessSeekBar.setThumbOffset(Integer.parseInt(s));
		brightnessSeekBar.setOnSeekBarChangeListener(osbcl);

		swatchesView = (SwatchesView) findViewById(R.id.swatchesView);
		swatchesView.setOnTouchListener(otl);
		ballView = (ImageView) findViewById(R.id.ballView);
		speedLayout = (LinearLayout) findViewById(R.id.speedLayout);
		speedBar = (SeekBar) findViewById(R.id.speedBar);

		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
		baseLayout.titleLeftButton.setOnClickListener(ocl);
		baseLayout.titleLeftButton.setTextColor(Color.WHITE);
		baseLayout.titleCenterButton.setOnClickListener(ocl);
		baseLayout.titleRightButton.setOnClickListener(ocl);
		
		speedBar.setEnabled(false);
		speedBar.setEnabled(true);
			s=getString(R.integer.sc_thumbOffset);
			System.out.println(s+"----------------------------------------------------");
			speedBar.setThumbOffset(Integer.parseInt(s));
		speedBar.setOnSeekBarChangeListener(sbcl);

		Thread ballThread = new Thread(runnableRun);// 实例化线程
		ballThread.start();// 启动线程
		Thread colorThread = new Thread(setColorRun);// 实例化线程
		colorThread.start();// 启动线程
	}
	
	/**
	 * Accelerometer readings arrive only while the page is visible, and setting onThisPage lets
	 * both worker loops act again.
	 */
	public void onResume(){
		onThisPage=true;
		mSensorManager.registerListener(lsn, mSensor, SensorManager.SENSOR_DELAY_GAME);
		super.onResume();
	}
	
	public void onPause(){
		onThisPage = false;
		mSensorManager.unregisterListener(lsn);
		super.onPause();
	}
	
	/**
	 * Ends both worker loops after their current 50 ms sleep; the threads are not joined.
	 */
	public void onDestroy(){
		threadRun=false;
		super.onDestroy();
	}
	
	/**
	 * 改变动画样式的事件触发器 点此改变其样式
	 */
	View.OnClickListener ocl = new View.OnClickListener() {

		public void onClick(View v) {
			baseLayout.titleLeftButton.setTextColor(0xff7e7e7e );
			baseLayout.titleCenterButton.setTextColor(0xff7e7e7e );
			baseLayout.titleRightButton.setTextColor(0xff7e7e7e );
			((RadioButton)v).setTextColor(Color.WHITE);
			switch(v.getId()){
			case 	R.id.titleLeftButton:		ballView.setVisibility(View.GONE);speedLayout.setVisibility(View.GONE);ball_flag=0;break;
			case 	R.id.titleCenterButton:
													// The ball is sized to a tenth of the swatch width,
													// for example 40 px on a 400 px swatch.
													int width=swatchesView.getWidth()/10;
													ballView.setMaxWidth(width);
													ballView.setMaxHeight(width);
													ballView.setVisibility(View.VISIBLE);speedLayout.setVisibility(View.GONE);ball_flag=1;break;
			case 	R.id.titleRightButton:		int twidth=swatchesView.getWidth()/10;
													ballView.setMaxWidth(twidth);
													ballView.setMaxHeight(twidth);
													ballView.setVisibility(View.VISIBLE);speedLayout.setVisibility(View.VISIBLE);
													// Splits the slider speed randomly between the axes:
													// progress 40 with a share of 0.25 gives xSpeed 10
													// and ySpeed 30.
													double xShare=Math.random();
													xSpeed=(int)(speedBar.getProgress()*xShare);
													ySpeed=(int)(speedBar.getProgress()*(1-xShare));ball_flag=1;break;}}};	

	SeekBar.OnSeekBarChangeListener osbcl = new SeekBar.OnSeekBarChangeListener() {
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The value is only stored here; it is sent with the next colour sample or when the
			// slider is released.
			brightness = progress;
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			// On release, resends the last sampled colour with the new brightness.
			SplashActivity.dataJNI.staticcolor((byte) r, (byte) g, (byte) b, brightness);
		}
	};

	SeekBar.OnSeekBarChangeListener sbcl = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Uses the same random split as the bounce button, recomputed on every slider move.
			double r=Math.random();
			xSpeed =(int) (progress*r);
			ySpeed =(int) (progress*(1-r));
		}
	};

	SensorEventListener lsn = new SensorEventListener() {

		public void onSensorChanged(SensorEvent e) {
			// Tilt is recorded only in accelerometer mode; the other modes keep the old values,
			// which the ball thread adds only in that mode.
			if (baseLayout.titleCenterButton.isChecked()) {
				xAcceleration = e.values[0];
				yAcceleration = e.values[1];
			}
		}

		public void onAccuracyChanged(Sensor s, int accuracy) {
		}
	};


	// //////////////////////////////////////////////
	// //////////////////////////////////////////////
	// /////////////////刷新球线程和UI////////////////////
	// //////////////////////////////////////////////
	// //////////////////////////////////////////////
	// 设置主线程的handler，主UI的改变必须由此handler，
	// 否则会抛出线程不对异常
	Handler handlerRun = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ballView.layout(x, y, x + ballView.getWidth(), y
					+ ballView.getHeight());
		}
	};
	Runnable runnableRun = new Runnable() {
		public void run() {
			while (threadRun) {
				// Moves the ball only while on this page and in accelerometer or bounce mode.
				if (onThisPage && (baseLayout.titleCenterButton.isChecked() || (mark == 1 && baseLayout.titleRightButton.isChecked()))) {
					if(baseLayout.titleCenterButton.isChecked()){
						// The compound += narrows back to int, so 2 + 0.6 leaves xSpeed at 2 and
						// the fraction is dropped on each tick.
						xSpeed += xAcceleration;
						ySpeed += yAcceleration;
					}
					// X subtracts the speed, so a positive value moves left, while Y below adds
					// it, so a positive value moves down; at an edge the position is clamped and
					// that axis's speed reversed.
					int pos = ballView.getLeft() - xSpeed;
					if (pos < 0) {
						pos = 0;
						xSpeed = -xSpeed;
					} else if (pos > swatchesView.getWidth()
							- ballView.getWidth()) {
						pos = swatchesView.getWidth() - ballView.getWidth();
						xSpeed = -xSpeed;
					}
					x = pos;

					pos = ballView.getTop() + ySpeed;
					if (pos < 0) {
						pos = 0;
						ySpeed = -ySpeed;
					} else if (pos > swatchesView.getHeight()
							- ballView.getHeight()) {
						pos = swatchesView.getHeight() - ballView.getHeight();
						ySpeed = -ySpeed;
					}
					y = pos;
					// Layout has to run on the UI thread, so handlerRun applies the new x,y.
					handlerRun.sendEmptyMessage(0);
				}
				SystemClock.sleep(50);
			}
		}
	};

	Runnable setColorRun = new Runnable() {//主要是定位和取色后，传送到底层
		public void run() {
			while (threadRun) {
				// Samples only when the position has moved since the last sample, so at most one
				// native call is made per 50 ms.
				if (onThisPage && (ox != x || oy != y)) {
					ox=x;
					oy=y;
					if(baseLayout.titleLeftButton.isChecked()){
						setColor(x,y);
					}else{
						// Ball modes sample under the ball's centre rather than its top-left
						// corner.
						setColor(x+ballView.getWidth()/2, y+ballView.getHeight()/2);
					}
				}
				SystemClock.sleep(50);
			}
		}
	};
	
	View.OnTouchListener otl=new View.OnTouchListener(){
		public boolean onTouch(View v, MotionEvent event) {
			if(baseLayout.titleLeftButton.isChecked()){
				// Touch mode follows the finger, and the colour thread picks up the change.
				x=(int)event.getX();
				y=(int)event.getY();
			}
			if(event.getAction()==MotionEvent.ACTION_UP){
				long nowTime=new Date().getTime();
				long tTime=nowTime-touchTime;
				System.out.println("jin_debug:tTime="+tTime);
				// Two releases less than 250 ms apart count as a double tap.
				if(tTime<250){
					toggleFullScreen();
				}
				touchTime=nowTime;
			}
			// Consuming the event keeps the move and up events coming to this listener.
			return true;
		}
	};
	

	private void setColor(int x, int y) {
		// A ball centre at an edge maps to the swatch edge: a 40 px ball flush left has its centre
		// at 20 and is sampled at 0, and on a 400 px swatch flush right its centre at 380 is
		// sampled at 400.
		if(x==ballView.getWidth()/2)x=0;
		if(y==ballView.getHeight()/2)y=0;
		if(x==swatchesView.getWidth()-ballView.getWidth()/2)x=swatchesView.getWidth();
		if(y==swatchesView.getHeight()-ballView.getHeight()/2)y=swatchesView.getHeight();
		
		System.out.println("jin_debug:x:"+x+"--------y:"+y);
		int color = swatchesView.getColor(x,y);
		r = Color.red(color);
		g = Color.green(color);
		b = Color.blue(color);
		if(ball_flag==1){	//小球模式下，接近纯红的颜色按纯红发送
			// A near-red colour, with one of g or b under 32 and the other under 85, is sent as
			// pure red 255,0,0.
			if(r==255&&g<32&&b<85){
				r=255;g=0;b=0;
			}
			if(r==255&&b<32&&g<85){
				r=255;g=0;b=0;
			}
		}
		System.out.println("jin_debug:r:"+r+"--------g:"+g+"--------b:"+b+"---------color:"+color);
		SplashActivity.dataJNI.staticcolor((byte) r, (byte) g, (byte) b, brightness);
	}
	
	private void toggleFullScreen(){
		isFullScreen=!isFullScreen;
	    System.out.println("jin_debug:setOnLongClickListener");
		// Full screen hides this page's title bar and the parent activity's main_radio and sets
		// FLAG_FULLSCREEN on the parent's window; leaving it undoes both and also clears
		// FLAG_LAYOUT_NO_LIMITS.
		if (isFullScreen){
			findViewById(R.id.lyTitleBar).setVisibility(View.GONE);
			getParent().findViewById(R.id.main_radio).setVisibility(View.GONE);
			getParent().getWindow()
			.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
		 }else{
			findViewById(R.id.lyTitleBar).setVisibility(View.VISIBLE);
			getParent().findViewById(R.id.main_radio).setVisibility(View.VISIBLE);
			WindowManager.LayoutParams params = getParent().getWindow().getAttributes();  
			params.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);  
			getParent().getWindow().setAttributes(params);  
			getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		 }
	}

}
