/*
 * Handles a fired reminder broadcast. It reads the title, msg and id extras that AlarmSetReciver
 * puts on its intent and deletes the matching row through DatabaseHelper. It then posts a
 * notification with the default alarm sound, and tapping the notification opens MainActivity. The
 * id extra is a decimal string and serves as both the row id and the notification id.
 */
package com.valronia.advancenotes.Alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.valronia.advancenotes.Activity.MainActivity;
import com.valronia.advancenotes.R;
import com.valronia.advancenotes.adapter.DatabaseHelper;

public class AlarmReciver extends BroadcastReceiver {
    public AlarmReciver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String msg = intent.getStringExtra("msg");
        // Integer.parseInt below throws NumberFormatException if this extra is null or not
        // numeric, and that would happen before any notification is built.
        String id = intent.getStringExtra("id");
        Log.e("dosenm:"+title,"msg:"+msg+" id"+id);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        DatabaseHelper db = new DatabaseHelper(context);
        // The row is deleted before the notification is shown. After that, getReminder no longer
        // returns this reminder, so AlarmSetReciver will not schedule it again.
        db.deleteReminder(Integer.parseInt(id));

        @SuppressWarnings("deprecation")
        Notification.Builder mBuilder =
                new Notification.Builder(context)
                        .setSmallIcon(R.drawable.ic_notifications)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(soundUri);
// Creates an explicit intent for an Activity in your app
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder notification share one
        // PendingIntent, and each call refreshes it in place.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);

        // Red light, on for 3000 ms and then off for 3000 ms.
        mBuilder.setLights(Color.RED, 3000, 3000);


// The reminder id doubles as the notification id
        notificationManager.notify(Integer.parseInt(id), mBuilder.build());


    }
}
