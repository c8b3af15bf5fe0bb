package com.wellebex.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of the app. Table "data" keeps named values (name, value, comment); table
 * "function" keeps function switches sent by the server (f_id, f_group, f_name, f_type, f_market,
 * f_enable), keyed by id, group and type. The row with id "version" of a group keeps that group's
 * version in f_name.
 */
public class DBUtils {

	private static final String DB_NAME = "winner.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE_DATA = "data";
	private static final String TABLE_FUNCTION = "function";

	private static DBUtils instance;

	private final Context context;
	private final Helper helper;

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			createTables(db);
		}
	}

	private static void createTables(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DATA
				+ " (name TEXT PRIMARY KEY, value TEXT, comment TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FUNCTION
				+ " (f_id TEXT, f_group INTEGER, f_name TEXT, f_type TEXT, f_market TEXT, f_enable TEXT)");
	}

	private DBUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.helper = new Helper(this.context);
	}

	/** One instance per application context (a new application, e.g. after a restart, gets its own). */
	public static synchronized DBUtils getInstance(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app) {
			instance = new DBUtils(context);
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public SQLiteDatabase getDataBase() {
		return helper.getWritableDatabase();
	}

	/** Makes sure both tables exist. */
	public void checkAndUpdate() {
		createTables(getDataBase());
	}

	/* ---------------- data ---------------- */

	/** Value stored under the name, or null. */
	public String getContent(String name) {
		if (name == null) {
			return null;
		}
		Cursor c = getDataBase().query(TABLE_DATA, new String[] { "value" }, "name=?", new String[] { name }, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	private ContentValues dataValues(String name, String value, String comment) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("value", value);
		cv.put("comment", comment);
		return cv;
	}

	public long insertData(String name, String value, String comment) {
		return getDataBase().insert(TABLE_DATA, null, dataValues(name, value, comment));
	}

	public int updateData(String name, String value, String comment) {
		return getDataBase().update(TABLE_DATA, dataValues(name, value, comment), "name=?", new String[] { name });
	}

	/** Inserts the value or replaces the one stored under the name. */
	public long replace(String name, String value, String comment) {
		return getDataBase().replace(TABLE_DATA, null, dataValues(name, value, comment));
	}

	public int deleteData(String name) {
		return getDataBase().delete(TABLE_DATA, "name=?", new String[] { name });
	}

	public int deleteAllData() {
		return getDataBase().delete(TABLE_DATA, null, null);
	}

	/** All data rows: column 0 name, 1 value, 2 comment. */
	public Cursor fetchAllData() {
		return getDataBase().query(TABLE_DATA, new String[] { "name", "value", "comment" }, null, null, null, null, null);
	}

	/* ---------------- function ---------------- */

	private ContentValues functionValues(String id, int group, String name, String type, String market, String enable) {
		ContentValues cv = new ContentValues();
		cv.put("f_id", id);
		cv.put("f_group", group);
		cv.put("f_name", name);
		cv.put("f_type", type);
		cv.put("f_market", market);
		cv.put("f_enable", enable);
		return cv;
	}

	private static String typeClause(String type) {
		return type == null ? "f_type IS NULL" : "f_type=?";
	}

	private static String[] keyArgs(String id, int group, String type) {
		return type == null ? new String[] { id, String.valueOf(group) } : new String[] { id, String.valueOf(group), type };
	}

	/** f_name of the row with this id, group and type, or null when there is none. */
	public String getFunction(String id, int group, String type) {
		Cursor c = getDataBase().query(TABLE_FUNCTION, new String[] { "f_name" }, "f_id=? AND f_group=? AND " + typeClause(type),
				keyArgs(id, group, type), null, null, null);
		try {
			return c.moveToFirst() ? (c.getString(0) == null ? "" : c.getString(0)) : null;
		} finally {
			c.close();
		}
	}

	public long insertFunction(String id, int group, String name, String type, String market, String enable) {
		return getDataBase().insert(TABLE_FUNCTION, null, functionValues(id, group, name, type, market, enable));
	}

	public int updateFunction(String id, int group, String name, String type, String market, String enable) {
		return getDataBase().update(TABLE_FUNCTION, functionValues(id, group, name, type, market, enable),
				"f_id=? AND f_group=? AND " + typeClause(type), keyArgs(id, group, type));
	}

	/**
	 * Function rows of a group (all rows of the group when id is null): column 0 id, 1 group,
	 * 2 name, 3 type, 4 market, 5 enable.
	 */
	public Cursor queryFunction(String id, int group) {
		String[] columns = { "f_id", "f_group", "f_name", "f_type", "f_market", "f_enable" };
		if (id == null) {
			return getDataBase().query(TABLE_FUNCTION, columns, "f_group=?", new String[] { String.valueOf(group) }, null, null, null);
		}
		return getDataBase().query(TABLE_FUNCTION, columns, "f_id=? AND f_group=?", new String[] { id, String.valueOf(group) }, null, null, null);
	}

	/** Version recorded for the group (f_name of its "version" row), "" when none. */
	public String getVersionFunction(int group) {
		Cursor c = queryFunction("version", group);
		try {
			return c.moveToFirst() && c.getString(2) != null ? c.getString(2) : "";
		} finally {
			c.close();
		}
	}
}
