/*
 * Runs a parking-meter alarm end to end. startAlarm starts AlarmService, and the service shows a
 * timer notification and schedules a wake-up at the alarm time. Feeding that wake-up intent back
 * to the service finishes the alarm, posts an expired notification and emits FINISHED. Robolectric
 * only records started services and scheduled alarms, so the test builds the service and replays
 * both intents.
 */
package com.ralvovel.parker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ralvovel.parker.alarm.AlarmEvent;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.alarm.AlarmService;
import com.ralvovel.parker.notification.NotificationApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @Test
    public void theMeterAlarmRunsInItsServiceAndRingsAtItsTime() {
        App app = TestApp.app();
        List<Integer> events = new ArrayList<>();
        // Subscribed before startAlarm so that no event is missed.
        app.alarmApi.getAlarmApiObservable().subscribe(event -> events.add(event.getType()));
        AlarmModel alarmModel = new AlarmModel(System.currentTimeMillis(), 30, 0, true);

        app.alarmApi.startAlarm(alarmModel);
        // Robolectric records the start request without creating the service, so the test takes
        // the intent and builds the service from it.
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);

        assertTrue(app.alarmApi.isAlarmOn());
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(notificationManager).getNotification(NotificationApi.TIMER_NOTIFICATION).extras
                .getString(Notification.EXTRA_TEXT).startsWith("Time expiring at "));
        // The platform delivers the wake-up alarm set for the end of the meter to the service.
        ShadowAlarmManager.ScheduledAlarm wakeUp = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The wake-up must fire exactly at the model's alarm time.
        assertEquals(alarmModel.getAlarmTime(), wakeUp.getTriggerAtMs());
        // Sends the alarm's saved intent to the same service instance with start id 2, as the
        // platform would when the alarm fires.
        service.withIntent(shadowOf(wakeUp.operation).getSavedIntent()).startCommand(0, 2);

        // Only the last event is checked, since start may emit others first.
        assertEquals(Integer.valueOf(AlarmEvent.FINISHED), events.get(events.size() - 1));
        assertFalse(app.alarmApi.isAlarmOn());
        assertTrue(shadowOf(notificationManager).getNotification(NotificationApi.ALARM_EXPIRED_NOTIFICATION).extras
                .getString(Notification.EXTRA_TEXT).startsWith("Time expired at "));
    }
}
