/*
 * Robolectric tests for the map screen's floating buttons, running against MainScreenTest's local
 * guidance server. The first clears the space group data held by DataApi, presses refresh, then
 * presses center, and after each press waits for off-street data to come back, which needs a new
 * guidance request. The second switches to compass mode and sends one orientation reading, then
 * checks that the map bearing has moved only part of the way toward the heading.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import static com.ralvovel.parker.ui.main.MainScreenTest.click;
import static com.ralvovel.parker.ui.main.MainScreenTest.launch;
import static com.ralvovel.parker.ui.main.MainScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ralvovel.parker.R;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.MainScreenTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The refresh button and follow mode ask the guidance API again (local server of MainScreenTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapRefreshTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainScreenTest.startServer();
    }

    @Test
    public void refreshButtonAndFollowModeCallTheGuidanceApiAgain() throws Exception {
        // The refresh button is shown only when this preference is true; commit writes it
        // synchronously, before the launch reads it.
        MainScreenTest.prefs().edit().putBoolean(PreferencesApi.KEY_REFRESH_BUTTON_VISIBLE, true).commit();
        MainActivity activity = launch(true);
        DataApi dataApi = activity.mapPresenter.dataApi;

        // With the data cleared, non-empty off-street data can only come from a new request.
        dataApi.resetSpaceGroupData();
        click(activity, R.id.maps_fab_refresh_button);
        waitFor(() -> !dataApi.getOffStreet().isEmpty());

        // With center mode off, the center button recenters and fetches again; pressed while
        // already centered, it switches to compass mode, as the next test uses.
        activity.mapPresenter.getMapPositionInteractor().turnOffCenterMode(); // as a pan does
        dataApi.resetSpaceGroupData();
        click(activity, R.id.maps_fab_center_button);
        waitFor(() -> !dataApi.getOffStreet().isEmpty());
    }

    @Test
    public void compassModeTurnsTheMapTowardTheHeadingSmoothly() throws Exception {
        MainActivity activity = launch(true);
        SensorManager sensorManager = activity.getSystemService(SensorManager.class);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The sensor is added before compass mode starts, so the app can register its listener
        // with it.
        shadowOf(sensorManager).addSensor(orientation);
        click(activity, R.id.maps_fab_center_button);
        // The bearing starts at 0 and the reading is 100 degrees, so one step gives 0 + (100 − 0)
        // × 0.1 = 10, checked to within 0.01.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setTimestamp(1).setValues(new float[]{100, 0, 0}).build());
        // a tenth of the way from north
        assertEquals(10, ((MapFragmentSkobbler) activity.mapPresenter.getFragment()).getMapSurfaceView().getMapBearing(), 0.01);
    }
}
