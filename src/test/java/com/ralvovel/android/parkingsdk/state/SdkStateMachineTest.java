/*
 * Feeds sequences of single-activity results straight into the activity-recognition receiver and
 * reads back the states that the state machine broadcasts. Each assertion therefore lists only the
 * transitions, not one entry per input. The main looper is idled after each send, so results are
 * handled strictly in order.
 */
package com.ralvovel.android.parkingsdk.state;

import static com.ralvovel.android.parkingsdk.SdkTestSupport.initSdk;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.parkingBroadcasts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.ralvovel.android.parkingsdk.ParkingSdk;
import com.ralvovel.android.parkingsdk.receivers.ActivityRecognitionBroadcastReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The thresholds of the state machine, fed through the activity-recognition receiver. A list of
 * one driving-side activity gives its confidence as the signal; one walking-side activity gives
 * minus its confidence.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStateMachineTest {

    @Test
    public void eachStateMovesOnlyPastItsThreshold() throws Exception {
        Application app = initSdk();
        // The pairs 50/51, 89/90, 6/5, 39/40 and -89/-90 straddle the thresholds, so a value one
        // short must leave the state as it is.
        int[] signals = {50, 51, 89, 90, 90, 6, 5, 39, 40, 5, -89, -90};
        for (int signal : signals) {
            // Positive signals become IN_VEHICLE and negative ones WALKING, each with the absolute
            // value as confidence.
            send(app, signal > 0 ? DetectedActivity.IN_VEHICLE : DetectedActivity.WALKING, Math.abs(signal));
        }
        // 51 tentative depart; the second 90 confirmed depart; 5 tentative park; 40 back to
        // confirmed depart; 5 tentative park; -90 confirmed park
        assertEquals(Arrays.asList(1, 4, 2, 4, 2, 3), states(app));
    }

    @Test
    public void walkingTestModeDepartsOnFootWithTheLowerThreshold() throws Exception {
        Application app = initSdk();
        // In this mode walking counts on the driving side.
        ParkingSdk.getInstance().enableWalkingTestMode(app);
        // 51 makes a tentative depart. 9 and the first 10 confirm nothing, and the second 10
        // confirms, where driving needed 90.
        for (int confidence : new int[] {50, 51, 9, 10, 10}) {
            send(app, DetectedActivity.WALKING, confidence);
        }
        assertEquals(Arrays.asList(1, 4), states(app));
    }

    private static void send(Application app, int activityType, int confidence) {
        // An explicit intent reaches the receiver without any PendingIntent registration, so these
        // tests never call start.
        app.sendBroadcast(new Intent(app, ActivityRecognitionBroadcastReceiver.class).putExtra(ActivityRecognitionResult.EXTRA,
                new ActivityRecognitionResult(Arrays.asList(new DetectedActivity(activityType, confidence)))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> states(Application app) {
        List<Integer> states = new ArrayList<>();
        for (Intent broadcast : parkingBroadcasts(app)) {
            // A broadcast without the state extra shows up as -1.
            states.add(broadcast.getIntExtra("KEY_PARKING_EVENT_STATE", -1));
        }
        return states;
    }
}
