/*
 * Lets the user enter expense lines, each a description and an amount, for one chosen day. Each
 * line is appended to on-screen columns with a running float total and written to the expense
 * database under the selected day. The day starts as today and is changed through a date picker
 * opened from an action-bar item, whose title then shows the chosen date. A count of saved rows
 * decides, on back or up navigation, whether RESULT_OK goes back to the caller.
 */
package com.valronia.advancenotes.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valronia.advancenotes.R;
import com.valronia.advancenotes.Utils.Utils;
import com.valronia.advancenotes.adapter.JCGSQLiteHelper_Expence;
import com.valronia.advancenotes.item.Expence;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExpenceActivity extends AppCompatActivity {
    EditText info, amount;
    TextView detailInfo, detailAmt,totalAmt;
    /**
     * Selected day in dd-MM-yyyy form; Utils.getDbDate converts it before every insert.
     */
    String today;
    /**
     * Running total for this visit only; it starts at 0 and is never reloaded from the database.
     */
    float tot;
    /**
     * Number of inserts that returned without throwing during this visit; read when leaving to
     * pick the result code.
     */
    int count = 0;
    /**
     * Built during field initialization with the activity as context, before onCreate runs.
     */
    JCGSQLiteHelper_Expence db = new JCGSQLiteHelper_Expence(this);
    final SimpleDateFormat sdfUser = new SimpleDateFormat("dd-MM-yyyy");
    final SimpleDateFormat sdfDb = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expence);

        info = findViewById(R.id.editinfo);
        amount = findViewById(R.id.editAmount);
        detailInfo = findViewById(R.id.txtInfoDetail);
        detailAmt = findViewById(R.id.txtAmtDetail);
        totalAmt = findViewById(R.id.txtTotalAmt);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Date d = new Date();
        today = sdfUser.format(d);
    }

    public void datePicker(final MenuItem item) {

        // The same Calendar serves the dialog's start date, the callback and the max date, so the
        // picker cannot go past the moment the dialog opened.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        hideSoftKeyboard(this);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // After a pick, both the menu title and today take the chosen day; for example 5
                // March 2021 gives "05-03-2021". The icon is removed and the item is forced to
                // always show, so the date text stays visible.
                c.set(year, monthOfYear, dayOfMonth);
                item.setTitle(sdfUser.format(c.getTime()));
                today = sdfUser.format(c.getTime());
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(null);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
    }

    /**
     * Hides the soft keyboard for whichever view currently has focus in the given activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Checks the description before the amount. When only the amount is empty, focus moves to it
     * and any earlier description error is cleared.
     */
    public boolean validate() {

        boolean valid = false;

        if (info.getText().toString().length() == 0) {
            info.setError("Enter Detail");

        } else if (amount.getText().toString().length() == 0) {
            amount.setError("Enter Amount");
            amount.requestFocus();
            info.setError(null);
        } else {
            info.setError(null);
            amount.setError(null);
            valid = true;
        }

        return valid;
    }

    public void addToList(View v) {
        if (validate()) {

            // The amount text is parsed as a float and added to the total before display; for
            // example, entries 12.5 then 7 show 19.5.
            tot = tot + Float.parseFloat(amount.getText().toString());

            // Each entry adds one new line to both columns, so line n of the descriptions pairs
            // with line n of the amounts.
            detailInfo.setText(detailInfo.getText()+"\n "+info.getText().toString());
            detailAmt.setText(detailAmt.getText()+"\n"+amount.getText().toString());
            totalAmt.setText(""+tot);

            try {

                    // count rises only if createExp returns normally. If the insert fails, the
                    // entry still stays in the on-screen columns and the total.
                    db.createExp(new Expence(info.getText().toString(),amount.getText().toString(),Utils.getDbDate(today)));
                    count++;

                } catch (Exception e) {
                    Log.e("Error", e.toString());
                }
            clearData();
            info.requestFocus();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {

        // RESULT_OK is set only after three or more successful inserts; with fewer, the caller
        // gets the default result.
        if(count > 2) {

            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        }
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {

        if(count > 2) {

            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        }
        super.onBackPressed();
    }

    public void clearData(){
        info.setText("");
        amount.setText("");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_expence, menu);
        // The date item opens with today's date as its title, matching the starting value of
        // today.
        MenuItem item = menu.findItem(R.id.action_date);
        Date d = new Date();
        item.setTitle(sdfUser.format(d));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_date) {
            datePicker(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
