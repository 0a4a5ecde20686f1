/*
 * Builds one item per colour strip by looking up the drawables d1 to d15 by name, shows each as a
 * single image row through MyImageAdapter, and answers a row tap with that row's drawable id
 * before finishing.
 */
package com.welnelix.led11.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welnelix.led11.R;
import com.welnelix.led11.adapter.MyImageAdapter;
import com.welnelix.led11.utils.EffectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a colour strip: touching one of d1 to d15 returns its drawable id as the extra "stId".
 */
public class ColorEffectActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.color_effect);
		setTitleBar("", getString(R.string.color_effect), "");
		final List<Object[]> idList = new ArrayList<Object[]>();
		// i runs from 1 to 15, and each item is a one-element array, so the adapter makes a single
		// image cell per row.
		for (int i = 1; i < 16; i++) {
			idList.add(new Integer[] { EffectManager.getImageId(this, "d" + i) });
		}
		ListView effectListView = (ListView) findViewById(R.id.effectListView);
		effectListView.setAdapter(new MyImageAdapter(this, idList, R.layout.country_layout));
		effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes idList directly, because the adapter shows the items in list
				// order: position 0 is d1.
				setResult(RESULT_OK, new Intent().putExtra("stId", (Integer) idList.get(position)[0]));
				finish();
			}
		});
	}
}
