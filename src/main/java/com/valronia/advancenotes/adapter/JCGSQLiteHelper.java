/*
 * Keeps key/value notes in a SQLCipher-encrypted database named NoteDB, with create, read, list,
 * update and delete methods. The constructor loads SQLCipher's native libraries and makes the
 * database directory, and this has to happen before any method opens the database with its
 * password. Each method stores the handle it opens in the public db field, so each call replaces
 * the previous handle.
 */
package com.valronia.advancenotes.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.valronia.advancenotes.item.NotesData;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class JCGSQLiteHelper extends SQLiteOpenHelper{
	public String file_path;
	// Database fields
	private static final String database_NAME = "NoteDB";
	private static final String table_NoteData = "notes";
	private static final String note_ID = "id";
	private static final String note_Key = "key";
	private static final String note_VALUE = "value";
	public Context mContext;

	private static final int database_VERSION = 1;
	public SQLiteDatabase db;
	/**
	 * Column order for readNote's query. It must match positions 0, 1 and 2 read from the cursor
	 * there.
	 */
	private static final String[] COLUMNS = { note_ID, note_Key, note_VALUE };
	public JCGSQLiteHelper(Context context) {
		super(context,database_NAME, null, database_VERSION);
		mContext=context;
		// SQLCipher's native code must be loaded before any of its database calls, so it is loaded
		// here, before any method can open the database.
		SQLiteDatabase.loadLibs(context);
		file_path = mContext.getDatabasePath(database_NAME).getPath();
		databaseFile = new File(file_path);
		if(!databaseFile.exists())
		{
			// Creates the databases directory so the file can be created there on first open.
			databaseFile.getParentFile().mkdirs();
		}
	}
	public File databaseFile;
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns are declared as id, key, value. readNote and getAllNotes depend on this order
		// when they read positions 0 to 2.
		String CREATE_NOTE_TABLE = "CREATE TABLE " + table_NoteData + " ( "+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "key TEXT, " + "value TEXT )";

		// create notes table
		db.execSQL(CREATE_NOTE_TABLE);
		Log.e( "------------" , " Database Created " );
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older notes table if existed
		db.execSQL("DROP TABLE IF EXISTS notes");
		// create fresh notes table
		this.onCreate(db);
	}

	public void createNOTE(NotesData note) {
		// Opening through the helper runs onCreate on first use, so the notes table exists before
		// the next line opens the same file directly and replaces db.
		db = this.getWritableDatabase("YOUR_DB_PASSWORD");
		db = SQLiteDatabase.openOrCreateDatabase(mContext.getDatabasePath(database_NAME), "YOUR_DB_PASSWORD", null);

		ContentValues values = new ContentValues();
		values.put(note_Key, note.getKey());
		values.put(note_VALUE, note.getValue());

		// Each value is bound as a parameter after being prefixed with "". A null key or value is
		// therefore stored as the text "null".
		db.execSQL("insert into notes(key, value) values(?, ?)", new Object[] {""+note.getKey(),""+note.getValue()});
		db.close();
	}

	public NotesData readNote(int id) {
		db = this.getReadableDatabase("YOUR_DB_PASSWORD");
		// Looks up one note by id and fills the result from the first row returned.
		Cursor cursor = db.query(table_NoteData, COLUMNS, " id = ?",new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		NotesData note = new NotesData();
		note.setId(Integer.parseInt(cursor.getString(0)));
		note.setKey(cursor.getString(1));
		note.setValue(cursor.getString(2));
		cursor.close();
		return note;
	}

	public List getAllNotes()
	{
		String query = "SELECT  * FROM " + table_NoteData;
		// Raw List of NotesData, in the order the query returns rows. It is empty when the table
		// has no rows.
		List notes = new LinkedList();
		db = this.getWritableDatabase("YOUR_DB_PASSWORD");
		Cursor cursor = db.rawQuery(query, null);

		// Parse all notes and add them to the list
		NotesData note = null;
		if (cursor.moveToFirst())
		{
			do {
				note = new NotesData();
				note.setId(Integer.parseInt(cursor.getString(0)));
				note.setKey(cursor.getString(1));
				note.setValue(cursor.getString(2));

				// Add note to the list
				notes.add(note);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return notes;
	}
	public int updateNote(NotesData note)
	{
		db = this.getWritableDatabase("YOUR_DB_PASSWORD");
		ContentValues values = new ContentValues();
		values.put(note_Key, note.getKey());
		values.put(note_VALUE, note.getValue());
// updating row
		int rowsUpdated = db.update(table_NoteData, values, note_ID+" = ?",
				new String[] { String.valueOf(note.getId()) });

		return rowsUpdated;
	}

	public void deleteNote(NotesData note)
	{
		db = this.getWritableDatabase("YOUR_DB_PASSWORD");
		// Only the note's id is used to choose the row to delete.
		db.delete(table_NoteData, note_ID + " = ?",
				new String[] { String.valueOf(note.getId()) });
	}
}
