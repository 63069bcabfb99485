/*
 * Checks the main menu: each item opens its own screen, only the change-password item sends reset
 * as 1, and the About screen shows the version text.
 */
package com.valronia.advancenotes;

import android.content.Intent;

import com.valronia.advancenotes.Activity.AboutActivity;
import com.valronia.advancenotes.Activity.AddActivity;
import com.valronia.advancenotes.Activity.ExpenceActivity;
import com.valronia.advancenotes.Activity.MainActivity;
import com.valronia.advancenotes.Activity.NewPassActivity;
import com.valronia.advancenotes.Activity.ReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valronia.advancenotes.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void eachMenuItemOpensItsScreen() {
        MainActivity main = signUp().get();
        int[] items = {R.id.action_add_note, R.id.action_add_expence, R.id.action_add_reminder, R.id.action_change_pass, R.id.action_about};
        Class<?>[] screens = {AddActivity.class, ExpenceActivity.class, ReminderActivity.class, NewPassActivity.class, AboutActivity.class};
        // Items and screens are paired by index, and each loop pass takes the intent its own click
        // started.
        for (int i = 0; i < items.length; i++) {
            menu(main, items[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Items without the extra read the default of 0.
            assertEquals(items[i] == R.id.action_change_pass ? 1 : 0, intent.getIntExtra("reset", 0));
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity main = signUp().get();
        menu(main, R.id.action_about);
        // Builds AboutActivity from the menu's intent and reads its version text.
        assertEquals("1.0", text(next(main, AboutActivity.class).get(), R.id.txtVersion));
    }
}
