/*
 * Runs the parking SDK under Robolectric, feeds it one drive and stop through SdkTestSupport, and
 * checks both what the app is told and what gets uploaded. After starting the SDK and idling the
 * main looper, it sends a vehicle enter transition, two strong vehicle readings, a walking reading
 * with a weak vehicle one, a vehicle exit and a GPS fix. It expects the broadcast states 1, 4, 2,
 * 3, 3, the last carrying the fix's coordinates, and three ParkingSDKEvent uploads whose park
 * entry sits at the fix.
 */
package com.ralvovel.android.parkingsdk;

import static com.ralvovel.android.parkingsdk.SdkTestSupport.activityTypes;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.fix;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.initSdk;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.parkingBroadcasts;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.uploadedParseObjects;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.sendActivities;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.sendTransition;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.simulateFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingDetectionTest {

    @Test
    public void drivingThenStoppingDeclaresTheParkingToTheAppAndUploadsIt() throws Exception {
        Application app = initSdk();
        // Start's error callback fails the test; the success callback does nothing.
        ParkingSdk.getInstance().start(app, () -> { }, e -> fail(e.toString()));
        // Runs the tasks queued on the main looper so start has finished before the first event.
        shadowOf(Looper.getMainLooper()).idle();

        sendTransition(app, DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        sendActivities(app, new DetectedActivity(DetectedActivity.IN_VEHICLE, 95));
        sendActivities(app, new DetectedActivity(DetectedActivity.IN_VEHICLE, 95));
        sendActivities(app, new DetectedActivity(DetectedActivity.WALKING, 80), new DetectedActivity(DetectedActivity.IN_VEHICLE, 10));
        sendTransition(app, DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        simulateFix(app, fix(37.5, -122.3, 5f));

        List<Integer> states = new ArrayList<>();
        for (Intent broadcast : parkingBroadcasts(app)) {
            states.add(broadcast.getIntExtra("KEY_PARKING_EVENT_STATE", -1));
        }
        // tentative depart, confirmed depart, tentative park, confirmed park, then the parking with its place
        assertEquals(Arrays.asList(1, 4, 2, 3, 3), states);
        // Index 4 is the second state-3 broadcast, the one expected to carry the fix.
        Location parked = parkingBroadcasts(app).get(4).getParcelableExtra("KEY_PARKING_EVENT_LOCATION");
        // A delta of 0 demands the exact coordinates of the fix.
        assertEquals(37.5, parked.getLatitude(), 0);
        assertEquals(-122.3, parked.getLongitude(), 0);

        List<JSONObject> events = uploadedParseObjects(app, "ParkingSDKEvent", "TentDepart", "ConfDepart", "ConfPark");
        // Compares lists, so the upload order matters as well as the set of types.
        assertEquals(Arrays.asList("TentDepart", "ConfDepart", "ConfPark"), activityTypes(events));
        assertEquals(37.5, events.get(2).getDouble("lat"), 0);
        assertEquals(-122.3, events.get(2).getDouble("long"), 0);
    }
}
