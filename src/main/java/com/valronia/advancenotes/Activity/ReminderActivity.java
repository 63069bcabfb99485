/*
 * Adds or edits one reminder's title, description, date and time, and writes it through
 * DatabaseHelper. The reminderId extra, 0 by default, picks the mode. With 0 the fields start at
 * the current date and time and Delete is hidden; any other value loads that row and shows Delete.
 * Date and time live only as text in two TextViews: the picker dialogs write into them, and Save
 * copies that text straight into the Reminder. Save and Delete both end with RESULT_OK and finish.
 */
package com.valronia.advancenotes.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valronia.advancenotes.R;
import com.valronia.advancenotes.adapter.DatabaseHelper;
import com.valronia.advancenotes.item.Reminder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Adds a reminder, or with the "reminderId" extra edits or deletes that one.
 */
public class ReminderActivity extends AppCompatActivity {
    EditText title, desc;
    TextView date, time;
    /**
     * Zero for a new reminder; any other value is the id of a stored row.
     */
    int reminderId;
    DatabaseHelper db;
    /**
     * These patterns match the user formats Reminder keeps in r_date and r_time, and the user side
     * of Utils' conversions.
     */
    final SimpleDateFormat sdfUser = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * hh with aa is the 12-hour clock, so 14:05 shows as 02:05 PM; the AM/PM text follows the
     * default locale.
     */
    final SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm aa");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        title = findViewById(R.id.editTitle);
        desc = findViewById(R.id.editDesc);
        date = findViewById(R.id.txtDate);
        time = findViewById(R.id.txtTime);
        Button save = findViewById(R.id.btnSave);
        Button delete = findViewById(R.id.btnDelete);
        db = new DatabaseHelper(this);

        // A single Date feeds both fields, so date and time come from the same instant.
        Date d = new Date();
        date.setText(sdfUser.format(d));
        time.setText(sdfTime.format(d));
        reminderId = getIntent().getIntExtra("reminderId", 0);
        if (reminderId != 0) {
            // The id is expected to exist; the first row of the result fills the fields.
            Reminder r = db.getReminder(DatabaseHelper.COL_R_ID, reminderId).get(0);
            title.setText(r.getR_title());
            desc.setText(r.getR_desc());
            date.setText(r.getR_date());
            time.setText(r.getR_time());
        } else {
            // A new reminder has nothing stored to delete.
            delete.setVisibility(View.GONE);
        }

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title is required; an empty description is stored as an empty string.
                if (title.getText().toString().length() == 0) {
                    title.setError("Enter Title");
                    return;
                }
                Reminder r = new Reminder();
                // Carries reminderId, so updateReminder knows which row to change; it stays 0 for
                // a new reminder.
                r.setId(reminderId);
                r.setR_title(title.getText().toString());
                r.setR_desc(desc.getText().toString());
                r.setR_date(date.getText().toString());
                r.setR_time(time.getText().toString());
                if (reminderId == 0) {
                    db.addReminder(r);
                } else {
                    db.updateReminder(r);
                }
                done();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.deleteReminder(reminderId);
                done();
            }
        });
    }

    public void datePicker() {
        // The picker opens on today, not on the date already in the field. c is captured, so
        // onDateSet sets the picked day on it while its time of day stays, and the day-only format
        // ignores that time.
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based like Calendar.MONTH, so it passes through unchanged:
                // picking the fifth of March gives 2 and shows as 05-03-yyyy.
                c.set(year, monthOfYear, dayOfMonth);
                date.setText(sdfUser.format(c.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void timePicker() {
        final Calendar c = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // HOUR_OF_DAY takes 0 to 23, so a pick of 14 and 5 becomes 02:05 PM in the field.
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                time.setText(sdfTime.format(c.getTime()));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
    }

    private void done() {
        // Tells a caller that started this screen for a result that the store changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen without setting a result.
        finish();
        return true;
    }
}
