/*
 * showRows rebuilds all children on each change, placing visibleItems rows around currentItem and
 * padding positions outside the adapter with blank views. setCurrentItem clamps the index,
 * redraws, then tells each changing listener. Every touch is taken from the child rows and turned
 * into row steps.
 */
package com.welnelix.led11.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of rows: it shows the rows around the current item, the current one marked, and a drag
 * up or down moves the current item by one for each row height passed.
 */
public class WheelView extends LinearLayout {

	/**
	 * The opaque ARGB background given to the current item's row.
	 */
	private static final int MARK = 0xFFBBDEFB;

	private BaseAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	private float lastY;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFFFFFFFF);
	}

	public void setViewAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		showRows();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		showRows();
	}

	public void setCurrentItem(int index) {
		// With no adapter or an empty one the call is ignored, so listeners hear nothing.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getCount() - 1));
		// Once the index is clamped, a drag past either end equals the current item and fires no
		// further changes.
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		showRows();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void showRows() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		// The index is clamped again because a new adapter may have fewer items. For an empty
		// adapter, min gives -1 and max lifts it to 0.
		currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
		// With visibleItems 5, rows run from current-2 to current+2. An even count adds one row: 4
		// also gives five rows.
		for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
			View row = i >= 0 && i < adapter.getCount() ? adapter.getView(i, null, this) : new View(getContext());
			if (i == currentItem) {
				row.setBackgroundColor(MARK);
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Row height is the view's height over the child count, and both guards keep it from
		// dividing by zero or becoming zero.
		int rowHeight = Math.max(1, getHeight() / Math.max(1, getChildCount()));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag up makes lastY - y positive and moves to a later item. The cast truncates
			// toward zero: with 40 px rows, a 95 px drag gives 2 rows.
			int rows = (int) ((lastY - event.getY()) / rowHeight);
			if (rows != 0) {
				// Only the distance of whole rows is taken off lastY, so the remainder, 15 px in
				// that example, carries into the next move.
				lastY -= rows * rowHeight;
				setCurrentItem(currentItem + rows);
			}
			break;
		}
		return true;
	}
}

