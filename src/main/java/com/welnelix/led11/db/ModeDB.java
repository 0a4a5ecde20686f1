/*
 * SQLite helper for the one mode table in mode.db at version 1. onCreate creates and seeds the
 * table, getAll reads every row back as a Mode bean ordered by id, and update writes a bean's four
 * data fields to the row whose id matches.
 */
package com.welnelix.led11.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.welnelix.led11.bean.Mode;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom modes, made on first use with ten black modes that have no colour strips.
 */
public class ModeDB extends SQLiteOpenHelper {

	public ModeDB(Context context) {
		super(context, "mode.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE mode (id INTEGER PRIMARY KEY, bcolor INTEGER, mode INTEGER, direction INTEGER, effect TEXT)");
		// The rows are inserted without an id, so on a fresh table the INTEGER PRIMARY KEY gives
		// them ids 1 to 10.
		for (int i = 0; i < 10; i++) {
			db.insert("mode", null, values(Color.BLACK, 0, 0, "Undefined"));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static ContentValues values(int bcolor, int mode, int direction, String effect) {
		ContentValues values = new ContentValues();
		values.put("bcolor", bcolor);
		values.put("mode", mode);
		values.put("direction", direction);
		values.put("effect", effect);
		return values;
	}

	public List<Mode> getAll() {
		List<Mode> modes = new ArrayList<Mode>();
		// Passing null for the columns selects all of them, and the reads below go by index, so
		// they depend on the table's column order: id, bcolor, mode, direction, effect.
		Cursor cursor = getReadableDatabase().query("mode", null, null, null, null, null, "id");
		while (cursor.moveToNext()) {
			Mode mode = new Mode();
			mode.setId(cursor.getInt(0));
			mode.setBcolor(cursor.getInt(1));
			mode.setMode(cursor.getInt(2));
			mode.setDirection(cursor.getInt(3));
			// effect comes back as stored, "Undefined" for a seeded row.
			mode.setEffect(cursor.getString(4));
			modes.add(mode);
		}
		cursor.close();
		return modes;
	}

	/**
	 * A Mode whose id matches no row changes nothing and raises no error; the id itself is never
	 * written.
	 */
	public void update(Mode mode) {
		getWritableDatabase().update("mode", values(mode.getBcolor(), mode.getMode(), mode.getDirection(), mode.getEffect()),
				"id = ?", new String[] { String.valueOf(mode.getId()) });
	}
}
