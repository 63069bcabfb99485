/*
 * Shows an about screen whose version text comes from the app's own package info, looked up
 * through the package manager in onCreate. Pressing the action-bar up arrow closes the screen.
 */
package com.valronia.advancenotes.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.valronia.advancenotes.R;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The version shown is read from the installed package record, so it follows the build
        // rather than any text in the layout.
        PackageInfo info=getPackageInfo();
        TextView ver=findViewById(R.id.txtVersion);
        ver.setText(""+ info.versionName);
    }

    /**
     * Looks up this app's own package by its package name. If that throws NameNotFoundException,
     * it prints the stack trace and returns null.
     */
    private PackageInfo getPackageInfo() {

        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();}
        return info;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home because onCreate enabled it; finish returns to
        // whichever screen started this one.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
