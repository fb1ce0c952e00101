/*
 * Opens the local SQLite file sign.db at schema version 1. When the file is first created, it
 * makes one table of sign-in records keyed by an autoincrement id.
 */
package com.belvarex.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SignDatabaseHelper extends SQLiteOpenHelper {

	public SignDatabaseHelper(Context context) {
		super(context, "sign.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Queries must use the column names exactly as written here, including usernmae.
		db.execSQL("create table sinTB(sin_id integer primary key autoincrement,userid varchar(20),usernmae varchar(20),sindate varchar(20),yearmonth varchar(20),nowdate integer)");

	}

	/**
	 * Empty, so raising the version passed to super leaves existing tables and rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
