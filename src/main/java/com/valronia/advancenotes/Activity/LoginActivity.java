/*
 * Signs a user up or logs them in against the single account kept in the private "myNotes"
 * preferences, then opens MainActivity and closes itself. onCreate reads the stored user name once
 * into username. That one field decides three things: whether the e-mail field shows, whether
 * validate asks for an e-mail, and whether checkDetail saves a new account or compares the input
 * with the stored one.
 */
package com.valronia.advancenotes.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valronia.advancenotes.R;

/**
 * On the first run no user is stored in "myNotes", so the entered user name, password and e-mail
 * are saved. Later runs ask for the stored user name and password.
 */
public class LoginActivity extends AppCompatActivity {
    EditText user, pass, email;
    SharedPreferences spOptions;
    /**
     * Null until an account exists. It is read only in onCreate, so it does not change when
     * checkDetail saves a sign-up; the activity finishes at that point anyway.
     */
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        user = findViewById(R.id.etuser);
        pass = findViewById(R.id.etpass);
        email = findViewById(R.id.etemail);
        Button login = findViewById(R.id.btnlogin);
        Button forgot = findViewById(R.id.btnforgot);

        spOptions = getSharedPreferences("myNotes", Context.MODE_PRIVATE);
        username = spOptions.getString("usernm", null);
        // An existing account needs no e-mail, so the field is hidden, and GONE also frees its
        // layout space.
        if (username != null) {
            email.setVisibility(View.GONE);
        }

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkDetail runs only after validate passes, so it can rely on a non-empty user
                // name and password.
                if (validate()) {
                    checkDetail();
                }
            }
        });

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotActivity.class));
            }
        });
    }

    public void checkDetail() {

        // First run: whatever passed validate becomes the account, with nothing to compare
        // against.
        if (username == null) {
            SharedPreferences.Editor editor = spOptions.edit();
            editor.putString("usernm", user.getText().toString());
            editor.putString("passwd", pass.getText().toString());
            editor.putString("mail", email.getText().toString());
            // commit writes synchronously, so the values are on disk before MainActivity or a
            // later LoginActivity reads them.
            editor.commit();
            openMain();
        } else if (username.equals(user.getText().toString())
                && pass.getText().toString().equals(spOptions.getString("passwd", null))) {
            // Reached only when the user name and password both match the stored values exactly,
            // including case; either mismatch falls through to the toast.
            openMain();
        } else {
            Toast.makeText(this, "Incorrect User Name or Password", Toast.LENGTH_SHORT).show();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so Back from MainActivity does not return to it.
        finish();
    }

    /**
     * Checks the fields in order and marks only the first empty one, so at most one error shows
     * per press. The e-mail is required only while no account is stored. Returns true when nothing
     * required is empty.
     */
    public boolean validate() {

        boolean valid = false;

        if (user.getText().toString().length() == 0) {
            user.setError("Enter User Name");

        } else if (pass.getText().toString().length() == 0) {
            pass.setError("Enter Password");

        } else if (username == null && email.getText().toString().length() == 0) {
            email.setError("Enter Email");

        } else {
            valid = true;
        }

        return valid;
    }
}
