/*
 * Runs an Android foreground service that counts down a parking alarm and ends it. The action
 * string on each start intent drives all of its work. onCreate injects the collaborators, caches
 * the AlarmManager and goes foreground at once. onStartCommand then sends each action to
 * startAlarm, dismiss, onAlarmFinished or the AlarmApi snooze callback. startAlarm sets two
 * deadlines for one alarm: an in-process CountDownTimer that ticks every second, and a wake-up
 * system alarm that sends FINISH_ALARM_ACTION back to this service. Dismiss and finish both cancel
 * those two handles, notify AlarmApi and stop the service.
 */
package com.ralvovel.parker.alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralvovel.parker.App;
import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import javax.inject.Inject;

public class AlarmService extends Service {
    private final String TAG = AlarmService.class.getSimpleName();

    /**
     * Intent extra keys. ALARM_MODEL_KEY holds the parcelable AlarmModel for START_ALARM_ACTION.
     * ALARM_TYPE_KEY is an int passed to the notification-button analytics. DISMISS_ALARM_TYPE is
     * an int compared with DISMISS_ALARM_TYPE_NOTIFICATION.
     */
    public static final String ALARM_MODEL_KEY = "ALARM_MODEL_KEY";
    public static final String ALARM_TYPE_KEY = "ALARM_TYPE_KEY";
    public static final String ALARM_SERVICE_CHANNEL_ID = "101";
    public static final String DISMISS_ALARM_TYPE = "DISMISS_ALARM_TYPE";
    public static final String ALARM_INTENT_KEY = "ALARM_INTENT_KEY";
    /**
     * Request code of the finish PendingIntent. Rebuilding it with the same code, target and
     * action gives a PendingIntent that matches the one the system alarm holds.
     */
    public static final int ALARM_PENDING_INTENT_CODE = 1;
    public static final int DISMISS_ALARM_TYPE_NOTIFICATION = 1;

    /**
     * These are the only actions onStartCommand acts on. Any other action, an empty action or a
     * null intent is ignored.
     */
    public static final String START_ALARM_ACTION = "START_ALARM_ACTION";
    public static final String DISMISS_ALARM_ACTION = "DISMISS_ALARM_ACTION";
    public static final String FINISH_ALARM_ACTION = "FINISH_ALARM_ACTION";
    public static final String SNOOZE_ALARM_ACTION = "SNOOZE_ALARM_ACTION";

    @Inject
    PreferencesApi preferencesApi;
    @Inject
    AlarmApi alarmApi;
    @Inject
    NotificationApi notificationApi;
    @Inject
    ParkerAnalytics parkerAnalytics;

    private Application application;
    private AlarmManager alarmManager;
    /**
     * countDownTimer and pendingIntent stay null until startAlarm first runs with the alarm on.
     * After that they are only cancelled, never set back to null.
     */
    private CountDownTimer countDownTimer;
    private PendingIntent pendingIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.v(TAG, "onCreate");

        // The injection must happen before startServiceInForegroundWithNotification, which uses
        // the injected notificationApi. The cast requires the application object to be an App.
        application = (App) getApplicationContext();
        ((App) application).getAppComponent().inject(this);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Because this runs in onCreate, the service goes foreground once per instance, before it
        // handles the first start command.
        startServiceInForegroundWithNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                int type;
                // First each action is mapped to a code from 0 to 3, with -1 for an unknown
                // action; the second switch then dispatches on that code and does nothing for -1.
                switch (action) {
                    case START_ALARM_ACTION:
                        type = 0;
                        break;
                    case DISMISS_ALARM_ACTION:
                        type = 1;
                        break;
                    case FINISH_ALARM_ACTION:
                        type = 2;
                        break;
                    case SNOOZE_ALARM_ACTION:
                        type = 3;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0:
                        AlarmModel model = intent.getParcelableExtra(ALARM_MODEL_KEY);
                        startAlarm(model);
                        trackAlarmSetType(intent);
                        break;
                    case 1:
                        dismiss();
                        // This runs after dismiss(), so the analytics read the model that AlarmApi
                        // holds after onAlarmDismissed.
                        trackAlarmDismissed(intent);
                        break;
                    case 2:
                        onAlarmFinished();
                        break;
                    case 3:
                        // AlarmApi handles snooze on its own; the timer and system alarm here are
                        // left running.
                        alarmApi.onSnooze();
                        break;
                    default:
                        break;
                }
            }
        }
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed, but the pending system alarm can still start it with FINISH_ALARM_ACTION.
        return Service.START_NOT_STICKY;
    }

    private void startServiceInForegroundWithNotification() {
        final CharSequence text = getText(R.string.alarm_service_text);
        final CharSequence title = getText(R.string.app_name);
        Notification notification =
                notificationApi.getAlarmServiceNotification(text, title);
        // The foreground notification takes the timer notification's id, which the timer posts
        // replace. Android does not accept 0 here.
        startForeground(NotificationApi.TIMER_NOTIFICATION, notification);
    }

    /**
     * Logs only when the extra is present and positive. ParkerAnalytics then records only the
     * values 30, 60 and 120.
     */
    private void trackAlarmSetType(final Intent intent) {
        if (intent == null || !intent.hasExtra(ALARM_TYPE_KEY)) {
            return;
        }
        final int type = intent.getIntExtra(ALARM_TYPE_KEY, 0);
        if (type > 0) {
            parkerAnalytics.trackAlarmSetManuallyFromNotificationButton(type);
        }
    }

    /**
     * Logs a cancellation only when the dismiss type equals DISMISS_ALARM_TYPE_NOTIFICATION, and
     * reports the minutes the current AlarmModel gives as remaining.
     */
    private void trackAlarmDismissed(final Intent intent) {
        if (intent == null || !intent.hasExtra(DISMISS_ALARM_TYPE)) {
            return;
        }
        final int type = intent.getIntExtra(DISMISS_ALARM_TYPE, 0);
        if (type == DISMISS_ALARM_TYPE_NOTIFICATION) {
            AlarmModel model = alarmApi.getAlarmModel();
            parkerAnalytics.trackAlarmCancelledFromTimerNotification(
                    model.minutesBeforeFinish());
        }
    }

    /**
     * Cancels the old timer and system alarm first, so calling it again restarts the countdown and
     * does not add a second one. When the alarm is off it only cancels, but it still calls
     * onAlarmStarted with the model.
     */
    public void startAlarm(AlarmModel alarmModel) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        if (alarmModel.isAlarmOn()) {
            // Ticks every 1000 ms. For example, a model with 1,800,000 ms left gives about 1800
            // onTick calls before onFinish.
            countDownTimer = new CountDownTimer(alarmModel.millisBeforeFinish(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    alarmApi.onTick();
                }

                @Override
                public void onFinish() {
                    onAlarmFinished();
                }
            };
            countDownTimer.start();

            // The same finish action is also set as an RTC_WAKEUP alarm at the model's absolute
            // wall-clock time, so it can fire while the device is asleep.
            Intent intent = new Intent(this, AlarmService.class);
            intent.setAction(AlarmService.FINISH_ALARM_ACTION);
            pendingIntent = PendingIntent.getService(getApplicationContext(),
                    ALARM_PENDING_INTENT_CODE, intent, 0);
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmModel.getAlarmTime(), pendingIntent);
        }
        alarmApi.onAlarmStarted(alarmModel);
    }

    /**
     * dismiss and onAlarmFinished take the same steps and differ only in which AlarmApi callback
     * they make.
     */
    private void dismiss() {
        clearState();
        alarmApi.onAlarmDismissed();
        stopAlarmService();
    }

    private void onAlarmFinished() {
        clearState();
        alarmApi.onAlarmFinished();
        stopAlarmService();
    }

    /**
     * Either handle may be null before the first alarm is set, which is why each one is checked.
     */
    private void clearState() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * stopForeground(true) removes the foreground notification. The alarm-service notification is
     * then cleared before the service stops itself.
     */
    private void stopAlarmService() {
        stopForeground(true);
        notificationApi.clearAlarmServiceNotification();
        stopSelf();
    }

    /**
     * Binding is not offered; other components reach this service only through start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
