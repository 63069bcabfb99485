/*
 * Home screen that shows stored notes, per-day expense totals and reminders, and opens the other
 * screens from its menu. onCreate builds the three database helpers and views once. onResume
 * rebuilds all three lists from the databases each time, so changes made in AddActivity,
 * ExpenceActivity or ReminderActivity appear without any result callback. Each resume also
 * broadcasts to AlarmSetReciver. Notes are plain child views of a LinearLayout, and a click on a
 * row opens a dialog that can delete that note.
 */
package com.valronia.advancenotes.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.valronia.advancenotes.Alarm.AlarmSetReciver;
import com.valronia.advancenotes.R;
import com.valronia.advancenotes.adapter.DatabaseHelper;
import com.valronia.advancenotes.adapter.JCGSQLiteHelper;
import com.valronia.advancenotes.adapter.JCGSQLiteHelper_Expence;
import com.valronia.advancenotes.adapter.NotesAdapter;
import com.valronia.advancenotes.adapter.Recycler_expence;
import com.valronia.advancenotes.adapter.Recycler_reminder;
import com.valronia.advancenotes.item.NotesData;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes, daily expense totals and reminders on one screen, reloaded on every resume.
 */
public class MainActivity extends AppCompatActivity {
    JCGSQLiteHelper db;
    JCGSQLiteHelper_Expence dbExp;
    DatabaseHelper dbReminder;
    /**
     * A LinearLayout filled by hand with NotesAdapter rows rather than a list view, so every row
     * is built at once.
     */
    LinearLayout notesView;
    RecyclerView expView, reminderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        db = new JCGSQLiteHelper(this);
        dbExp = new JCGSQLiteHelper_Expence(this);
        dbReminder = new DatabaseHelper(this);

        notesView = findViewById(R.id.notes_list);
        expView = findViewById(R.id.recycle_exp);
        // A RecyclerView draws nothing without a layout manager; the adapters are attached later,
        // in onResume.
        expView.setLayoutManager(new LinearLayoutManager(this));
        reminderView = findViewById(R.id.recycle_reminder);
        reminderView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNotes();
        // A fresh adapter on every resume, so the list shows the database as it is now.
        expView.setAdapter(new Recycler_expence(this, dbExp.getAllExpData()));
        // Called with an empty column name and 0; ReminderActivity instead passes COL_R_ID and an
        // id to fetch one row.
        reminderView.setAdapter(new Recycler_reminder(this, dbReminder.getReminder("", 0)));
        // An explicit broadcast to AlarmSetReciver on every resume, after the reminders may have
        // changed.
        sendBroadcast(new Intent(this, AlarmSetReciver.class));
    }

    /**
     * Rebuilds the whole list: removeAllViews comes first, so calling this again after a delete
     * does not duplicate rows. Titles come from NotesData.getKey, and adapter row i always matches
     * notes.get(i).
     */
    public void loadNotes() {
        List<NotesData> notes = db.getAllNotes();
        List<String> titles = new ArrayList<String>();
        for (NotesData note : notes) {
            titles.add(note.getKey());
        }
        NotesAdapter adapter = new NotesAdapter(this, R.layout.row_layout, titles);
        notesView.removeAllViews();
        for (int i = 0; i < notes.size(); i++) {
            // The id is copied into a final local so the anonymous listener can capture it; each
            // row keeps its own note's id.
            final int id = notes.get(i).getId();
            // A null convertView makes the adapter build a new row each time, since these rows are
            // added to the layout, not recycled.
            View row = adapter.getView(i, null, notesView);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNote(id);
                }
            });
            notesView.addView(row);
        }
    }

    public void showNote(int id) {
        // Reads the note again by id, so the dialog shows the stored key as its title and the
        // value as its text.
        final NotesData note = db.readNote(id);
        new AlertDialog.Builder(this).setTitle(note.getKey()).setMessage(note.getValue())
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deleting and then reloading drops the row at once, without waiting for
                        // the next resume.
                        db.deleteNote(note);
                        loadNotes();
                    }
                })
                .setNegativeButton("Close", null).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_note:
                startActivity(new Intent(this, AddActivity.class));
                return true;
            case R.id.action_add_expence:
                startActivity(new Intent(this, ExpenceActivity.class));
                return true;
            case R.id.action_add_reminder:
                startActivity(new Intent(this, ReminderActivity.class));
                return true;
            case R.id.action_change_pass:
                // reset 1 is the only extra any menu item sends; items without it read 0.
                startActivity(new Intent(this, NewPassActivity.class).putExtra("reset", 1));
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
