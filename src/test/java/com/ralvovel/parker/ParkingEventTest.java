/*
 * Follows the SDK's parking broadcasts into the app. TestEventGenerator produces a confirmed park
 * at a known place and then a confirmed departure, and after each the main looper is idled so the
 * broadcasts are delivered. After the park, ParkApi must be parked at that latitude and the
 * inference notification titled "Parked at ..." with three actions. After the departure, ParkApi
 * must no longer be parked, and the same notification id must carry the vacated title on the
 * parking-events channel.
 */
package com.ralvovel.parker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.location.Location;
import android.os.Looper;

import com.ralvovel.android.parkingsdk.state.TestEventGenerator;
import com.ralvovel.parker.notification.NotificationApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingEventTest {

    @BeforeClass
    public static void server() throws Exception {
        TestApp.pointAtLocalServer();
    }

    @Test
    public void theSdksParkingAndDepartureBroadcastsReachTheAppsNotifications() throws Exception {
        App app = TestApp.app();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        Location location = new Location("gps");
        location.setLatitude(37.5640);
        location.setLongitude(-122.3256);

        new TestEventGenerator().generateTestConfirmedParkWithLocation(app, location, System.currentTimeMillis());
        // Broadcasts are delivered on the main looper; without idling, the asserts would run
        // before delivery.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.parkApi.isParked());
        assertEquals(37.5640, app.parkApi.getParkModel().getLocationParked().latitude, 1e-9);
        Notification parked = shadowOf(notificationManager).getNotification(NotificationApi.INFERENCE_NOTIFICATION);
        assertTrue(parked.extras.getString(Notification.EXTRA_TITLE).startsWith("Parked at "));
        // The parked notification must carry exactly three actions.
        assertEquals(3, parked.actions.length);

        new TestEventGenerator().generateTestConfirmedDepart(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(app.parkApi.isParked());
        // Both notifications are read by the same id, so the vacated one replaces the parked one.
        Notification vacated = shadowOf(notificationManager).getNotification(NotificationApi.INFERENCE_NOTIFICATION);
        assertEquals("Inference SDK event - vacated", vacated.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationApi.PARKING_EVENTS_CHANNEL_ID, vacated.getChannelId());
    }
}
