/*
 * Drives the parking alarm by sending start and dismiss actions to AlarmService as a foreground
 * service. Its package-private callbacks update the AlarmModel held by DataApi, persist it, post
 * or clear notifications, and emit AlarmEvents. The callbacks read and change that stored model
 * through dataApi rather than a local copy. Subscribers get events from a BehaviorSubject, so a
 * new subscriber first receives the most recent event.
 */
package com.ralvovel.parker.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class AlarmApi {
    public static final int SNOOZE_TIME_IN_MINUTES = 15;

    private final Context context;
    private final DataApi dataApi;
    private final PreferencesApi preferencesApi;
    private final NotificationApi notificationApi;
    private final String TAG = "AlarmApi";

    private BehaviorSubject<AlarmEvent> publishSubject;

    public AlarmApi(Context context, DataApi dataApi, PreferencesApi preferencesApi, NotificationApi notificationApi) {
        this.context = context;
        this.dataApi = dataApi;
        this.preferencesApi = preferencesApi;
        this.notificationApi = notificationApi;

        // Resumes an alarm that was still on when the model was saved. This step only sends an
        // intent, so it does not matter that publishSubject has not been created yet.
        if (isAlarmOn()) {
            startAlarm(dataApi.getAlarmModel());
        }
        publishSubject = BehaviorSubject.create();
    }

    public void startAlarm(AlarmModel alarmModel) {
        Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.setAction(AlarmService.START_ALARM_ACTION);
        serviceIntent.putExtra(AlarmService.ALARM_MODEL_KEY, alarmModel);
        ContextCompat.startForegroundService(context, serviceIntent);
    }

    public void dismissAlarm() {
        Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.setAction(AlarmService.DISMISS_ALARM_ACTION);
        ContextCompat.startForegroundService(context, serviceIntent);
    }

    public boolean isAlarmOn() {
        return dataApi.getAlarmModel().isAlarmOn();
    }

    /**
     * Pushes the stored alarm time 15 minutes later, turns it back on, and restarts the service
     * with the changed model: an alarm due at 10:00 is next due at 10:15.
     */
    void onSnooze() {
        notificationApi.dismissTimerNotification();
        dataApi.getAlarmModel().snooze(SNOOZE_TIME_IN_MINUTES);
        startAlarm(dataApi.getAlarmModel());
    }

    public AlarmModel getAlarmModel() {
        return dataApi.getAlarmModel();
    }

    void onAlarmStarted(AlarmModel alarmModel) {
         notificationApi.dismissInferenceNotification();
         dataApi.setAlarmModel(alarmModel);
         dataApi.saveAlarmModelOnDisk();
         notificationApi.postAlarmStartNotification(alarmModel);
         onAlarmStartedListener();
    }

    void onAlarmDismissed() {
        dataApi.getAlarmModel().setAlarmOn(false);
        dataApi.saveAlarmModelOnDisk();
        notificationApi.dismissTimerNotification();
        notificationApi.dismissAlertMeNotification();
        onAlarmDismissedListener(dataApi.getAlarmModel());
    }

    /**
     * Because of the isAlarmOn guard, a repeated finish call neither posts the expired
     * notification again nor emits FINISHED again. The model is saved either way.
     */
    void onAlarmFinished() {
        if (getAlarmModel().isAlarmOn()) {
            getAlarmModel().setAlarmOn(false);
            notificationApi.postAlarmExpiredNotification(getAlarmModel());
            onAlarmFinishedListener(getAlarmModel());
        }
        dataApi.saveAlarmModelOnDisk();
    }

    /**
     * The reminder flag is cleared before posting, so the alert-me notification fires on the first
     * tick at or after the reminder time and never again. TICKED is emitted on every tick.
     */
    void onTick() {
        if (getAlarmModel().shouldCallAlertMe()
                && getAlarmModel().isAlertMeBeforeOn()) {
            dataApi.getAlarmModel().setAlertMeBeforeOn(false);
            notificationApi.postAlertMeBeforeNotification(getAlarmModel(), preferencesApi);
        }
        onAlarmTickedListener(getAlarmModel());
    }

    /**
     * hide() returns a plain Observable, so callers cannot push events into the subject.
     */
    public Observable<AlarmEvent> getAlarmApiObservable() {
        return publishSubject.hide();
    }

    private void onAlarmTickedListener(AlarmModel alarmModel) {
        publishSubject.onNext(new AlarmEvent(AlarmEvent.TICKED, alarmModel));
    }

    private void onAlarmFinishedListener(AlarmModel alarmModel) {
        publishSubject.onNext(new AlarmEvent(AlarmEvent.FINISHED, alarmModel));
    }

    private void onAlarmDismissedListener(AlarmModel alarmModel) {
        publishSubject.onNext(new AlarmEvent(AlarmEvent.DISMISSED, alarmModel));
    }

    private void onAlarmStartedListener() {
        publishSubject.onNext(new AlarmEvent(AlarmEvent.STARTED, null));
    }

}
