/*
 * Checks the application that Robolectric builds from the manifest. It must be an AppSkobbler
 * whose dependency graph fills every listed API field and creates notification channels "101" to
 * "104", and it must have initialised the parking SDK by the end of onCreate.
 */
package com.ralvovel.parker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.ralvovel.android.parkingsdk.ParkingSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theManifestsApplicationBuildsTheGraphAndStartsTheParkingSdk() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Robolectric runs InstalledAppSkobbler, a subclass, so this instanceof check holds.
        assertTrue(app instanceof AppSkobbler);
        assertTrue(app.getAppComponent() instanceof AppComponentSkobbler);
        for (Object api : new Object[]{app.dataApi, app.alarmApi, app.parkApi, app.inferenceApi, app.notificationApi, app.parkerAnalytics}) {
            assertNotNull(api);
        }
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        for (String channel : new String[]{"101", "102", "103", "104"}) {
            // The channel id is the assertion message, so a failure names the missing channel.
            assertNotNull(channel, notificationManager.getNotificationChannel(channel));
        }
        assertTrue(ParkingSdk.getInstance().isInitDone());
    }
}
