/*
 * Lets the user drag across a swatch view to build a sequence of up to 20 colours, which is sent
 * with a brightness through SplashActivity.dataJNI.dynamiccolor. A touch down starts fresh colour
 * arrays and records the first colour. Each move into a different column records another colour
 * until 20 are stored, and lifting the finger sends the sequence. The view is treated as a 20×20
 * grid and always sampled at the centre of a cell. The brightness slider only updates its field
 * while dragging; on release it resends the last sequence with the new brightness.
 */
package com.welnelix.led11.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.welnelix.led11.R;
import com.welnelix.led11.view.SwatchesView;

/**
 * 
 * Dynamic Activity
 * 
 */

public class DynamicColorActivity extends BaseActivity {

	SwatchesView swatchesView;

	SeekBar brightnessSeekBar;

	int brightness = 255;

	/**
	 * Red, green and blue of the recorded colours, parallel by slot; unfilled slots stay 0.
	 */
	byte[] rs;

	byte[] gs;

	byte[] bs;

	int[] indexs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.dynamic_color);
		setTitleBar("", getString(R.string.dynamic_color), "");
		swatchesView = (SwatchesView) findViewById(R.id.swatchesView);
		swatchesView.setOnTouchListener(otl);
		brightnessSeekBar = (SeekBar) findViewById(R.id.brightnessSeekBar1);
		brightnessSeekBar.setProgress(brightness);
		brightnessSeekBar.setEnabled(true);
		String thumbOffset=getString(R.integer.ms_thumbOffset);
		brightnessSeekBar.setThumbOffset(Integer.parseInt(thumbOffset));
		brightnessSeekBar.setOnSeekBarChangeListener(osbcl);
	}

	SeekBar.OnSeekBarChangeListener osbcl = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Stored only; nothing is sent until the slider is released or the next touch gesture
			// ends.
			brightness = progress;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Brightness is only sent when the slider is released, with the colours from the most
			// recent drag; before any drag there are no colours to send.
			if (rs != null)
				SplashActivity.dataJNI.dynamiccolor(rs, gs, bs, brightness);
		}

	};

	/**
	 * Count of colours recorded in the current gesture, which is also the next free slot.
	 */
	int i = 0;

	View.OnTouchListener otl = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each new touch discards the previous sequence and starts fresh arrays of 20.
				i = 0;
				rs = new byte[20];
				gs = new byte[20];
				bs = new byte[20];
				indexs = new int[20];
				int color=swatchesView.getColor(getX((int) event.getX()),
						getY((int) event.getY()));
				rs[i] = (byte) Color.red(color);
				gs[i] = (byte) Color.green(color);
				bs[i] = (byte) Color.blue(color);
				index = getIndex((int) event.getX());
				indexs[i] = index;
				i += 1;
				break;
			case MotionEvent.ACTION_UP:
				SplashActivity.dataJNI.dynamiccolor(rs, gs, bs, brightness);
				break;
			case MotionEvent.ACTION_MOVE:
				// After 20 colours, further moves are ignored until the next touch down.
				if (i < 20) {
					int  nIndex = getIndex((int) event.getX());
					// A move within the same column as the last recorded sample adds nothing.
					// Returning to an earlier column after leaving it records that column again.
					if (index == nIndex) {
						return true;
					}
					color=swatchesView.getColor(getX((int) event.getX()),
							getY((int) event.getY()));
					rs[i] = (byte) Color.red(color);
					gs[i] = (byte) Color.green(color);
					bs[i] = (byte) Color.blue(color);
					index = nIndex;
					indexs[i] = index;
					i += 1;
				}

				break;
			}
			return true;
		}
	};

	/**
	 * 1-based column of the last recorded sample, compared against on each move.
	 */
	int index;

	/**
	 * With a view 400 wide, each column is 20 wide, so x = 45 gives 45/20 = 2 and returns column
	 * 3.
	 */
	private int getIndex(int x){
		int w=swatchesView.getWidth()/20;
		return x/w+1;
	}
	
	/**
	 * Snaps x to the middle of its column: with width 400, x = 45 falls in column 2 and gives 2*20
	 * + 10 = 50. getY does the same on the height.
	 */
	private int getX(int x){
		int w=swatchesView.getWidth()/20;
		int i=x/w;
		return i*w+w/2;
	}
	
	private int getY(int y){
		int h=swatchesView.getHeight()/20;
		int i=y/h;
		return i*h+h/2;
	}
	

}
