/*
 * Turns a list of Object arrays into list rows: each row is inflated from the given layout and
 * gets one equally weighted cell per array element.
 */
package com.welnelix.led11.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnelix.led11.R;

import java.util.List;

/**
 * One row per item, made from the row layout: each Integer in an item shows the drawable with
 * that id, anything else shows as its text.
 */
public class MyImageAdapter extends BaseAdapter {

	private final Context context;
	private final List<Object[]> items;
	private final int rowLayout;

	public MyImageAdapter(Context context, List<Object[]> items, int rowLayout) {
		this.context = context;
		this.items = items;
		this.rowLayout = rowLayout;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates and fills a new row. The layout's
		// root must be a ViewGroup, and the weights below take effect only if that root is a
		// LinearLayout.
		ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(rowLayout, parent, false);
		for (Object value : items.get(position)) {
			View cell;
			if (value instanceof Integer) {
				ImageView image = new ImageView(context);
				image.setImageResource((Integer) value);
				cell = image;
			} else {
				TextView text = new TextView(context);
				// String.valueOf turns a null element into the text "null" instead of throwing.
				text.setText(String.valueOf(value));
				text.setTextSize(16);
				// Anything that is not an Integer is shown as centred 16sp text in the app's text
				// colour.
				text.setTextColor(context.getResources().getColor(R.color.text));
				text.setGravity(Gravity.CENTER);
				cell = text;
			}
			// Width 0 with weight 1 gives every cell an equal share of the row: with two elements,
			// each cell gets half.
			row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		return row;
	}
}
