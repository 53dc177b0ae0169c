/*
 * Drives LocationReceiver through the SDK's location flow after a tentative park and checks what
 * it broadcasts. One test feeds an inaccurate location and a moving one; these must produce no
 * located broadcast while updates keep running. It then ages the first-location timestamp past the
 * window and sends a batch, expecting exactly one located broadcast with the earlier accurate
 * position and updates stopped. The other test checks that without fine location permission no
 * updates are requested. located() narrows the parking broadcasts to those carrying a location.
 */
package com.ralvovel.android.parkingsdk.receivers;

import static com.ralvovel.android.parkingsdk.SdkTestSupport.fix;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.initSdk;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.parkingBroadcasts;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.simulateFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationResult;
import com.ralvovel.android.parkingsdk.state.ParkingState;
import com.ralvovel.android.parkingsdk.state.SdkState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationReceiverTest {

    @Test
    public void inaccurateOrMovingFixesWaitAndTheWindowsEndDeclaresTheBestOnce() throws Exception {
        Application app = initSdk();
        long now = System.currentTimeMillis();
        // what the state machine does on tentative park
        ParkingState.saveStateBundleForLocation(app, SdkState.TENTATIVE_PARK, now, -70);
        // Requesting updates starts the flow; isRequestingLocationUpdates is asserted true after
        // the first two locations and false at the end.
        LocationReceiver.requestLocationUpdates(app);

        // First comes a location with 30 m accuracy, then one with 5 m accuracy at speed 5. The
        // asserts after the second check that neither has produced a located broadcast yet.
        simulateFix(app, fix(37.1, -122.1, 30f));
        // Two seconds of main looper time pass between the two locations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location moving = fix(37.2, -122.2, 5f);
        moving.setSpeed(5f);
        simulateFix(app, moving);
        assertTrue(located(app).isEmpty());
        assertTrue(LocationReceiver.isRequestingLocationUpdates(app));

        // the 17 s since the first fix are over when the next batch of three arrives
        ParkingState.setFirstLocationFixTimestamp(app, now - 18_000);
        // Three identical 30 m locations arrive in one LocationResult. The assert below still
        // expects latitude 37.2, the 5 m location sent earlier, not these.
        ArrayList<Location> batch = new ArrayList<>(Arrays.asList(fix(37.3, -122.3, 30f), fix(37.3, -122.3, 30f), fix(37.3, -122.3, 30f)));
        // The intent names LocationReceiver explicitly and carries the list under
        // LocationResult.EXTRA with the receiver's update action.
        app.sendBroadcast(new Intent(app, LocationReceiver.class)
                .setAction("com.ralvovel.android.parkingsdk.ACTION_PROCESS_LOCATION_UPDATES")
                .putParcelableArrayListExtra(LocationResult.EXTRA, batch));
        // Broadcast delivery runs on the main looper, so it is idled before the broadcasts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> located = located(app);
        // Exactly one located broadcast is expected, carrying the TENTATIVE_PARK state saved at
        // the start.
        assertEquals(1, located.size());
        assertEquals(SdkState.TENTATIVE_PARK.getStateValue(), located.get(0).getIntExtra("KEY_PARKING_EVENT_STATE", -1));
        assertEquals(37.2, ((Location) located.get(0).getParcelableExtra("KEY_PARKING_EVENT_LOCATION")).getLatitude(), 0);
        assertFalse(LocationReceiver.isRequestingLocationUpdates(app));
    }

    @Test
    public void withoutLocationPermissionNoUpdatesAreRequested() throws Exception {
        Application app = initSdk();
        // Denying fine location before the request is what keeps isRequestingLocationUpdates
        // false.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationReceiver.requestLocationUpdates(app);
        assertFalse(LocationReceiver.isRequestingLocationUpdates(app));
    }

    private static List<Intent> located(Application app) {
        List<Intent> located = new ArrayList<>();
        for (Intent broadcast : parkingBroadcasts(app)) {
            // State-only parking broadcasts lack the location extra, so hasExtra separates them
            // from located ones.
            if (broadcast.hasExtra("KEY_PARKING_EVENT_LOCATION")) {
                located.add(broadcast);
            }
        }
        return located;
    }
}
