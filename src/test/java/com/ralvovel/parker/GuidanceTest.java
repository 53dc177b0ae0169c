/*
 * Runs GuidanceApi against the local test server and checks what it loads. guidanceApi() builds
 * the API by hand from AppModule and HttpModule, with the server URL taken from a system property.
 * callArea() subscribes to its events, asks for one small area and waits until two events have
 * arrived. The tests check the street and garage names stored in DataApi, an API built with a
 * wrong URL and then reloaded, and that CoordinateTypeAdapter reads back the longitude it wrote.
 */
package com.ralvovel.parker;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.HttpModule;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.model.OnStreet;
import com.ralvovel.parker.guidanceApi.model_v2.CoordinateTypeAdapter;
import com.ralvovel.parker.guidanceApi.model_v2.GuidanceApiLatLng;
import com.ralvovel.parker.preferences.PreferencesApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {

    @BeforeClass
    public static void server() throws Exception {
        // Sets the URL system properties before any test builds an API from them.
        TestApp.pointAtLocalServer();
    }

    private static GuidanceApi guidanceApi() {
        App app = TestApp.app();
        AppModule appModule = new AppModule(app);
        Gson gson = appModule.providesGson();
        PreferencesApi preferencesApi = appModule.preferencesModule(app, gson);
        // The same Gson and PreferencesApi instances go to both the HTTP module and the service.
        return appModule.guidanceServiceApi(new HttpModule().guidanceApi(preferencesApi, gson), preferencesApi, app.dataApi);
    }

    /** Asks for a box just east of S B St, which four blocks and one garage of the data reach into. */
    private static List<Integer> callArea(GuidanceApi guidanceApi) throws InterruptedException {
        List<Integer> events = new ArrayList<>();
        // Subscribing before the call means no event is missed; event types are recorded in
        // arrival order.
        guidanceApi.getObservable().subscribe(event -> events.add(event.getType()));
        guidanceApi.callApiNowForArea(true, new LatLngBounds(new LatLng(37.5630, -122.3252), new LatLng(37.5650, -122.3240)));
        // Answers come on other threads. The wait ends once a second event is recorded, and the
        // tests expect types 0 then 1.
        TestApp.await(() -> events.size() > 1);
        return events;
    }

    @Test
    public void anAreaOfTheMapFillsDataApiWithItsStreetsAndGarages() throws Exception {
        App app = TestApp.app();
        // TreeSet sorts and de-duplicates the names, so the expected string is alphabetical
        // whatever order DataApi returns them in.
        assertEquals("[0, 1]", callArea(guidanceApi()).toString());
        TreeSet<String> names = new TreeSet<>();
        for (OnStreet onStreet : app.dataApi.getOnStreet()) {
            names.add(onStreet.getName());
        }
        for (OffStreet offStreet : app.dataApi.getOffStreet()) {
            names.add(offStreet.getName());
        }
        assertEquals("[Central Parking Garage, E 3rd Ave 100-200, E 3rd Ave 200-300, E 4th Ave 100-200, S Ellsworth Ave 200-300]", names.toString());
    }

    @Test
    public void aRightUrlReloadedAfterAWrongOneReachesTheServer() throws Exception {
        // The real URL is saved and restored so the call below and later tests still reach the
        // server.
        String url = System.getProperty("parker.guidance.url");
        System.setProperty("parker.guidance.url", "no url");
        // The API is built while the property holds an unusable value. The test passes only if
        // reloadApiUrl picks up the restored property.
        GuidanceApi guidanceApi = guidanceApi();
        System.setProperty("parker.guidance.url", url);
        guidanceApi.reloadApiUrl();
        assertEquals("[0, 1]", callArea(guidanceApi).toString());
    }

    @Test
    public void coordinatesWrittenByTheAdapterReadBack() throws Exception {
        GuidanceApiLatLng latLng = new GuidanceApiLatLng();
        latLng.lat = 37.5630;
        latLng.lon = -122.3252;
        String json = CoordinateTypeAdapter.INSTANCE.toJson(Collections.singletonList(latLng));
        // A one-element list goes through toJson and fromJson; only the longitude is compared,
        // with zero tolerance.
        assertEquals(-122.3252, CoordinateTypeAdapter.INSTANCE.fromJson(json).get(0).lon, 0);
    }
}
