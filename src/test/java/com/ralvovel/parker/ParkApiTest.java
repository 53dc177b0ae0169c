/*
 * Parks manually on a block served by the local server and checks the result. The park model must
 * take the block's limit, rate and end time, a meter alarm must start for the limit, and one
 * history row must be stored. Dismissing the parking then clears the parked state.
 */
package com.ralvovel.parker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.alarm.AlarmService;
import com.ralvovel.parker.inferenceSdk.DatabaseUtil;
import com.ralvovel.parker.parkApi.ParkModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkApiTest {

    @BeforeClass
    public static void server() throws Exception {
        TestApp.pointAtLocalServer();
    }

    @Test
    public void parkingHereTakesTheStreetsLimitAsMeterAlarmUntilTheCarIsForgotten() throws Exception {
        App app = TestApp.app();
        List<Integer> events = new ArrayList<>();
        app.parkApi.getObserver().subscribe(event -> events.add(event.getType()));

        // The middle of E 3rd Ave 100-200: 2-hour limit, $2.00 an hour, until 6:00 PM.
        app.parkApi.parkManually(new LatLng(37.5640, -122.3256));
        // Waits up to 10 s for the first event from the server-backed lookup.
        TestApp.await(() -> !events.isEmpty());

        assertEquals("[12]", events.toString());
        ParkModel parkModel = app.parkApi.getParkModel();
        assertEquals(Integer.valueOf(120), parkModel.getMax_duration_mins());
        // 200 is the $2.00 hourly rate counted in cents.
        assertEquals(Integer.valueOf(200), parkModel.getMax_hourly_rate());
        assertEquals("6:00 PM", parkModel.getUntil());
        // Robolectric only records the started AlarmService, which is enough to read its
        // AlarmModel.
        Intent alarm = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), alarm.getComponent().getClassName());
        // The limit gives the alarm time: 120 × 60,000 ms = 7,200,000 ms, two hours after parking.
        assertEquals(parkModel.getTimeParked() + 120 * 60000, ((AlarmModel) alarm.getParcelableExtra(AlarmService.ALARM_MODEL_KEY)).getAlarmTime());
        assertEquals(1, DatabaseUtil.getAllParkingHistoryFromDatabase().size());

        app.parkApi.dismissParking(true);
        // No wait is needed here, so dismissParking must emit its event synchronously.
        assertEquals("[12, 1]", events.toString());
        assertFalse(app.parkApi.isParked());
    }
}
