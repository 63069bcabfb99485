/*
 * Robolectric checks of the account screens. They cover sign-up storing the account in "myNotes",
 * login with a wrong and then a right password, and the forgot-password path, which checks the
 * e-mail before allowing a new password. They also cover a password change from the main menu that
 * requires the old password. Each test drives the real activities through Flow and reads stored
 * values back from the preferences file, not from the screens.
 */
package com.valronia.advancenotes;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valronia.advancenotes.Activity.ForgotActivity;
import com.valronia.advancenotes.Activity.LoginActivity;
import com.valronia.advancenotes.Activity.MainActivity;
import com.valronia.advancenotes.Activity.NewPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.valronia.advancenotes.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Reads the preferences file that LoginActivity writes; returns null when the key has never
     * been stored.
     */
    private static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myNotes", Context.MODE_PRIVATE).getString(key, null);
    }

    private static LoginActivity login() {
        // setup runs create, start and resume, so onCreate has already read the stored user name.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void signUpThenLogIn() {
        signUp();
        assertEquals("ann", stored("usernm"));
        assertEquals("secret", stored("passwd"));
        assertEquals("ann@mail.example", stored("mail"));

        LoginActivity login = login();
        // A second LoginActivity built after sign-up hides the e-mail field, which shows the
        // account was found.
        assertEquals(View.GONE, login.findViewById(R.id.etemail).getVisibility());
        type(login, R.id.etuser, "ann");
        type(login, R.id.etpass, "wrong");
        click(login, R.id.btnlogin);
        // A failed login starts no activity and shows a toast, and the same activity is used again
        // for the retry below.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Incorrect User Name or Password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etpass, "secret");
        click(login, R.id.btnlogin);
        next(login, MainActivity.class);
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        signUp();
        LoginActivity login = login();
        click(login, R.id.btnforgot);
        ForgotActivity forgot = next(login, ForgotActivity.class).get();
        type(forgot, R.id.etuser, "ann");
        type(forgot, R.id.etemail, "bob@mail.example");
        click(forgot, R.id.btnok);
        // An e-mail that does not match the stored one must not lead to NewPassActivity.
        assertNull(shadowOf(forgot).getNextStartedActivity());

        type(forgot, R.id.etemail, "ann@mail.example");
        click(forgot, R.id.btnok);
        NewPassActivity pass = next(forgot, NewPassActivity.class).get();
        // When reached from ForgotActivity, NewPassActivity hides the old-password field.
        assertEquals(View.GONE, pass.findViewById(R.id.etold).getVisibility());
        type(pass, R.id.etpass, "fresh");
        type(pass, R.id.etrpass, "fresh");
        click(pass, R.id.btnset);
        assertEquals("fresh", stored("passwd"));
        Intent restart = shadowOf(pass).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        // The relaunch of LoginActivity must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void changePasswordNeedsTheOldOne() {
        MainActivity main = signUp().get();
        menu(main, R.id.action_change_pass);
        NewPassActivity pass = next(main, NewPassActivity.class).get();
        type(pass, R.id.etold, "wrong");
        type(pass, R.id.etpass, "fresh");
        type(pass, R.id.etrpass, "fresh");
        click(pass, R.id.btnset);
        // After a wrong old password, the stored password is still secret.
        assertEquals("Incorrect Old Password", ShadowToast.getTextOfLatestToast());
        assertEquals("secret", stored("passwd"));

        type(pass, R.id.etold, "secret");
        click(pass, R.id.btnset);
        assertEquals("fresh", stored("passwd"));
        // After a change the user is sent back to log in.
        next(pass, LoginActivity.class);
    }

    @Test
    public void emptyOrUnequalFieldsGetErrors() {
        LoginActivity login = login();
        // Pressing login with every field empty flags only the user name and stores no account.
        click(login, R.id.btnlogin);
        assertEquals("Enter User Name", ((EditText) login.findViewById(R.id.etuser)).getError().toString());
        assertNull(stored("usernm"));

        NewPassActivity pass = Robolectric.buildActivity(NewPassActivity.class).setup().get();
        type(pass, R.id.etpass, "fresh");
        type(pass, R.id.etrpass, "fresh2");
        // Unequal new passwords are rejected before anything is written.
        click(pass, R.id.btnset);
        assertEquals("Enter same password as above", ((EditText) pass.findViewById(R.id.etrpass)).getError().toString());
        assertNull(stored("passwd"));
    }
}
