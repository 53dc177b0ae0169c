/*
 * Handles the Dismiss broadcast from alarm notifications. If AlarmService is running in the
 * foreground, it sends the service a dismiss command, then cancels the notification whose id came
 * with the intent. Broadcasts with any other action, or with no non-zero id, are only logged.
 */
package com.ralvovel.parker.notification;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvovel.parker.alarm.AlarmService;
import com.ralvovel.parker.logger.Logger;

public class NotificationIntentReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationIntentReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        // 0 is the default when the extra is missing and is treated as having no id.
        int id = intent.getIntExtra(NotificationApi.NOTIFICATION_ID_KEY, 0);
        Logger.d(TAG, "Notification Intent Received with id=" + String.valueOf(id));
        if(intent.getAction() != null &&
                intent.getAction().equals(AlarmService.DISMISS_ALARM_ACTION) &&
                id != 0){
            if(isAlarmServiceRunningInForeground(context))
                stopAlarmService(context);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null){
                notificationManager.cancel(id);
            }
        }
    }

    /**
     * Scans running services for AlarmService and returns true only if it is found running in the
     * foreground. On O and later getRunningServices still lists the caller's own services, which
     * includes AlarmService.
     */
    public boolean isAlarmServiceRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (AlarmService.class.getName().equals(service.service.getClassName())) {
                    if (service.foreground) {
                        Logger.d(TAG, "Alarm Service running in foreground");

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends AlarmService the dismiss action tagged as coming from a notification, and leaves
     * stopping to the service itself.
     */
    private void stopAlarmService(Context context){
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(AlarmService.DISMISS_ALARM_ACTION);
        intent.putExtra(AlarmService.DISMISS_ALARM_TYPE, AlarmService.DISMISS_ALARM_TYPE_NOTIFICATION);
        context.startService(intent);
    }

}
