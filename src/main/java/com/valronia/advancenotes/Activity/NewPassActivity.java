/*
 * Stores a new password under "passwd" in the "myNotes" preferences. Without a "reset" extra, as
 * when opened from the forgot screen, the old-password field is hidden and the new password is
 * saved directly. With a nonzero reset, the typed old password must first equal the stored one. On
 * success, the username and mail are written back as read along with the new password, and
 * LoginActivity starts in a fresh task.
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
import android.widget.Toast;

import com.valronia.advancenotes.R;

public class NewPassActivity extends AppCompatActivity {
    EditText oldpass, newpass, rpass;
    int reset;
    SharedPreferences spOptions;
    String username = "";
    String pass = "";
    String mail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass);

        // Defaults to 0 when the extra is missing, which selects the path without an old-password
        // check.
        reset = getIntent().getIntExtra("reset", 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        oldpass = findViewById(R.id.etold);
        newpass = findViewById(R.id.etpass);
        rpass = findViewById(R.id.etrpass);
        Button btnok = findViewById(R.id.btnset);

        if (reset == 0) {
            oldpass.setVisibility(View.GONE);
        }

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validate()) {

                    try {

                        // Read on every valid press; absent keys become null.
                        spOptions = getSharedPreferences("myNotes", Context.MODE_PRIVATE);
                        username = spOptions.getString("usernm", null);
                        pass = spOptions.getString("passwd", null);
                        mail = spOptions.getString("mail", null);

                    } catch (Exception e) {
                        Log.e("Error Msg", e.toString());
                    }

                    // When reset is 0, the old-password field is never compared, so any input that
                    // passes validate is saved.
                    if (reset == 0) {

                        SharedPreferences sharedPref = getSharedPreferences("myNotes", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // Username and mail are rewritten unchanged. commit writes synchronously,
                        // so the values are stored before the login screen starts.
                        editor.putString("usernm", username);
                        editor.putString("passwd", newpass.getText().toString());
                        editor.putString("mail", mail);
                        editor.commit();
                        Intent intent = new Intent(NewPassActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this screen and everything
                        // below it, so going back from the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    } else if (oldpass.getText().toString().equals(pass)) {

                        SharedPreferences sharedPref = getSharedPreferences("myNotes", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("usernm", username);
                        editor.putString("passwd", newpass.getText().toString());
                        editor.putString("mail", mail);
                        editor.commit();
                        Intent intent = new Intent(NewPassActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    } else {
                        Toast.makeText(NewPassActivity.this, "Incorrect Old Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    public void goBack(View v) {
        finish();
    }

    /**
     * The new password must be non-empty and the repeat must equal it exactly; for example, "abc"
     * against "abd" marks the repeat field.
     */
    public boolean validate() {

        boolean valid = false;
        if (newpass.getText().toString().length() == 0) {
            newpass.setError("Enter Password");

        } else if (!rpass.getText().toString().equals(newpass.getText().toString())) {

            rpass.setError("Enter same password as above");
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_pass, menu);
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
