/*
 * Exercises the reminder feature under Robolectric, end to end. Reminders are made through
 * MainActivity's menu and ReminderActivity's fields and pickers, or written straight into
 * DatabaseHelper. They are then checked in the main list, in the database, in the alarms held by
 * the shadow AlarmManager and in the shadow NotificationManager's notifications. Screen steps go
 * through the static helpers imported from Flow. The list is read only after main is paused and
 * resumed and the looper is idled.
 */
package com.valronia.advancenotes;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valronia.advancenotes.Activity.MainActivity;
import com.valronia.advancenotes.Activity.ReminderActivity;
import com.valronia.advancenotes.Alarm.AlarmSetReciver;
import com.valronia.advancenotes.Utils.Utils;
import com.valronia.advancenotes.adapter.DatabaseHelper;
import com.valronia.advancenotes.adapter.Recycler_reminder;
import com.valronia.advancenotes.item.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static com.valronia.advancenotes.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Robolectric's application for the running test; the database, alarm service and notification
     * service are all reached through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Same day-month-year pattern as the dates store() is given and the list cards show, e.g.
     * 20-01-2030.
     */
    private final SimpleDateFormat sdfUser = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * Opens ReminderActivity from the main menu's add item and fills title and description only;
     * date and time are left to the caller, and nothing is stored until btnSave is clicked.
     */
    private ReminderActivity newReminder(MainActivity main, String title) {
        menu(main, R.id.action_add_reminder);
        ReminderActivity r = next(main, ReminderActivity.class).get();
        type(r, R.id.editTitle, title);
        type(r, R.id.editDesc, title + " at noon");
        return r;
    }

    /** Stores a "checkup" reminder at 09:15 AM on date, as ReminderActivity would. */
    private DatabaseHelper store(String title, String date) {
        // Each call opens its own helper on the app context; the one returned is used only to read
        // rows back.
        DatabaseHelper db = new DatabaseHelper(app);
        Reminder r = new Reminder();
        r.setR_title(title);
        r.setR_desc("checkup");
        r.setR_date(date);
        r.setR_time("09:15 AM");
        db.addReminder(r);
        return db;
    }

    /**
     * The shadow records alarms rather than firing them; one fires only when its PendingIntent is
     * sent by hand.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void addTodayAndTomorrowThenTodaysAlarmIsSet() {
        ActivityController<MainActivity> main = signUp();
        ReminderActivity today = newReminder(main.get(), "Dentist");
        click(today, R.id.txtTime);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(14, 30);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("02:30 PM", text(today, R.id.txtTime));
        click(today, R.id.btnSave);
        // isFinishing shows that the save went through and the activity closed itself.
        assertTrue(today.isFinishing());

        // Tomorrow, so the second reminder lies past today and should get no alarm yet.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ReminderActivity later = newReminder(main.get(), "Gym");
        click(later, R.id.txtDate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        press(DialogInterface.BUTTON_POSITIVE);
        click(later, R.id.btnSave);

        main.pause().resume();
        idle();
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.recycle_reminder);
        assertEquals(2, list.getAdapter().getItemCount());
        // Today's Dentist reminder is expected at row 0, ahead of tomorrow's Gym.
        assertEquals("Dentist", row(list, 0, R.id.text_card_title));
        assertEquals("02:30 PM", row(list, 0, R.id.text_card_time));
        assertEquals(sdfUser.format(tomorrow.getTime()), row(list, 1, R.id.text_card_date));

        // Only the 14:30 reminder set for today has an alarm.
        assertEquals(1, alarms().size());
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 14);
        at.set(Calendar.MINUTE, 30);
        // Both sides are divided by 60000 to compare whole minutes, since at keeps the current
        // seconds: 14:30:42.123 and 14:30:00.000 give the same minute count.
        assertEquals(at.getTimeInMillis() / 60000, alarms().get(0).triggerAtTime / 60000);
    }

    @Test
    public void editAndDeleteFromTheList() {
        // Stored before signUp, so the list holds the row from the start.
        DatabaseHelper db = store("Dentist", "20-01-2030");
        ActivityController<MainActivity> main = signUp();
        idle();
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.recycle_reminder);

        // Tapping the card opens ReminderActivity for editing, filled from the stored row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ReminderActivity edit = next(main.get(), ReminderActivity.class).get();
        assertEquals("20-01-2030", text(edit, R.id.txtDate));
        assertEquals("09:15 AM", text(edit, R.id.txtTime));
        type(edit, R.id.editTitle, "Dentist moved");
        click(edit, R.id.btnSave);
        main.pause().resume();
        idle();
        assertEquals("Dentist moved", row(list, 0, R.id.text_card_title));
        // Only the title was changed, so the description is still checkup.
        assertEquals("checkup", db.getReminder("", 0).get(0).getR_desc());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(next(main.get(), ReminderActivity.class).get(), R.id.btnDelete);
        main.pause().resume();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aCardTappedAfterARemovalOpensItsOwnReminder() {
        store("Dentist", "20-01-2030");
        store("Gym", "20-01-2030");
        DatabaseHelper db = store("Bank", "20-01-2030");
        MainActivity main = signUp().get();
        idle();
        RecyclerView list = main.findViewById(R.id.recycle_reminder);
        ((Recycler_reminder) list.getAdapter()).deleteItem(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getIntExtra falls back to 0, so a missing reminderId extra fails the check unless the
        // expected id were itself 0.
        assertEquals(db.getReminder("", 0).get(1).getId(), shadowOf(main).getNextStartedActivity().getIntExtra("reminderId", 0));
    }

    @Test
    public void emptyTitleIsRefused() {
        ReminderActivity r = newReminder(signUp().get(), "");
        click(r, R.id.btnSave);
        // The refusal shows as the field's error text, and no row is stored.
        assertEquals("Enter Title", ((EditText) r.findViewById(R.id.editTitle)).getError().toString());
        assertTrue(new DatabaseHelper(app).getReminder("", 0).isEmpty());
    }

    @Test
    public void alarmPostsItsNotificationAndDeletesTheReminder() throws Exception {
        // Today's date at 09:15 AM, so the reminder is due today.
        DatabaseHelper db = store("Dentist", sdfUser.format(Calendar.getInstance().getTime()));
        // Delivering BOOT_COMPLETED to the receiver by hand makes it schedule alarms for stored
        // reminders.
        new AlarmSetReciver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // send() delivers the alarm's PendingIntent as if it had fired; idle lets the resulting
        // work finish before notifications are read.
        alarms().get(0).operation.send();
        idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Dentist", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("checkup", n.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent behind contentIntent shows that tapping the notification opens
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(db.getReminder("", 0).isEmpty());
    }

    @Test
    public void datesAndTimesConvertBothWays() {
        // Dates go from dd-MM-yyyy to yyyy-MM-dd and back; times go from 12-hour 02:30 PM to
        // 24-hour 14:30 and back.
        assertEquals("2030-01-20", Utils.getDbDate("20-01-2030"));
        assertEquals("20-01-2030", Utils.getUserDate("2030-01-20"));
        assertEquals("14:30", Utils.getDbTime("02:30 PM"));
        assertEquals("02:30 PM", Utils.getUserTime("14:30"));
        // getDate formats the user date with the pattern it is given; here MM gives the month, 01.
        assertEquals("01", Utils.getDate("20-01-2030", "MM"));
        // Text that can't be parsed gives null rather than an exception.
        assertNull(Utils.getDbDate("soon"));
    }
}
