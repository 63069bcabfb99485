/*
 * Helpers shared by the Robolectric tests: type into fields, click views and menu items, press
 * dialog buttons, and follow started intents to the next activity. Every action ends with idle,
 * which runs queued main-looper work so its effects are visible before the next assertion. signUp
 * is the common starting point; it creates the test account and returns the live MainActivity
 * controller.
 */
package com.valronia.advancenotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valronia.advancenotes.Activity.LoginActivity;
import com.valronia.advancenotes.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Moves through the app as a user does: each screen is built from the intent that started it. */
public class Flow {

    /**
     * Takes the next intent the source activity started and asserts it targets screen. It then
     * builds that activity from the very same intent, so its extras reach onCreate. Each intent is
     * taken only once, so a second call for the same start sees the next intent or none.
     */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A new user signs up on the launcher screen and lands on the main screen. */
    public static ActivityController<MainActivity> signUp() {
        // Runs against an empty preferences file, so LoginActivity takes the sign-up path and
        // saves these values.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etuser, "ann");
        type(login, R.id.etpass, "secret");
        type(login, R.id.etemail, "ann@mail.example");
        click(login, R.id.btnlogin);
        return next(login, MainActivity.class);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        idle();
    }

    /** Presses a button of the dialog shown last, such as DialogInterface.BUTTON_POSITIVE. */
    public static void press(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog may be a framework or a support AlertDialog; the two share no class, so each
        // needs its own cast.
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(button).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) d).getButton(button).performClick();
        }
        idle();
    }

    public static void idle() {
        // Runs every task queued on the main looper now, such as posted callbacks and RecyclerView
        // layout passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view id in the row at position of a list. */
    public static String row(RecyclerView list, int position, int id) {
        // Works only for positions the RecyclerView has laid out; findViewHolderForAdapterPosition
        // returns null for any other.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
