/*
 * Turns each push message into a notification titled with the app name and showing the bundle's
 * "message" text; tapping it opens MainActivity and dismisses the notification.
 */
package com.garmerex.lib.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.garmerex.gdpc.MainActivity;
import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.message.lib.receiver.MessageReceiver;

/**
 * Shows each push message as a notification that opens the app
 */
public class PushReceiver extends MessageReceiver
{
    /**
     * Every message uses this one ID, so a new message replaces the notification already shown
     * instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void handleMessage(Context context, Bundle data)
    {
        Intent intent = new Intent(context, MainActivity.class);
        // The new task flag lets the activity start from a notification, outside any existing
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras for each message.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(data.getString("message"))
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notif_info)
                .setColor(context.getResources().getColor(R.color.arc_red))
                .build();

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }
}
