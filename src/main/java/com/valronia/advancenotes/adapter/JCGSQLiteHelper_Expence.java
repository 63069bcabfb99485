/*
 * Stores expense entries (info, amount and creation date) in an SQLite table. It answers queries
 * for single entries, all entries, entries from a given day up to today, and per-day sums of
 * amount. Day filtering and grouping use strftime('%Y-%m-%d', cDate), so day arguments must be in
 * the yyyy-MM-dd form that sdfDb also produces. Each method opens its own handle through the
 * helper; createExp, updateExp and deleteExpItem close theirs when done.
 */
package com.valronia.advancenotes.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valronia.advancenotes.item.Expence;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class JCGSQLiteHelper_Expence extends SQLiteOpenHelper{


	private static final String database_NAME = "ExpenceDB";

	private static final String table_Data = "expence";
	private static final String exp_ID = "id";
	private static final String exp_INFO = "info";
	private static final String exp_AMOUNT = "amount";
	private static final String exp_cDate = "cDate";

	private static final int database_VERSION = 1;
	/**
	 * getCustomExp and getDateExp set this to the current time when building the upper bound of
	 * their ranges.
	 */
	Date d;
	/**
	 * sdfDb formats as "yyyy-MM-dd", which matches the strftime('%Y-%m-%d') text the day queries
	 * compare against.
	 */
	SimpleDateFormat sdfDb=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Column order for readExp's query, matching positions 0 to 3 read from the cursor.
	 */
	private static final String[] COLUMNS = { exp_ID,exp_INFO,exp_AMOUNT,exp_cDate};

	public JCGSQLiteHelper_Expence(Context context) {

		super(context,database_NAME, null, database_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// cDate defaults to the insert time only when an insert leaves the column out. createExp
		// always supplies a value, so its rows carry whatever getcDateStr returns. amount is TEXT,
		// but sum(amount) still adds numeric text.
		String CREATE_EXPENCE_TABLE = "CREATE TABLE " + table_Data + " ( "
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "info TEXT, "
				+ "amount TEXT, "
				+ "cDate DATETIME DEFAULT CURRENT_TIMESTAMP )";

		db.execSQL(CREATE_EXPENCE_TABLE);
	}

	/**
	 * This is empty, so a version change keeps the existing table and rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public void createExp(Expence exp) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(exp_INFO, exp.getInfo());
		values.put(exp_AMOUNT,exp.getAmount());
		// The date text comes from Expence.getcDateStr. strftime must be able to read it for the
		// day-based queries to find this row.
		values.put(exp_cDate,exp.getcDateStr());


		db.insert(table_Data, null, values);
		db.close();
	}
	public Expence readExp(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(table_Data, COLUMNS, " id = ?",new String[] { String.valueOf(id) }, null, null, null, null);

		if (cursor != null)
			cursor.moveToFirst();

		Expence exp = new Expence();
		exp.setId(Integer.parseInt(cursor.getString(0)));
		exp.setInfo(cursor.getString(1));
		exp.setAmount(cursor.getString(2));
		try {
			// parse reads only the leading yyyy-MM-dd, so a stored value with a time part keeps
			// just the day, at midnight. An unparseable value leaves the date unset because the
			// exception is swallowed.
			exp.setcDate(sdfDb.parse(cursor.getString(3)));
		}catch (Exception ex){}
		cursor.close();
		return exp;
	}

	public List getAllExp()
	{
		List explist = new LinkedList();
		String query = "SELECT  * FROM " + table_Data;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// Parse all expenses and add them to the list
		Expence exp = null;
		if (cursor.moveToFirst())
		{
			do {
				exp = new Expence();
				exp.setId(Integer.parseInt(cursor.getString(0)));
				exp.setInfo(cursor.getString(1));
				exp.setAmount(cursor.getString(2));
				try {
					exp.setcDate(sdfDb.parse(cursor.getString(3)));
				}catch (Exception ex){}
				
				explist.add(exp);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return explist;
	}
	
	/**
	 * Returns the rows from dt up to today. dt must be "yyyy-MM-dd", as sdfDb formats today's upper
	 * bound. BETWEEN compares cDate with both bounds as text.
	 */
	public List getCustomExp(String dt)
	{
		List explist = new LinkedList();
		d = new Date();
		// Today, formatted yyyy-MM-dd, is the inclusive upper bound of the range.
		String cd=sdfDb.format(d);
		String query = "SELECT * FROM " + table_Data + " WHERE " + exp_cDate +" BETWEEN  ? AND ?";
		Log.i("Sql :----", query);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(dt), cd });

		// Parse all expenses and add them to the list
		Expence exp = null;
		if (cursor.moveToFirst())
		{
			do {
				exp = new Expence();
				exp.setId(Integer.parseInt(cursor.getString(0)));
				exp.setInfo(cursor.getString(1));
				exp.setAmount(cursor.getString(2));
				try {
					exp.setcDate(sdfDb.parse(cursor.getString(3)));
				}catch (Exception ex){}

				explist.add(exp);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return explist;
	}
	
	
	/**
	 * Returns one Expence per day from dt up to today, each holding that day's date and the sum of
	 * its amounts as text; id and info stay unset. Unlike getCustomExp, the range test applies
	 * strftime to cDate, so a stored time part does not push an entry out of range. For example,
	 * entries of 10 and 5.5 on one day give a single item with amount 15.5.
	 */
	public List getDateExp(String dt)
	{
		List explist = new LinkedList();
		d = new Date();
		String cd=sdfDb.format(d);
		// Next to the aggregate, the bare cDate column yields the cDate of one row in each group.
		// Any row of that day parses to the same day.
		String query = "SELECT cDate,sum(amount) FROM " + table_Data + " WHERE strftime('%Y-%m-%d', " + exp_cDate +") BETWEEN ? AND ? group by strftime('%Y-%m-%d', " + exp_cDate +")";
		Log.i("Sql :----", query);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(dt), cd });

		// Parse the daily totals and add them to the list
		Expence exp = null;
		if (cursor.moveToFirst()) {
			do {
				exp = new Expence();
				try {
					exp.setcDate(sdfDb.parse(cursor.getString(0)));
					// The amount is set inside the try, so a date that fails to parse leaves that
					// day's total unset as well.
					exp.setAmount(cursor.getString(1));
				}catch (Exception ex){}

				explist.add(exp);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return explist;
	}

	/**
	 * Per-day totals over the whole table, shaped like getDateExp's results but with no date
	 * range.
	 */
	public List getAllExpData()
	{
		List explist = new LinkedList();
		String query = "SELECT cDate,sum(amount) FROM " + table_Data + " group by strftime('%Y-%m-%d', " + exp_cDate +")";
		Log.i("Sql :----", query);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// Parse the daily totals and add them to the list
		Expence exp = null;
		if (cursor.moveToFirst())
		{
			do {
				exp = new Expence();
				try {
					exp.setcDate(sdfDb.parse(cursor.getString(0)));
				}catch (Exception ex){}
				// Here the amount is set outside the try, so it is kept even when the date fails
				// to parse.
				exp.setAmount(cursor.getString(1));

				explist.add(exp);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return explist;
	}
	/**
	 * dt must be yyyy-MM-dd to equal strftime's output. Only id, info and amount are read, so the
	 * returned entries have no date.
	 */
	public List getDetail(String dt)
	{
		List explist = new LinkedList();
		String query = "SELECT  * FROM " + table_Data + " WHERE strftime('%Y-%m-%d', " + exp_cDate +") = ?";
		Log.i("Sql :----", query);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(dt) });

		// Parse all expenses of the day and add them to the list
		Expence exp = null;
		if (cursor.moveToFirst())
		{
			do {
				exp = new Expence();
				exp.setId(Integer.parseInt(cursor.getString(0)));
				exp.setInfo(cursor.getString(1));
				exp.setAmount(cursor.getString(2));
				
				explist.add(exp);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return explist;
	}
	
	public int updateExp(Expence exp)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(exp_INFO, exp.getInfo());
		// Only info and amount are written, so the entry's cDate stays as stored.
		values.put(exp_AMOUNT, exp.getAmount());
// updating row
		int rowsUpdated = db.update(table_Data, values, exp_ID+" = ?",
				new String[] { String.valueOf(exp.getId()) });

		db.close();

		return rowsUpdated;
	}

	public void deleteExpItem(int id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// If no row has this id, nothing is deleted and no error is raised.
		db.delete(table_Data, exp_ID + " = ?",
				new String[] { String.valueOf(id) });

		db.close();
	}
}
