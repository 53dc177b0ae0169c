package com.ralvovel.android.parkingsdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralvovel.android.parkingsdk.R;

/**
 * Util class for the notification the location service shows while it runs in the foreground
 */
public class NotificationUtil {

    private static final String LOCATION_SERVICE_CHANNEL_ID = "com.ralvovel.android.parkingsdk.location";

    /**
     * The text from the ApplicationConfig, or the SDK's own when none (or "") is set.
     */
    public static String getForegroundLocationServiceNotificationText(Context context) {
        String text = AppUtil.getServiceNotificationText(context);
        return TextUtils.isEmpty(text) ? context.getString(R.string.parking_sdk_location_notification_text) : text;
    }

    /**
     * An ongoing, low-priority notification with the app's icon; from API 26 on its channel is
     * created first.
     */
    public static Notification getForegroundLocationServiceNotification(Context context, String text, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(LOCATION_SERVICE_CHANNEL_ID,
                    context.getString(R.string.parking_sdk_location_channel_name),
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, LOCATION_SERVICE_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();
    }
}
