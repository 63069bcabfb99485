/*
 * Checks that the launcher intent resolves to LoginActivity and that this activity comes up with
 * its layout.
 */
package com.valronia.advancenotes;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valronia.advancenotes.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Starts the app as a launcher would: the manifest's MAIN/LAUNCHER activity, from its layout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valronia.advancenotes");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its layout is
        // inflated before a view is looked up.
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // The cast also checks the type: a view of another class would throw ClassCastException.
        assertNotNull((EditText) login.findViewById(R.id.etuser));
    }
}
