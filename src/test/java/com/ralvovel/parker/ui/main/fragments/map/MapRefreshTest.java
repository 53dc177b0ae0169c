/*
 * Checks that two map actions make the data layer fetch space groups again from the local server:
 * the refresh button, and the centre button after centre mode is off. Each case empties the stored
 * groups first, so off-street groups come back only through a new fetch.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import static com.ralvovel.parker.ui.main.MainScreenTest.click;
import static com.ralvovel.parker.ui.main.MainScreenTest.launch;
import static com.ralvovel.parker.ui.main.MainScreenTest.waitFor;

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
        // The preference is written before launch, so the refresh button is present to click.
        MainScreenTest.prefs().edit().putBoolean(PreferencesApi.KEY_REFRESH_BUTTON_VISIBLE, true).commit();
        MainActivity activity = launch(true);
        DataApi dataApi = activity.mapPresenter.dataApi;

        dataApi.resetSpaceGroupData();
        click(activity, R.id.maps_fab_refresh_button);
        waitFor(() -> !dataApi.getOffStreet().isEmpty());

        activity.mapPresenter.getMapPositionInteractor().turnOffCenterMode(); // as a pan does
        dataApi.resetSpaceGroupData();
        // With centre mode off, the centre button must trigger another fetch.
        click(activity, R.id.maps_fab_center_button);
        waitFor(() -> !dataApi.getOffStreet().isEmpty());
    }
}
