/*
 * Posts notifications on a single "default" channel, each opening MainActivity with optional
 * extras. The constructor creates the channel on Android O and later, and a static counter gives
 * each notification and its PendingIntent a new id.
 */
package com.lorvivik.thermostat.datas;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;

import javax.inject.Inject;

public class NotificationManager {
    private final Context context;
    private final android.app.NotificationManager systemNotificationManager;
    /**
     * Static, so ids keep rising across instances; pre-incremented, so the first notification gets
     * id 1.
     */
    private static int notificationId = 0;

    @Inject
    public NotificationManager(Context context, android.app.NotificationManager systemNotificationManager) {
        this.context = context;
        this.systemNotificationManager = systemNotificationManager;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemNotificationManager.createNotificationChannel(new NotificationChannel("default", context.getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void showNotification(String title, String message, Bundle intentExtras) {
        Intent intent = new Intent(context, MainActivity.class);
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        // A distinct request code per notification keeps each PendingIntent separate, so later
        // extras do not overwrite earlier ones; FLAG_ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ++notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.mode_none))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Reusing the counter value as the notification id means each call adds a notification
        // rather than replacing the previous one.
        systemNotificationManager.notify(notificationId, notificationBuilder.build());
    }
}
