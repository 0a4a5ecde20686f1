package com.welnelix.led11.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grid of 20 by 20 colour swatches: one hue a column, and rows from white through the pure
 * hue (row 9) down to black.
 */
public class SwatchesView extends View {

	static final int CELLS = 20;

	private final Paint paint = new Paint();

	public SwatchesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static int swatch(int column, int row) {
		// Rows 0 to 9 raise saturation from 0 to 1 at full value; rows 10 to 19 lower value from
		// 0.9 to 0, so row 19 is black.
		float saturation = row < 10 ? row / 9f : 1;
		float value = row < 10 ? 1 : (19 - row) / 10f;
		// Each column steps the hue by 18 degrees, e.g. column 5 is 90.
		return Color.HSVToColor(new float[] { column * 360f / CELLS, saturation, value });
	}

	/** The colour of the swatch under (x, y), which is held inside the view. */
	public int getColor(int x, int y) {
		return swatch(cell(x, getWidth()), cell(y, getHeight()));
	}

	private static int cell(int position, int size) {
		// Scales a position to its cell, e.g. x 150 in width 300 gives 10. Positions outside the
		// view clamp to the edge cells, and a zero size divides by 1.
		return Math.max(0, Math.min(CELLS - 1, position * CELLS / Math.max(1, size)));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Float cell sizes, so the cells cover the whole view even when its size is not a multiple
		// of 20.
		float w = getWidth() / (float) CELLS, h = getHeight() / (float) CELLS;
		for (int column = 0; column < CELLS; column++) {
			for (int row = 0; row < CELLS; row++) {
				paint.setColor(swatch(column, row));
				canvas.drawRect(column * w, row * h, (column + 1) * w, (row + 1) * h, paint);
			}
		}
	}
}
