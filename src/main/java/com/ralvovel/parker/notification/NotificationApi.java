/*
 * Builds and posts the app's notifications: running and expired timer alarms, a reminder, a silent
 * ongoing navigation advice notification, parked, vacated and state-event notifications with quick
 * timer buttons, and parking history notifications. Fixed ids from the constants let a later post
 * replace or cancel a given slot, while parking history notifications take growing ids from a
 * counter so each stays visible on its own. Two builders are cached in fields and reused across
 * posts; the alarm getters rebuild theirs when called with cancel=true. On Android O and later the
 * create...Channel methods have to run before posting, since every builder names its channel by
 * id.
 */
package com.ralvovel.parker.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;
import com.ralvovel.parker.R;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.alarm.AlarmService;
import com.ralvovel.parker.parkApi.ParkModel;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.Advice;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.menu.history.ParkingHistoryActivity;

import java.util.Calendar;

public class NotificationApi {


    /**
     * Notification ids for the fixed slots; posting again under the same id replaces what is
     * shown, and the dismiss methods cancel by these ids.
     */
    public final static int ADVICE_NOTIFICATION = 1;
    public final static int TIMER_NOTIFICATION = 2;
    public final static int ALERT_ME_NOTIFICATION = 3;
    public final static int INFERENCE_NOTIFICATION = 4;
    public final static int ALARM_EXPIRED_NOTIFICATION = 5;
    /**
     * Request codes for PendingIntents rather than notification ids; they only need to differ
     * among PendingIntents of the same kind and intent.
     */
    public final static int SET_TIMER_NOTIFICATION_B1_PEND_INT = 5;
    public final static int SET_TIMER_NOTIFICATION_B2_PEND_INT = 6;
    public final static int SET_TIMER_NOTIFICATION_B3_PEND_INT = 7;
    public final static int SNOOZE_ALARM_PEND_INT = 8;
    public final static int DISMISS_ALARM_PEND_INT = 9;
    /**
     * Used as Intent actions on the PendingIntents built here, so each tap target carries its own
     * action.
     */
    public final static String ADVICE_NOTIFICATION_INTENT_KEY = "ADVICE_NOTIFICATION_INTENT_KEY";
    public final static String ALARM_NOTIFICATION_INTENT_KEY = "ALARM_NOTIFICATION_INTENT_KEY";
    public final static String INFERENCE_NOTIFICATION_INTENT_KEY = "INFERENCE_NOTIFICATION_INTENT_KEY";
    public final static String SET_CUSTOM_ALARM_NOTIFICATION_INTENT_KEY = "SET_CUSTOM_ALARM_NOTIFICATION_INTENT_KEY";
    /**
     * Extra that carries the id of the notification NotificationIntentReceiver should cancel.
     */
    public final static String NOTIFICATION_ID_KEY = "NOTIFICATION_ID_KEY";

    private final static String PARKER_TIMER = "Parker Timer";
    private final static String SNOOZE = "Snooze";
    private final static String DISMISS = "Dismiss";
    /**
     * Next id for parking history notifications; it starts one above the highest fixed slot, so
     * generated ids stay clear of the fixed ones until the counter wraps.
     */
    private int notificationIdCount = ALARM_EXPIRED_NOTIFICATION + 1;

    /**
     * Channel ids must match exactly between channel creation and the builders. The alarm service
     * channel uses AlarmService.ALARM_SERVICE_CHANNEL_ID in both places.
     */
    public final static String PARKER_ALARM_CHANNEL_ID = "102";
    public final static String PARKING_EVENTS_CHANNEL_ID = "103";
    public static final String PARKER_NAVIGATION_CHANNEL_ID = "104";

    /**
     * May be null if the system service lookup fails; notify() checks for that before posting.
     */
    private NotificationManager mNotificationManager;
    private Context context;
    private PreferencesApi preferencesApi;
    /**
     * Cached builders are reused between posts, and a reused builder keeps every setting from the
     * previous post unless overwritten. For that reason the alarm getters can return a fresh
     * builder instead.
     */
    private NotificationCompat.Builder alarmNotificationBuilder;
    private NotificationCompat.Builder navigationAdviceNotificationBuilder;


    public NotificationApi(Context context, PreferencesApi preferencesApi){
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.preferencesApi = preferencesApi;
    }

    public void notify(int id, Notification notification){
        if(mNotificationManager != null) {
            mNotificationManager.notify(id, notification);
        }
    }

    /**
     * Cached builder for the alarm-service channel, shared by the running-timer notification and
     * clearAlarmServiceNotification.
     */
    private NotificationCompat.Builder serviceNotificationBuilder;
    /**
     * Returns, without posting, an ongoing notification for the alarm service, built from a fresh
     * builder so no earlier content carries over. Its Dismiss action broadcasts to
     * NotificationIntentReceiver.
     */
    public Notification getAlarmServiceNotification(CharSequence contentText, CharSequence contentTitle){
        NotificationCompat.Builder builder = getNotificationBuilderForAlarmService(true)
                .setContentText(contentText)
                .setContentTitle(contentTitle)
                .setOngoing(true)
                .setAutoCancel(true)
                .setTicker(contentText)
                .setWhen(System.currentTimeMillis())
                .addAction(0, DISMISS, getDismissActionPendingIntent(context));
        return builder.build();
    }
    /**
     * With cancel=false the last builder comes back with all its earlier settings, which
     * clearAlarmServiceNotification relies on to repost the same content. With cancel=true, or
     * when nothing is cached yet, a fresh builder from getNotificationBuilder replaces the cache.
     */
    public NotificationCompat.Builder getNotificationBuilderForAlarmService(boolean cancel){
        if(serviceNotificationBuilder == null || cancel){
            serviceNotificationBuilder = getNotificationBuilder(AlarmService.ALARM_SERVICE_CHANNEL_ID);
        }
        return serviceNotificationBuilder;
    }
    private NotificationCompat.Builder getNotificationBuilderForAlarm(boolean cancel){
        if(alarmNotificationBuilder == null || cancel){
            alarmNotificationBuilder = getNotificationBuilder(PARKER_ALARM_CHANNEL_ID);
        }
        return alarmNotificationBuilder;
    }

    /**
     * Base builder for the alarm notifications: max priority, alarm category, the sound from
     * getAlertUri, and a tap that opens MainActivity with the alarm action. On O and later
     * setChannelId repeats the id the constructor already received.
     */
    public NotificationCompat.Builder getNotificationBuilder(String channelId){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        builder.setContentIntent(getMainActivityIntent(context))
                .setContentTitle(PARKER_TIMER)
                .setSound(getAlertUri())
                .setSmallIcon(R.drawable.car_white)
                .setCategory(NotificationCompat.CATEGORY_ALARM);
        return builder;
    }

    /**
     * Posts the running-timer notification in the TIMER_NOTIFICATION slot. setUsesChronometer
     * together with setWhen(alarm time) makes the shade show a live chronometer measured from the
     * alarm time instead of a fixed timestamp.
     */
    public void postAlarmStartNotification(AlarmModel alarmModel){
        NotificationCompat.Builder builder = getNotificationBuilderForAlarmService(true)
                .setContentText(alarmModel.getTextForAlarmNotExpiredNotification())
                .setTicker(alarmModel.getNotificationText())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alarmModel.getNotificationText()))
                .addAction(0,DISMISS,getDismissActionPendingIntent(context));
        builder.setUsesChronometer(true);
        builder.setWhen(alarmModel.getAlarmTime());
        notify(TIMER_NOTIFICATION, builder.build());
    }
    /**
     * Fresh alarm-channel builder for the expired state: not ongoing, cancelled on tap, with the
     * chronometer off so the time shows as a plain timestamp. The vibrate array alternates wait
     * and vibrate starting with a wait, so nine 500 ms entries give four 500 ms pulses.
     */
    private NotificationCompat.Builder getNotificationBuilderForAlarmExpired(AlarmModel alarmModel){
        NotificationCompat.Builder builder = getNotificationBuilderForAlarm(true)
                .setOngoing(false)
                .setAutoCancel(true)
                .setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500})
                .setContentText(alarmModel.getTextForAlarmExpiredNotification())
                .setTicker(alarmModel.getTextForAlarmExpiredNotification())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alarmModel.getTextForAlarmExpiredNotification()));
        builder.setUsesChronometer(false);

        builder.setWhen(alarmModel.getAlarmTime());
        return builder;
    }
    /**
     * Posts the expired alarm in its own slot with a Dismiss action; flags are set on the built
     * Notification after build().
     */
    public void postAlarmExpiredNotification(AlarmModel alarmModel){
        NotificationCompat.Builder builder = getNotificationBuilderForAlarmExpired(alarmModel);
        builder.addAction(0,DISMISS,getDismissActionPendingIntent(context));
        Notification n = builder.build();

        // FLAG_INSISTENT repeats the sound until the user acts, and it is added only when the
        // model reports the alarm as expired; otherwise the alert plays once.
        if (alarmModel.isExpired()){
            n.flags |= Notification.FLAG_INSISTENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                n.flags |= Notification.FLAG_SHOW_LIGHTS;
            }
        }
        notify(ALARM_EXPIRED_NOTIFICATION,n);
    }
    /**
     * Posts the reminder in the ALERT_ME slot so it does not replace the timer or expired
     * notifications. Most setters repeat what getNotificationBuilder already set on the fresh
     * builder; the pattern {500, 500, 500} gives one 500 ms pulse after a 500 ms wait.
     */
    public void postAlertMeBeforeNotification(AlarmModel alarmModel, PreferencesApi preferencesApi){
        NotificationCompat.Builder builder = getNotificationBuilderForAlarm(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setOngoing(false);
        builder.setSound(getAlertUri());
        builder.setVibrate(new long[]{500, 500, 500});
        builder.setContentIntent(getMainActivityIntent(context));
        builder.setContentTitle(PARKER_TIMER);
        builder.setContentText(alarmModel.getReminderText());
        builder.setSmallIcon(R.drawable.car_white);
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        notify(ALERT_ME_NOTIFICATION, notification);
    }

    /**
     * Creates the navigation advice builder once and stores it in the field. PendingIntent flags
     * of 0 reuse any matching existing PendingIntent as it is.
     */
    private NotificationCompat.Builder createNavigationAdviceNotificationBuilder() {
        navigationAdviceNotificationBuilder = new NotificationCompat.Builder(context, PARKER_NAVIGATION_CHANNEL_ID);
        navigationAdviceNotificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setAction(ADVICE_NOTIFICATION_INTENT_KEY);

        PendingIntent pending = PendingIntent.getActivity(
                context,
                ADVICE_NOTIFICATION,
                notificationIntent,
                0);
        navigationAdviceNotificationBuilder.setContentIntent(pending);
        navigationAdviceNotificationBuilder.setSmallIcon(R.drawable.car_white);
        // Ongoing keeps the user from swiping it away; setOnlyAlertOnce keeps later updates under
        // the same id silent when the advice text changes.
        navigationAdviceNotificationBuilder.setOngoing(true);
        navigationAdviceNotificationBuilder.setOnlyAlertOnce(true);


        return navigationAdviceNotificationBuilder;
    }


    /**
     * When advice notifications are enabled, this clears the inference slot and updates the single
     * advice notification in place. When disabled, it cancels any advice notification still
     * showing, so turning the preference off takes effect on the next advice.
     */
    public void postAdviceNotification(Advice advice) {
        if(preferencesApi.notifyAdvice()) {
            dismissInferenceNotification();
            if (navigationAdviceNotificationBuilder == null) {
                createNavigationAdviceNotificationBuilder();
            }

            navigationAdviceNotificationBuilder.setContentTitle(advice.getTitle());
            navigationAdviceNotificationBuilder.setContentText(advice.getMessage());

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The advice image is read as a file path; decodeFile returns null for a missing or
            // unreadable file, and a null large icon simply shows none.
            Bitmap bitmap = BitmapFactory.decodeFile(advice.getImage());

            navigationAdviceNotificationBuilder.setLargeIcon(bitmap);

            notify(ADVICE_NOTIFICATION, navigationAdviceNotificationBuilder.build());
        }else{
            dismissAdviceNotification();
        }
    }


    /**
     * Title choice: the address when it is non-null and non-empty, else the event date, else the
     * current time. For example, an empty address with a date of event gives "Parked at " plus
     * that date formatted by Utils.formatTime.
     */
    public void postParkedNotification(ParkModel parkModel){
        if(preferencesApi.notifyOnParked()) {
            String timeText;
            if(parkModel.getAddress() != null && !parkModel.getAddress().equals("")){
                timeText = "Parked at " + parkModel.getAddress();
            }else if(parkModel.getDateOfEvent() != null){
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parkModel.getDateOfEvent());
                timeText = "Parked at " + Utils.formatTime(calendar.getTimeInMillis());
            }else{
                Calendar calendar = Calendar.getInstance();
                timeText = "Parked at " + Utils.formatTime(calendar.getTimeInMillis());
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PARKING_EVENTS_CHANNEL_ID);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setContentTitle(timeText);
            builder.setContentText("Click to set a custom timer.");
            builder.setSmallIcon(R.drawable.car_white);

            // Start time for the quick timers: the event date when known, otherwise now.
            Calendar calendar = Calendar.getInstance();
            if (parkModel.getDateOfEvent() != null) {
                calendar.setTime(parkModel.getDateOfEvent());
            }
            long defaultTimestamp = calendar.getTimeInMillis();

            // Durations are in minutes, as the button labels show: 30, then 60 and 120. Each value
            // goes both into the AlarmModel and into the ALARM_TYPE_KEY extra.
            long defaultTimerDuration = 30;

            Intent timer30Intent = new Intent(context, AlarmService.class);
            timer30Intent.setAction(AlarmService.START_ALARM_ACTION);
            timer30Intent.putExtra(AlarmService.ALARM_MODEL_KEY, new AlarmModel(defaultTimestamp, (int) defaultTimerDuration, 0, true));
            timer30Intent.putExtra(AlarmService.ALARM_TYPE_KEY, (int)defaultTimerDuration);
            // The three timer intents share action and target and differ only in extras, which
            // PendingIntent matching ignores, so each button needs its own request code.
            // FLAG_UPDATE_CURRENT then replaces the extras with this post's timestamp.
            PendingIntent startTimer30Intent = PendingIntent.getService(context,
                    SET_TIMER_NOTIFICATION_B1_PEND_INT,
                    timer30Intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(0,"30 Mins",startTimer30Intent);

            long hour1 = 60;
            long hours1 = hour1 * 1;
            Intent timerHours1Intent = new Intent(context, AlarmService.class);
            timerHours1Intent.setAction(AlarmService.START_ALARM_ACTION);
            timerHours1Intent.putExtra(AlarmService.ALARM_MODEL_KEY, new AlarmModel(defaultTimestamp, (int) hours1, 0, true));
            timerHours1Intent.putExtra(AlarmService.ALARM_TYPE_KEY, (int)hours1);
            PendingIntent startTimerHous1Intent = PendingIntent.getService(context,
                    SET_TIMER_NOTIFICATION_B2_PEND_INT,
                    timerHours1Intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(0,"1 Hour",startTimerHous1Intent);

            // 60 * 2 = 120 minutes for the two-hour button.
            long hours2 = hours1 * 2;
            Intent timerHours2Intent = new Intent(context, AlarmService.class);
            timerHours2Intent.setAction(AlarmService.START_ALARM_ACTION);
            timerHours2Intent.putExtra(AlarmService.ALARM_MODEL_KEY, new AlarmModel(defaultTimestamp, (int) hours2, 0, true));
            timerHours2Intent.putExtra(AlarmService.ALARM_TYPE_KEY, (int)hours2);
            PendingIntent startTimerHours2Intent = PendingIntent.getService(
                    context,
                    SET_TIMER_NOTIFICATION_B3_PEND_INT,
                    timerHours2Intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(0,"2 Hours",startTimerHours2Intent);

            // Tapping the body opens MainActivity with the custom-alarm action. Its action differs
            // from the vacated notification's, so the two PendingIntents stay distinct despite
            // sharing a request code.
            Intent customTimerIntent = new Intent(context, MainActivity.class);
            customTimerIntent.setAction(SET_CUSTOM_ALARM_NOTIFICATION_INTENT_KEY);
            PendingIntent customTimerPendingIntent = PendingIntent.getActivity(
                    context,
                    INFERENCE_NOTIFICATION,
                    customTimerIntent,
                    0);
            builder.setContentIntent(customTimerPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(PARKING_EVENTS_CHANNEL_ID);
            }

            Notification notification = builder.build();
            // Posted in the INFERENCE_NOTIFICATION slot, which the vacated and event notifications
            // also use, so each replaces the previous one; postAdviceNotification cancels this
            // slot.
            mNotificationManager.notify(INFERENCE_NOTIFICATION, notification);
        }
    }


    /**
     * Posts a vacated notification with the formatted event time as its text, using the same slot
     * and tap target as postEvent.
     */
    public void postVacatedNotification(ParkingStateModel parkingStateModel) {
        if(preferencesApi.notifyOnVacated()) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PARKING_EVENTS_CHANNEL_ID);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.setAction(INFERENCE_NOTIFICATION_INTENT_KEY);

            PendingIntent pend = PendingIntent.getActivity(
                    context,
                    INFERENCE_NOTIFICATION,
                    notificationIntent,
                    0);
            builder.setContentIntent(pend);
            builder.setContentTitle("Inference SDK event - vacated");
            builder.setContentText(Utils.formatTime(parkingStateModel.getStateTimestamp()));
            builder.setSmallIcon(R.drawable.car_white);

            mNotificationManager.notify(INFERENCE_NOTIFICATION, builder.build());
        }
    }

    /**
     * Like postVacatedNotification, but the title is the state name SdkState maps from the model's
     * state code; it checks the same notifyOnVacated preference.
     */
    public void postEvent(ParkingStateModel parkingStateModel) {
        if(preferencesApi.notifyOnVacated()) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PARKING_EVENTS_CHANNEL_ID);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.setAction(INFERENCE_NOTIFICATION_INTENT_KEY);

            PendingIntent pend = PendingIntent.getActivity(
                    context,
                    INFERENCE_NOTIFICATION,
                    notificationIntent,
                    0);
            builder.setContentIntent(pend);
            SdkState sdkState = SdkState.getSdkState(parkingStateModel.getSdkState());
            String eventText = sdkState.getStateName();
            builder.setContentTitle(eventText);
            builder.setContentText(Utils.formatTime(parkingStateModel.getStateTimestamp()));
            builder.setSmallIcon(R.drawable.car_white);

            mNotificationManager.notify(INFERENCE_NOTIFICATION, builder.build());
        }
    }

    /**
     * Registers the alarm-service channel with high importance. Creating a channel whose id
     * already exists keeps the user's settings for it, so this can run on each start.
     */
    @TargetApi(26)
    public void createNotificationChannelForAlarmService(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    AlarmService.ALARM_SERVICE_CHANNEL_ID,
                    context.getString(R.string.alarm_service),
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    /**
     * The alarm channel also gets the getAlertUri sound with null audio attributes. On O and later
     * the channel's sound, not the builder's setSound, decides what plays.
     */
    @TargetApi(26)
    public void createNotificationChannelForParkerAlarm(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        PARKER_ALARM_CHANNEL_ID,
                        context.getString(R.string.alarm_channel),
                        NotificationManager.IMPORTANCE_HIGH);

                notificationChannel.setSound(getAlertUri(), null);

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if(notificationManager != null)
                    notificationManager.createNotificationChannel(notificationChannel);

            }
        }

    /**
     * Reuses the existing channel object when one is registered under this id, otherwise creates
     * it with high importance.
     */
    @TargetApi(26)
    public void createNotificationChannelForParking(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(PARKING_EVENTS_CHANNEL_ID);
                if(notificationChannel == null){
                    notificationChannel = new NotificationChannel(
                            PARKING_EVENTS_CHANNEL_ID,
                            context.getString(R.string.parking_events_channel),
                            NotificationManager.IMPORTANCE_HIGH);
                }
                notificationManager.createNotificationChannel(notificationChannel);

            }
        }
    }

    /**
     * Low importance with the sound removed, to match the silent ongoing advice notification. The
     * silencing applies only when the channel is first created here.
     */
    @TargetApi(26)
    public void createNotificationChannelForNavigation(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(PARKER_NAVIGATION_CHANNEL_ID);
                if(notificationChannel == null) {
                    notificationChannel = new NotificationChannel(
                            PARKER_NAVIGATION_CHANNEL_ID,
                            context.getString(R.string.navigation_channel),
                            NotificationManager.IMPORTANCE_LOW
                    );
                    notificationChannel.setSound(null, null);
                }
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Builds, without posting, a parking location notification with an open-maps action from
     * Utils.getMapsIntent and a tap that opens ParkingHistoryActivity. Its text is the
     * parking_location string, " at : " and the formatted state time.
     */
    public Notification getParkingNotification(Context context, ParkingStateModel parkingStateModel){
        Intent mapsIntent = Utils.getMapsIntent(context, parkingStateModel);
        PendingIntent mapsPendingIntent = PendingIntent.getActivity(context, 0, mapsIntent, 0);
        String text = context.getString(R.string.parking_location) + " at : " +
                TimeUtil.getFormattedTimeForDisplay(parkingStateModel.getStateTimestamp());

        Intent i = new Intent(context, ParkingHistoryActivity.class);
        PendingIntent historyPendingIntent = PendingIntent.getActivity(
                context,
                0,
                i,
                0);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PARKING_EVENTS_CHANNEL_ID)
                .addAction(R.drawable.icon, context.getString(R.string.open_maps), mapsPendingIntent)
                .setContentText(text)
                .setContentTitle(context.getText(R.string.app_name))
                .setContentIntent(historyPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.car_white)
                .setTicker(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(PARKING_EVENTS_CHANNEL_ID);
        }

        return builder.build();

    }

    /**
     * Same shape without the maps action; the text is eventText, ", " and the formatted timestamp.
     */
    public Notification getParkingStateNotification(Context context, long timestamp, String eventText){
        Intent i = new Intent(context, ParkingHistoryActivity.class);
        PendingIntent historyPendingIntent = PendingIntent.getActivity(
                context,
                0,
                i,
                0);

        String text = eventText + ", " + TimeUtil.getFormattedTimeForDisplay(timestamp);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PARKING_EVENTS_CHANNEL_ID)
                .setContentText(text)
                .setContentTitle(context.getText(R.string.app_name))
                .setContentIntent(historyPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.car_white)
                .setTicker(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(PARKING_EVENTS_CHANNEL_ID);
        }

        return builder.build();

    }

    /**
     * Each call takes a new id from the counter, so successive parking notifications pile up
     * instead of replacing each other. The first id after construction is
     * ALARM_EXPIRED_NOTIFICATION + 1 = 6, then 7, and so on.
     */
    public void showParkingNotification(Context context, ParkingStateModel parkingStateModel){
        Notification notification = getParkingNotification(context, parkingStateModel);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.notify(incrementCurrentNotificationId(), notification);
        }
    }

    /**
     * Same id scheme as showParkingNotification, for state-event notifications.
     */
    public void showParkingStateNotification(Context context, long timestamp, String eventText){
        Notification notification = getParkingStateNotification(context, timestamp, eventText);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.notify(incrementCurrentNotificationId(), notification);
        }
    }


    private void dismissNotification(int id) {
        mNotificationManager.cancel(id);
    }

    /**
     * Cancels the advice slot directly, the same as dismissNotification(ADVICE_NOTIFICATION).
     */
    public void dismissAdviceNotification() {
        mNotificationManager.cancel(ADVICE_NOTIFICATION);
    }

    public void dismissTimerNotification() {
        dismissNotification(TIMER_NOTIFICATION);
    }

    public void dismissInferenceNotification() {
        dismissNotification(INFERENCE_NOTIFICATION);
    }

    public void dismissAlertMeNotification(){
        dismissNotification(ALERT_ME_NOTIFICATION);
    }

    /**
     * Reposts the cached service builder as non-ongoing under TIMER_NOTIFICATION, then cancels
     * that slot. cancel=false keeps the last content, and a fresh builder is made if none was
     * cached.
     */
    public void clearAlarmServiceNotification(){
        Notification notification = getNotificationBuilderForAlarmService(false)
                .setOngoing(false)
                .setAutoCancel(true)
                .build();
        notify(NotificationApi.TIMER_NOTIFICATION, notification);
        dismissTimerNotification();
    }

    /**
     * Falls back from the default alarm sound to the notification sound, then to the ringtone. It
     * can still return null when none is set, and a null sound means silence.
     */
    private Uri getAlertUri() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if(uri == null){
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        if(uri == null){
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }

        return uri;
    }
    /**
     * Tap target for the alarm notifications: MainActivity with the alarm action, under request
     * code TIMER_NOTIFICATION.
     */
    private PendingIntent getMainActivityIntent(Context context){
        Intent main = new Intent(context, MainActivity.class);
        main.setAction(ALARM_NOTIFICATION_INTENT_KEY);
        return PendingIntent.getActivity(
                context,
                TIMER_NOTIFICATION,
                main,
                0);
    }

    /**
     * Broadcast to NotificationIntentReceiver with ALARM_EXPIRED_NOTIFICATION as the id to cancel.
     * The receiver ignores id 0, so this extra is what makes it act.
     */
    private PendingIntent getDismissActionPendingIntent(Context context){
        Intent dismissIntent = new Intent(context,
                NotificationIntentReceiver.class);
        dismissIntent.setAction(AlarmService.DISMISS_ALARM_ACTION);
        dismissIntent.putExtra(NOTIFICATION_ID_KEY, ALARM_EXPIRED_NOTIFICATION);
        return PendingIntent.getBroadcast(
                context,
                DISMISS_ALARM_PEND_INT,
                dismissIntent,
                0);
    }
    private PendingIntent getSnoozeActionPendingIntent(Context context){
        Intent snoozeIntent = new Intent(context,
                AlarmService.class);
        snoozeIntent.setAction(AlarmService.SNOOZE_ALARM_ACTION);
        return PendingIntent.getService(
                context,
                SNOOZE_ALARM_PEND_INT,
                snoozeIntent,
                0);

    }


    /**
     * Returns the next id without using it up.
     */
    public int getCurrentNotificationId(){
        return notificationIdCount;
    }
    /**
     * Post-increment returns the value before incrementing, so the first id after construction or
     * reset is the one after the fixed slots, then the next, and so on. Past Integer.MAX_VALUE the
     * ids wrap to negative.
     */
    public int incrementCurrentNotificationId(){
        return notificationIdCount++;
    }
    /**
     * Restarts ids at 6, so the next posts reuse ids that may still belong to notifications on
     * screen and replace them.
     */
    public void resetNotificationIdCount(){
        notificationIdCount = ALARM_EXPIRED_NOTIFICATION + 1;
    }
}
