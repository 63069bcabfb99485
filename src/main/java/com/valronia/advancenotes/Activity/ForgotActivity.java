/*
 * Compares a typed username and email with the values saved in the "myNotes" shared preferences.
 * When both match, it opens NewPassActivity to set a new password. The stored values are read
 * again on every button press, so changes saved elsewhere are picked up.
 */
package com.valronia.advancenotes.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valronia.advancenotes.R;
import com.valronia.advancenotes.adapter.GMailSender;

public class ForgotActivity extends AppCompatActivity {
    Button ok;
    EditText user, email;
    GMailSender sender;
    SharedPreferences spOptions;
    String username = "";
    String pass = "";
    String mail = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        user = findViewById(R.id.etuser);
        email = findViewById(R.id.etemail);
        ok = findViewById(R.id.btnok);
        sender = new GMailSender("sender@mail.example",
                "YOUR_MAIL_PASSWORD");

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    // Absent keys come back as null. If no username is stored, the equals call in
                    // checkDetail throws, and the catch below only logs it, so the press has no
                    // visible effect.
                    spOptions = getSharedPreferences("myNotes", Context.MODE_PRIVATE);
                    username = spOptions.getString("usernm", null);
                    pass = spOptions.getString("passwd", null);
                    mail = spOptions.getString("mail", null);

                    checkDetail();

                } catch (Exception e) {
                    Log.e("Error Msg", e.toString());
                }

            }
        });

    }



    /**
     * Both values must match exactly, including case, or nothing happens and no message is shown.
     * NewPassActivity is started without a "reset" extra, so it opens with the old-password field
     * hidden.
     */
    public void checkDetail(){

        if(username.equals(user.getText().toString())&&mail.equals(email.getText().toString()))
        {
            Intent intent=new Intent(this,NewPassActivity.class);
            startActivity(intent);
        }

    }

    public void goBack(View v) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_forgot, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
