/*
 * Checks the application the manifest starts, and one case of LocationApi. The first test expects
 * the App to be an AppSkobbler with an AppComponentSkobbler graph and its injected APIs set. It
 * also expects four notification channels registered and the parking SDK initialised. The second
 * test switches a LocationApi's simulation off before any position has come in and expects its
 * listener to get the position already stored in DataApi.
 */
package com.ralvovel.parker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.android.parkingsdk.ParkingSdk;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.location.LocationCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theManifestsApplicationBuildsTheGraphAndStartsTheParkingSdk() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppSkobbler);
        assertTrue(app.getAppComponent() instanceof AppComponentSkobbler);
        // Each injected field must be non-null once the application has started.
        for (Object api : new Object[]{app.dataApi, app.alarmApi, app.parkApi, app.inferenceApi, app.notificationApi, app.parkerAnalytics}) {
            assertNotNull(api);
        }
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        // The channel id doubles as the assertion message, so a failure names the missing channel.
        for (String channel : new String[]{"101", "102", "103", "104"}) {
            assertNotNull(channel, notificationManager.getNotificationChannel(channel));
        }
        assertTrue(ParkingSdk.getInstance().isInitDone());
    }

    @Test
    public void simulationSwitchedOffBeforeAnyFixReportsTheStoredPlace() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.dataApi.setGpsLocation(new LatLng(37.5612, -122.3205));
        LocationApi locationApi = new LocationApi(null, app.dataApi);
        List<LatLng> reported = new ArrayList<>();
        LocationCallback listener = reported::add;
        locationApi.addListener(listener);
        // The listener is added before simulation is switched off, so its first report must be the
        // stored position, latitude 37.5612.
        locationApi.setSimulating(false);
        assertEquals(37.5612, reported.get(0).latitude, 1e-9);
    }
}
