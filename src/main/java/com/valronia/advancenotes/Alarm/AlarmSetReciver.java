/*
 * Schedules today's reminders. On each broadcast it loads all reminders through
 * DatabaseHelper.getReminder and keeps those whose date is today. For each of those it sets an
 * RTC_WAKEUP alarm at the reminder's time, which delivers title, msg and id extras to
 * AlarmReciver. One Calendar instance is reused throughout, so each matching reminder overwrites
 * its hour, minute and second before its alarm is set.
 */
package com.valronia.advancenotes.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valronia.advancenotes.Utils.Utils;
import com.valronia.advancenotes.adapter.DatabaseHelper;
import com.valronia.advancenotes.item.Reminder;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmSetReciver extends BroadcastReceiver {
    public AlarmSetReciver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH);
        int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so it is shifted to match the 1-12 value parsed with "MM"
        // below. For example, March gives 2, which becomes 3.
        thisMonth++;

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // An id of 0 makes getReminder skip its WHERE clause, so the empty column name is ignored
        // and all rows are returned.
        ArrayList<Reminder> data = dbHelper.getReminder("",0);
        for(Reminder r:data)
        {
            // Day, month and year are each taken as text from the reminder's date and parsed to
            // ints so they can be compared with today.
            int dd = Integer.parseInt(Utils.getDate(r.getR_date(), "dd"));
            int mm = Integer.parseInt(Utils.getDate(r.getR_date(), "MM"));
            int yy = Integer.parseInt(Utils.getDate(r.getR_date(), "yyyy"));

            if (thisYear == yy && thisMonth == mm && thisDay == dd) {
                // The stored time is read with the 12-hour pattern "hh:mm aa" and re-expressed as
                // a 24-hour "HH" hour. So 02:30 PM gives hh 14 and min 30.
                int hh = Integer.parseInt(Utils.getTimeGeneric(r.getR_time(), "hh:mm aa","HH"));
                int min = Integer.parseInt(Utils.getTimeGeneric(r.getR_time(), "hh:mm aa","mm"));
                Log.e("hh"+hh,"min:"+min);
                calendar.set(Calendar.HOUR_OF_DAY, hh);
                calendar.set(Calendar.MINUTE, min);
                calendar.set(Calendar.SECOND, 0);
// create a new intent
                Intent alarmIntent = new Intent(context, AlarmReciver.class);
// set intent parameters
                alarmIntent.putExtra("title", r.getR_title().toString());
                alarmIntent.putExtra("msg", r.getR_desc().toString());
                alarmIntent.putExtra("id", ""+r.getId());

// schedule the alarm for today's reminder
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, r.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // A time that has already passed today is still set, and AlarmManager delivers
                // such an alarm right away.
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

            }
        }

    }

}
