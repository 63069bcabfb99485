/*
 * Stores reminders in the single Reminder table of an SQLite database and provides add, query,
 * update and delete methods for them. On the way in, dates and times pass through Utils.getDbDate
 * and getDbTime; on the way out they pass through getUserDate and getUserTime. Callers therefore
 * work with user-form values while the rows hold database-form text. A schema version change in
 * either direction drops the table and recreates it empty.
 */
package com.valronia.advancenotes.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valronia.advancenotes.Utils.Utils;
import com.valronia.advancenotes.item.Reminder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "Reminderdb.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_REMINDER = "Reminder";
    

    // Reminder table column names
    public static final String COL_R_ID = "id";
    public static final String COL_R_TITLE = "title";
    public static final String COL_R_DESC = "desc";
    public static final String COL_R_DATE = "date";

    public static final String COL_R_TIME = "time";

    /**
     * Holds the handle last opened by addReminder, updateReminder or deleteReminder. getReminder
     * uses its own local handle instead.
     */
    public SQLiteDatabase db;
    SimpleDateFormat sdfDb=new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdfUser=new SimpleDateFormat("dd-MM-yyyy");

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is AUTOINCREMENT, SQLite never reuses the id of a deleted row. The alarm code
        // uses these ids as PendingIntent request codes and notification ids.
        String CREATE_REMINDER_TABLE = "CREATE TABLE " + TABLE_REMINDER + " ("
                + COL_R_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_R_TITLE + " TEXT,"
                + COL_R_DESC + " TEXT,"
                + COL_R_DATE + " DATETIME,"
                + COL_R_TIME + " DATETIME"+")";
        
        db.execSQL(CREATE_REMINDER_TABLE);
    }

    public long addReminder(Reminder reminder) {
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COL_R_TITLE, reminder.getR_title());
        values.put(COL_R_DESC, reminder.getR_desc());
        values.put(COL_R_DATE, Utils.getDbDate(reminder.getR_date()));
        values.put(COL_R_TIME, Utils.getDbTime(reminder.getR_time()));

        // insert returns the new row id, or -1 if the row could not be inserted.
        long newRowId = db.insert(TABLE_REMINDER, null, values);
        return newRowId;
    }

   /**
    * With id 0, every row is returned and col is ignored. Otherwise col is concatenated into the
    * WHERE clause as the column name, so it must be an actual column such as COL_R_ID. Columns are
    * read by position 0 to 4, which relies on the order onCreate declares them in.
    */
   public ArrayList<Reminder> getReminder(String col,int id)
   {
       ArrayList<Reminder> arrayList = new ArrayList<>();
       String selectQuery;
       if(id==0) {
           selectQuery = "SELECT * FROM " + TABLE_REMINDER;
       }
           else
       {
           selectQuery = "SELECT * FROM " + TABLE_REMINDER + " WHERE " + col + "=" + id;
       }
       SQLiteDatabase db = this.getReadableDatabase();

       Cursor cursor = db.rawQuery(selectQuery,null);
       // On an empty result, moveToFirst returns false and the method returns an empty list.
       if(cursor.moveToFirst()){
           do{
               Reminder reminder = new Reminder();
               reminder.setId(Integer.parseInt(cursor.getString(0)));
               reminder.setR_title(cursor.getString(1));
               reminder.setR_desc(cursor.getString(2));
               reminder.setR_date(Utils.getUserDate(cursor.getString(3)));
               reminder.setR_time(Utils.getUserTime(cursor.getString(4)));


               arrayList.add(reminder);
           }while (cursor.moveToNext());
       }
       cursor.close();
       return arrayList;
   }
    // Updating a reminder
    public int updateReminder(Reminder reminder) {
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_R_TITLE, reminder.getR_title());
        values.put(COL_R_DESC, reminder.getR_desc());
        values.put(COL_R_DATE,Utils.getDbDate(reminder.getR_date()));
        values.put(COL_R_TIME, Utils.getDbTime(reminder.getR_time()));


// updating row
        int rowsUpdated = db.update(TABLE_REMINDER, values, COL_R_ID + " = ?",
                new String[] { String.valueOf(reminder.getId()) });

        return rowsUpdated;
    }
    public void deleteReminder(int id) {
        db = this.getWritableDatabase();
        db.delete(TABLE_REMINDER, COL_R_ID + " = ?",
                new String[] { String.valueOf(id) });
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion)
    {
        // Every stored reminder is lost on a version change, because the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REMINDER);


        onCreate(db);
    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrade reuses the upgrade path, so it also drops and recreates the table. Without
        // this override, SQLiteOpenHelper would throw on a downgrade.
        onUpgrade(db, oldVersion, newVersion);
    }

}
