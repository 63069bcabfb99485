/*
 * Collects a title and a detail from two text fields and, once both are non-empty, stores them as
 * a new note through JCGSQLiteHelper.createNOTE. It then clears the fields for the next entry. A
 * banner ad is loaded when the screen opens, and a menu item clears the fields without saving
 * anything.
 */
package com.valronia.advancenotes.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valronia.advancenotes.R;
import com.valronia.advancenotes.adapter.JCGSQLiteHelper;
import com.valronia.advancenotes.item.NotesData;

public class AddActivity extends AppCompatActivity {
    /**
     * Created in onCreate and used only when the save button is clicked.
     */
    JCGSQLiteHelper db;
    TextView key,value;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        db = new JCGSQLiteHelper(this);

        Button add = findViewById(R.id.button1);
        key = findViewById(R.id.editText3);
        value = findViewById(R.id.editText4);

        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               // Nothing is saved or cleared unless validate passes. A failed insert is only
               // logged, and the fields are still cleared afterwards, so the typed text is gone
               // either way.
               if(validate()) {

                   try {
                       db.createNOTE(new NotesData(key.getText().toString(), value.getText().toString()));

                       Toast.makeText(AddActivity.this, "Note Saved", Toast.LENGTH_SHORT).show();
                   } catch (Exception e) {
                       Log.e("Error on Add --", e.toString());
                   }

                   ClearData(v);
                   key.requestFocus();
               }
            }
        });
    }

    /**
     * Checks the title before the detail, so only the first empty field gets an error; with both
     * empty, only the title is marked. Returns true only when each field has at least one
     * character, and spaces count as content.
     */
    public boolean validate() {

        boolean valid = false;

        if (key.getText().toString().length() == 0) {
            key.setError("Enter Title");

        } else if (value.getText().toString().length() == 0) {
            // Removes a title error left over from an earlier failed attempt.
            key.setError(null);
            value.setError("Enter Detail");

        } else {
            key.setError(null);
            value.setError(null);
            valid = true;
        }

        return valid;
    }

    public void goBack(View v) {
        finish();
    }


    /**
     * The View argument is not read, which lets the menu handler pass a throwaway View.
     */
    public void ClearData(View v) {
        key.setText("");
        value.setText("");
        key.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btnclear:
                // Only empties the fields; nothing is written to the database.
                ClearData(new View(this));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
