/*
 * Edits one stored mode and writes it back through ModeDB when the view with id titleBack is
 * clicked. The stored mode has a background color, a mode index and a direction index (each 0 to
 * 4), and an ordered row of up to ten effect strips. initData fills the fields from the launching
 * Intent's extras, and onCreate then builds the views from them. The strips are kept three ways
 * that must stay in step: as a comma-terminated string of drawable ids in effect, as one entry per
 * strip in ridList, and as one ImageView child per entry in seTiaoLayout. BackGroundColorActivity
 * and ColorEffectActivity return a color and a strip through onActivityResult.
 */
package com.welnelix.led11.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welnelix.led11.R;
import com.welnelix.led11.bean.Mode;
import com.welnelix.led11.db.ModeDB;

import java.util.ArrayList;
import java.util.List;

public class ModeEditActivity extends BaseActivity {	
	
	/**
	 * Request codes passed to startActivityForResult, so that onActivityResult can tell a color
	 * result from a strip result.
	 */
	static final int BGC = 0;
	static final int CEF = 1;
	
	/**
	 * Each entry is one drawable id followed by a comma, and entry i belongs to child i of
	 * seTiaoLayout; joining the entries with no separator gives the effect string.
	 */
	List<String> ridList = new ArrayList<String>();
	
	ModeDB modeDB;
	
	/**
	 * Id of the row that modeDB.update overwrites on save, read from the extras.
	 */
	int modeId = 0;
	int bcolor = Color.BLACK;
	int mode = 0;
	int direction = 0;
	/**
	 * Strips as drawable ids, each ending in a comma, for example "A,B," for two strips A and B;
	 * empty means no strips.
	 */
	String effect = "";
	
	/**
	 * Index of the highlighted strip in seTiaoLayout, or -1 when none is selected; the cut button
	 * reads it and resets it.
	 */
	int selectIndex = -1;
	
	TextView colorSelectView;
	ImageView modeImageView;
	ImageView directionImageView;
	LinearLayout seTiaoLayout;
	ImageView addButton;
	ImageView cutButton;
	
	RadioButton mode1CenterButton;
	RadioButton mode2CenterButton;
	RadioButton mode3CenterButton;
	RadioButton mode4CenterButton;
	RadioButton mode5CenterButton;
	
	RadioButton direction1CenterButton;
	RadioButton direction2CenterButton;
	RadioButton direction3CenterButton;
	RadioButton direction4CenterButton;
	RadioButton direction5CenterButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before the views are set up, because the switches and the effect parsing below
		// read the fields it fills.
		initData();		
		setView(R.layout.mode_edit);		
		setTitleBar(getString(R.string.ok), getString(R.string.mode_edit), "");
		
		modeDB = new ModeDB(this);
		
		baseLayout.leftButton.setOnClickListener(clickListener);
		
		colorSelectView = (TextView) findViewById(R.id.colorSelectView);
		colorSelectView.setBackgroundColor(bcolor);
		
		modeImageView = (ImageView) findViewById(R.id.modeImageView);
		mode1CenterButton = (RadioButton) findViewById(R.id.mode1CenterButton);
		mode2CenterButton = (RadioButton) findViewById(R.id.mode2CenterButton);
		mode3CenterButton = (RadioButton) findViewById(R.id.mode3CenterButton);
		mode4CenterButton = (RadioButton) findViewById(R.id.mode4CenterButton);
		mode5CenterButton = (RadioButton) findViewById(R.id.mode5CenterButton);
		// Listeners go on before the setChecked calls below, so the initial check runs occl and
		// shows the matching preview image.
		mode1CenterButton.setOnCheckedChangeListener(occl);
		mode2CenterButton.setOnCheckedChangeListener(occl);
		mode3CenterButton.setOnCheckedChangeListener(occl);
		mode4CenterButton.setOnCheckedChangeListener(occl);
		mode5CenterButton.setOnCheckedChangeListener(occl);
		
		// A mode outside 0 to 4 matches no case, and no mode button is checked.
		switch (mode) {
		case 0:{
			mode1CenterButton.setChecked(true);
		}break;
		case 1:{
			mode2CenterButton.setChecked(true);
		}break;
		case 2:{
			mode3CenterButton.setChecked(true);
		}break;
		case 3:{
			mode4CenterButton.setChecked(true);
		}break;
		case 4:{
			mode5CenterButton.setChecked(true);
		}break;
		}
		
		directionImageView = (ImageView) findViewById(R.id.directionImageView);
		direction1CenterButton = (RadioButton) findViewById(R.id.direction1CenterButton);
		direction2CenterButton = (RadioButton) findViewById(R.id.direction2CenterButton);
		direction3CenterButton = (RadioButton) findViewById(R.id.direction3CenterButton);
		direction4CenterButton = (RadioButton) findViewById(R.id.direction4CenterButton);
		direction5CenterButton = (RadioButton) findViewById(R.id.direction5CenterButton);
		direction1CenterButton.setOnCheckedChangeListener(occl);
		direction2CenterButton.setOnCheckedChangeListener(occl);
		direction3CenterButton.setOnCheckedChangeListener(occl);
		direction4CenterButton.setOnCheckedChangeListener(occl);
		direction5CenterButton.setOnCheckedChangeListener(occl);
		
		switch (direction) {
		case 0:{
			direction1CenterButton.setChecked(true);
		}break;
		case 1:{
			direction2CenterButton.setChecked(true);
		}break;
		case 2:{
			direction3CenterButton.setChecked(true);
		}break;
		case 3:{
			direction4CenterButton.setChecked(true);
		}break;
		case 4:{
			direction5CenterButton.setChecked(true);
		}break;
		}
		
		addButton = (ImageView) findViewById(R.id.addButton);
		cutButton = (ImageView) findViewById(R.id.cutButton);		
		colorSelectView.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);		
		cutButton.setOnClickListener(clickListener);
		
		seTiaoLayout = (LinearLayout) findViewById(R.id.seTiaoLayout);
		
		// "A,B," splits to "A" and "B", and each piece gets its comma back, so ridList joins back
		// to the same string; an empty effect gives one empty piece, which the isEmpty check
		// skips.
		String[] rs = effect.split(",");
		for(String rid : rs){
			if(!TextUtils.isEmpty(rid)){
				ridList.add(rid+",");

				final ImageView imageView = new ImageView(this);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setOnClickListener(clickListener);
				imageView.setImageResource(Integer.parseInt(rid));
				// Width 0 with weight 1 makes all strips share the row width equally.
				LayoutParams params=new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT,1);
				seTiaoLayout.addView(imageView, params);
			}
		}
	}
	
	/**
	 * Each value replaces its default only when it is nonzero, so a stored bcolor of 0 opens as
	 * Color.BLACK; an effect of "Undefined" is read as no strips.
	 */
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		modeId = bundle.getInt("modeId");
		int bc = bundle.getInt("bcolor");
		int md = bundle.getInt("mode");
		int dr = bundle.getInt("direction");
		String ef = bundle.getString("effect");
				
		if(bc != 0){
			bcolor = bc;
		}
		if(md != 0){
			mode = md;
		}
		if(dr != 0){
			direction = dr;
		}
		if(!"Undefined".equals(ef)){
			effect = ef;
		}
	}

	/*
	 * RadioButton监听器
	 */
	private OnCheckedChangeListener occl = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only the newly checked button is handled; the unchecked event of the one it replaces
			// is ignored.
			if(isChecked){
				switch(buttonView.getId()){
				case R.id.mode1CenterButton:{
					mode = 0;	
					modeImageView.setImageResource(R.drawable.m1);
					break;
				}
				case R.id.mode2CenterButton:{
					mode = 1;
					modeImageView.setImageResource(R.drawable.m2);
					break;
				}
				case R.id.mode3CenterButton:{
					mode = 2;
					modeImageView.setImageResource(R.drawable.m3);
					break;
				}
				case R.id.mode4CenterButton:{
					mode = 3;
					modeImageView.setImageResource(R.drawable.m4);
					break;
				}
				case R.id.mode5CenterButton:{
					mode = 4;
					modeImageView.setImageResource(R.drawable.m5);
					break;
				}
				case R.id.direction1CenterButton:{
					direction = 0;
					directionImageView.setImageResource(R.drawable.f1);
					break;
				}
				case R.id.direction2CenterButton:{
					direction = 1;
					directionImageView.setImageResource(R.drawable.f2);
					break;
				}
				case R.id.direction3CenterButton:{
					direction = 2;
					directionImageView.setImageResource(R.drawable.f3);
					break;
				}
				case R.id.direction4CenterButton:{
					direction = 3;
					directionImageView.setImageResource(R.drawable.f4);
					break;
				}
				case R.id.direction5CenterButton:{
					direction = 4;
					directionImageView.setImageResource(R.drawable.f5);
					break;
				}
				}
			}
		}
	};
	
	/*
	 * 按钮监听器
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		// Strip ImageViews are built without an id, so their clicks reach the default branch.
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.colorSelectView:{
				Intent setIntent = new Intent(ModeEditActivity.this,BackGroundColorActivity.class);
				startActivityForResult(setIntent, BGC);
				break;
			}
			case R.id.cutButton:{
				// Cuts the highlighted strip if there is one, otherwise the last one, and removes
				// the same index from ridList and seTiaoLayout so the two stay aligned.
				if(ridList.size() > 0){
					if(-1 == selectIndex){
						ridList.remove(ridList.size()-1);
						seTiaoLayout.removeViewAt(seTiaoLayout.getChildCount()-1);
					}else{
						ridList.remove(selectIndex);
						seTiaoLayout.removeViewAt(selectIndex);
						selectIndex = -1;
					}					
					// effect is rebuilt from ridList, so a strip added twice loses only the one cut.
					effect = TextUtils.join("", ridList);
				}				
				break;
			}
			case R.id.addButton:{
				// At ten strips the picker is not opened, which caps the row at ten.
				if(ridList.size() < 10){
					Intent setIntent = new Intent(ModeEditActivity.this,ColorEffectActivity.class);
					startActivityForResult(setIntent, CEF);		
				}
				break;
			}
			case R.id.titleBack:{
				// This local Mode hides the field of the same name, so the field is read as
				// ModeEditActivity.this.mode below.
				Mode mode = new Mode();
				mode.setId(modeId);
				mode.setBcolor(bcolor);
				mode.setMode(ModeEditActivity.this.mode);
				mode.setDirection(direction);
				// An empty effect is saved as "Undefined", which initData reads back as no
				// effects.
				if(!TextUtils.isEmpty(effect)){
					mode.setEffect(effect);
				}else{
					mode.setEffect("Undefined");
				}
				modeDB.update(mode);
				
				ModeEditActivity.this.finish();
				break;
			}
			default:{
				// Highlights the clicked strip with padding 2 and the hasstroke background and
				// records its index; every other strip goes back to padding 0 and notstroke.
				for(int i = 0;i < seTiaoLayout.getChildCount();i++){
					View childView = seTiaoLayout.getChildAt(i);
					if(view.equals(childView)){
						selectIndex = i;
						view.setPadding(2, 2, 2, 2);
						view.setBackgroundResource(R.drawable.hasstroke);
					}else{
						childView.setPadding(0, 0, 0, 0);
						childView.setBackgroundResource(R.drawable.notstroke);
					}
				}
				break;
			}	
			}			
		}
	};
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so backing out of a picker changes nothing.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case BGC: {
				int color = data.getExtras().getInt("color");
				bcolor = color;
				colorSelectView.setBackgroundColor(color);
				break;
			}
			case CEF: {
				int stId = data.getExtras().getInt("stId");
				// The returned drawable id is appended to effect, ridList and the layout together,
				// so a later cut and save see the same strips.
				effect += stId + ",";
				ridList.add(stId + ",");

				final ImageView imageView = new ImageView(this);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setOnClickListener(clickListener);
				imageView.setImageResource(stId);
				LayoutParams params=new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT,1);
				seTiaoLayout.addView(imageView, params);
				break;
			}
			}
		}
	}
	
}
