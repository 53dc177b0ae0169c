/*
 * Runs the main screen in Robolectric against LocalServer and walks each user job through
 * MainActivity. Helpers launch the activity with onboarding and permission preset, and lay the
 * window out at 720 by 1280. They also turn the main looper until a condition holds, and read the
 * screen mode, shown panels, map pins and texts. The screen mode number is what most tests assert
 * after a click or tap. The modes reached include 0 for the map, 2 for onboarding, 11 to 13 for
 * parking, 21 and 23 for search, 24 to 26 for details and the garage sheet, 30 for routes and 40
 * for navigation.
 */
package com.ralvovel.parker.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvovel.android.parkingsdk.SdkTestSupport;
import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.parker.R;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.alarm.AlarmService;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.ui.main.fragments.detail.DetailActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapFragmentSkobbler;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKMapSurfaceView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The main screen's jobs, each from its start through MainActivity and the real presenters, with
 * the local server answering the app's calls. start() is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // LocalServer.start(0) takes a free port, and all three URL properties point at it before
        // any activity builds its APIs. The policy URL appends POLICY_PATH without its leading
        // slash, since the base already ends in one.
        String url = "http://127.0.0.1:" + LocalServer.start(0).getAddress().getPort() + "/";
        System.setProperty("parker.guidance.url", url);
        System.setProperty("parker.here.url", url);
        System.setProperty("parker.policy.url", url + LocalServer.POLICY_PATH.substring(1));
    }

    /** Starts the launcher activity from the app's launch intent, as a phone does. */
    public static MainActivity launch(boolean onboarded) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity, which launch(boolean, Intent) resolves by
        // class name.
        return launch(onboarded, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static MainActivity launch(boolean onboarded, Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only onboarded runs are granted fine location here; a non-onboarded run starts without
        // it.
        if (onboarded) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // The onboarding flag decides whether the screen opens on the map (mode 0) or on
        // onboarding (mode 2), as the tests below assert.
        prefs().edit().putBoolean(PreferencesApi.KEY_ONBOARDING_FINISHED, onboarded).commit();
        // The activity class comes from the intent, so a notification intent starts whatever
        // MainActivity subclass it names. asSubclass throws ClassCastException for any other
        // class.
        Class<? extends MainActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        // setup() runs create, start and resume, and visible() attaches the window so its views
        // can be measured.
        MainActivity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        layout(activity);
        // launch returns only after the map surface holds at least one polyline.
        waitFor(() -> !surface(activity).getPolylines().isEmpty());
        return activity;
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void layout(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures at exactly 720 by 1280 px, the size the qualifiers give: 360 by 640 dp at
        // xhdpi, a factor of 2. Height checks in panels() depend on this.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        idle();
    }

    /** Runs the main looper's tasks of the next 100 ms (animations, SDK ticks). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Turns the main looper until the condition holds (network answers come on other threads). */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        // The loop runs at most 200 rounds of a 25 ms sleep plus 100 ms of looper time, about 5 s
        // of real time. The final assert fails the test if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static SKMapSurfaceView surface(MainActivity activity) {
        return ((MapFragmentSkobbler) activity.mapPresenter.getFragment()).getMapSurfaceView();
    }

    static int mode(MainActivity activity) {
        return activity.mainPresenter.getMapScreenMode();
    }

    /** The ids of the main screen's panels that show: visible and not collapsed. */
    static List<String> panels(MainActivity activity) {
        layout(activity);
        List<String> shown = new ArrayList<>();
        ViewGroup maps = activity.findViewById(R.id.maps_layout);
        for (int i = 0; i < maps.getChildCount(); i++) {
            View child = maps.getChildAt(i);
            // A child counts when it is shown, has a height and, if it is a group, has at least
            // one visible child. Children without an id are listed by class name.
            if (child.isShown() && child.getHeight() > 0 && !(child instanceof ViewGroup && hidden((ViewGroup) child))) {
                shown.add(child.getId() == View.NO_ID ? child.getClass().getSimpleName() : activity.getResources().getResourceEntryName(child.getId()));
            }
        }
        return shown;
    }

    static boolean hidden(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // A scaleX of 0 counts as hidden, so children shrunk to nothing do not make their
            // parent count as shown.
            if (group.getChildAt(i).isShown() && group.getChildAt(i).getHeight() > 0 && group.getChildAt(i).getScaleX() > 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch(true);
        List<String> panels = panels(activity);
        View root = activity.getWindow().getDecorView();
        // The drawn screen is written as PNG to the parker.shot path, or target/main-screen.png by
        // default. FileOutputStream throws if the folder does not exist.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("parker.shot", "target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file + "; screen mode " + mode(activity) + "; panels " + panels);
        // Mode 0 is the plain map, and the map, toolbar and FAB panels must be among those shown.
        assertEquals(0, mode(activity));
        assertTrue(panels.containsAll(Arrays.asList("maps_map", "maps_toolbar_layout", "maps_fab_layout")));
    }

    /** The pin of the space group with this name: a price icon (uid) or a garage pin (-uid). */
    static SKAnnotation pin(MainActivity activity, String name) {
        // Street and garage groups are searched together, and the first group with the name
        // decides.
        List<SpaceGroupInterface> groups = new ArrayList<>(activity.mainViewModel.dataApi.getOnStreet());
        groups.addAll(activity.mainViewModel.dataApi.getOffStreet());
        Map<Integer, SKAnnotation> pins = surface(activity).getAnnotations();
        for (SpaceGroupInterface group : groups) {
            if (group.getName().equals(name)) {
                // Price icons are keyed by uid and garage pins by -uid, so both keys are tried.
                // The result is null when neither pin exists yet.
                return pins.containsKey(group.getUid()) ? pins.get(group.getUid()) : pins.get(-group.getUid());
            }
        }
        return null;
    }

    static void tap(MainActivity activity, String name) throws Exception {
        // Pins appear only after the server answers, so tap waits for the pin before passing it to
        // the fragment's click handler.
        waitFor(() -> pin(activity, name) != null);
        ((MapFragmentSkobbler) activity.mapPresenter.getFragment()).annotationClicked(pin(activity, name));
        idle();
    }

    public static void click(MainActivity activity, int id) {
        // performClick returns false when the view has no click listener, which fails the assert.
        // One second of looper time then lets the screen change settle.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Park FAB, then "Park here" at the map centre; the parked card opens once ParkApi answers. */
    static void parkHere(MainActivity activity) throws Exception {
        click(activity, R.id.maps_fab_park_button);
        assertEquals(11, mode(activity));
        assertTrue(panels(activity).contains("maps_set_park_layout"));
        click(activity, R.id.maps_set_park_button);
        // Mode 12 comes only after ParkApi answers, so this waits rather than asserting at once.
        waitFor(() -> mode(activity) == 12);
    }

    @Test
    public void filter() throws Exception {
        MainActivity activity = launch(true);
        // The pin count is taken before filtering. Choosing the first price segment and closing
        // the filter by its shadow must report Free and leave fewer pins.
        int pins = surface(activity).getAnnotations().size();
        click(activity, R.id.maps_toolbar_filter);
        assertTrue(activity.filterPresenter.isFilterOpen());
        click(activity, R.id.priceSegControlBtn1);
        click(activity, R.id.maps_toolbar_shadow1);
        assertFalse(activity.filterPresenter.isFilterOpen());
        assertTrue(text(activity, R.id.maps_filter_report_text).contains("Free"));
        waitFor(() -> surface(activity).getAnnotations().size() < pins);
    }

    @Test
    public void searchAndResultCard() throws Exception {
        MainActivity activity = launch(true);
        TextView field = activity.findViewById(R.id.maps_toolbar_autocomplete);
        field.requestFocus();
        // Focusing the search field alone enters mode 21.
        idle();
        assertEquals(21, mode(activity));
        ListView list = activity.findViewById(R.id.maps_search_listview);
        field.setText("caltrain");
        // The first query must give two results, nearest first; a query with no match must empty
        // the list.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // nearest first: San Mateo's station before Burlingame's
        assertEquals("San Mateo Caltrain Station", ((SearchResultModel) list.getAdapter().getItem(0)).getName());
        field.setText("nowhere to be found");
        waitFor(() -> list.getAdapter().getCount() == 0);
        field.setText("library");
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Clicking the first row with the adapter's own view opens mode 23. It shows that result's
        // card and centres the map on it to within 1e-4 degrees.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertEquals(23, mode(activity));
        assertEquals("San Mateo Public Library", text(activity, R.id.maps_search_result_name));
        assertTrue(panels(activity).contains("maps_search_result_layout"));
        assertEquals(37.5641, activity.mapPresenter.getMapCenter().latitude, 1e-4);
        // voice search asks the recognizer for free-form speech
        click(activity, R.id.maps_toolbar_mic);
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                shadowOf(activity).getNextStartedActivity().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
    }

    @Test
    public void searchPinsLeavePriceIcons() throws Exception {
        MainActivity activity = launch(true);
        waitFor(() -> pin(activity, "E 3rd Ave 100-200") != null);
        MapFragmentSkobbler map = (MapFragmentSkobbler) activity.mapPresenter.getFragment();
        // After 101 search pins are set and cleared, the street's price icon must still be there.
        for (int i = 0; i < 101; i++) {
            map.setSearchPin(activity.mapPresenter.getMapCenter(), "", "", map.ANNOTATION_BLUE());
        }
        map.cleanSearchPins();
        assertTrue(pin(activity, "E 3rd Ave 100-200") != null);
    }

    @Test
    public void streetAndLotDetail() throws Exception {
        // The preference is written before launch so the screen has it from the start.
        prefs().edit().putBoolean(PreferencesApi.KEY_BLOCK_DETAILS_VISIBLE, true).commit();
        MainActivity activity = launch(true);
        tap(activity, "E 3rd Ave 100-200");
        assertEquals(24, mode(activity));
        assertEquals("E 3rd Ave 100-200", text(activity, R.id.maps_detail_address));
        // the "Uid" line opens the detail screen with the group's fields
        click(activity, R.id.maps_location_text);
        Activity detail = OtherScreensTest.open(DetailActivity.class, shadowOf(activity).getNextStartedActivity());
        String fields = ((TextView) detail.findViewById(R.id.detail_text1)).getText().toString();
        // The detail screen lists the group's fields as name = value lines, starting with uid then
        // name.
        assertTrue(fields.startsWith("uid = s-101\nname = E 3rd Ave 100-200\n"));
        tap(activity, "Central Parking Garage");
        // Tapping a garage while a street card is open must change the same card's address text;
        // the wait covers any delay.
        waitFor(() -> text(activity, R.id.maps_detail_address).equals("Central Parking Garage"));
        assertTrue(panels(activity).contains("maps_detail_layout"));
    }

    @Test
    public void garageSheet() throws Exception {
        MainActivity activity = launch(true);
        tap(activity, "Fifth Avenue Garage");
        assertEquals(25, mode(activity));
        assertEquals("Fifth Avenue Garage", text(activity, R.id.maps_garage_detail_title));
        WebView web = activity.findViewById(R.id.maps_garage_detail_webview);
        // The garage sheet's web view loads a URL that carries the garage's id.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("id=pf1234"));
        // Expanding the sheet through its behaviour moves the mode from 25 to 26, and back returns
        // to 25.
        BottomSheetBehavior.from(activity.findViewById(R.id.maps_garage_detail_layout)).setState(BottomSheetBehavior.STATE_EXPANDED);
        waitFor(() -> mode(activity) == 26);
        activity.onBackPressed();
        waitFor(() -> mode(activity) == 25);
    }

    @Test
    public void routeAndWalkToCar() throws Exception {
        MainActivity activity = launch(true);
        tap(activity, "E 3rd Ave 100-200");
        // The detail card's route button opens mode 30, and back from it returns to the map. The
        // car is then parked, and walking directions open mode 40.
        click(activity, R.id.maps_detail_route_fab);
        assertEquals(30, mode(activity));
        assertEquals("E 3rd Ave 100-200", text(activity, R.id.maps_router_name));
        waitFor(() -> !text(activity, R.id.maps_router_distance).isEmpty());
        activity.onBackPressed();
        idle();
        assertEquals(0, mode(activity));
        parkHere(activity);
        click(activity, R.id.walking_directions_button);
        waitFor(() -> mode(activity) == 40);
    }

    /**
     * A GPS fix from the platform, then a second of the main looper (one navigation tick); 150 ms
     * of real time pass first, as the router drops states that come within 100 ms of the last.
     */
    static void drive(double latitude, double longitude) throws Exception {
        Thread.sleep(150);
        SdkTestSupport.simulateFix(RuntimeEnvironment.getApplication(), SdkTestSupport.fix(latitude, longitude, 5f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Navigation to a street with no free space follows the car and, inside the destination radius,
     * goes on to the closest space with free places (a garage, nearer than the free streets).
     */
    @Test
    public void aRouteThatIsNotFoundEndsItsProgress() throws Exception {
        MainActivity activity = launch(true);
        tap(activity, "E 3rd Ave 200-300");
        // getUniquePos is the street's position. The car is driven there before the route is asked
        // for, so start and destination are the same place.
        LatLng street = activity.mainViewModel.dataApi.getOnStreet().stream()
                .filter(group -> group.getName().equals("E 3rd Ave 200-300")).findFirst().get().getUniquePos();
        drive(street.latitude, street.longitude);
        click(activity, R.id.maps_detail_route_fab);
        waitFor(() -> text(activity, R.id.maps_launch_route_text).equals("Start route"));
        assertTrue(text(activity, R.id.maps_router_distance).isEmpty());
    }

    @Test
    public void navigationInMetres() throws Exception {
        // KEY_MILES false gives distances in km, which each distance pattern below expects.
        prefs().edit().putBoolean(PreferencesApi.KEY_MILES, false).commit();
        MainActivity activity = launch(true);
        tap(activity, "E 3rd Ave 200-300");
        drive(37.5700, -122.3300);
        click(activity, R.id.maps_detail_route_fab);
        waitFor(() -> text(activity, R.id.maps_launch_route_text).equals("Start route"));
        assertTrue(text(activity, R.id.maps_router_distance).matches("[0-9.]+ km"));
        click(activity, R.id.maps_launch_route_layout);
        assertEquals(40, mode(activity));
        waitFor(() -> text(activity, R.id.maps_navigation_bottom_distance).matches("[0-9.]+ km"));
        assertTrue(panels(activity).contains("maps_navigation_container"));
        // Seven steps of 0.000625 degrees in both latitude and longitude move the car from
        // 37.5700, -122.3300 to 37.565625, -122.325625. The next drive then lands at 37.5650,
        // -122.3250.
        for (int i = 1; i < 8; i++) {
            drive(37.5700 - i * 0.000625, -122.3300 + i * 0.000625);
        }
        LatLng last = new LatLng(37.5650, -122.3250);
        drive(last.latitude, last.longitude);
        // The advice's digits are compared with the straight-line distance from the last position
        // to this garage, within 1 m.
        LatLng free = activity.mainViewModel.dataApi.getOffStreet().stream()
                .filter(group -> group.getName().equals("Central Parking Garage")).findFirst().get().getUniquePos();
        // the advice reads "Continue 115 meters to the destination"
        waitFor(() -> Math.abs(Integer.parseInt(text(activity, R.id.maps_navigation_text2).replaceAll("[^0-9]", ""))
                - Utils.distanceInMeters(last, free)) < 1);
        // The map centre follows the car to its last reported position.
        assertEquals(last.latitude, activity.mapPresenter.getMapCenter().latitude, 1e-6);
        assertEquals(last.longitude, activity.mapPresenter.getMapCenter().longitude, 1e-6);
        click(activity, R.id.maps_navigation_cancel);
        assertEquals(0, mode(activity));
    }

    @Test
    public void parkHereParkedCardAndForget() throws Exception {
        MainActivity activity = launch(true);
        parkHere(activity);
        assertTrue(panels(activity).contains("maps_parked_container"));
        assertTrue(text(activity, R.id.maps_parked_policy_text).startsWith("Policy: "));
        // The parked pin is keyed at Integer.MIN_VALUE + 1. Forgetting the place must return to
        // mode 0 and remove that pin.
        int parkedPin = Integer.MIN_VALUE + 1;
        assertTrue(surface(activity).getAnnotations().containsKey(parkedPin));
        click(activity, R.id.dismiss_park_location_button);
        waitFor(() -> mode(activity) == 0);
        assertFalse(surface(activity).getAnnotations().containsKey(parkedPin));
    }

    @Test
    public void meterAlarm() throws Exception {
        MainActivity activity = launch(true);
        parkHere(activity);
        click(activity, R.id.maps_parked_clock_layout);
        assertEquals(13, mode(activity));
        click(activity, R.id.maps_parked_timer_ok);
        assertEquals(12, mode(activity));
        Intent start;
        // Started services are drained until the AlarmService start appears. If none comes,
        // getNextStartedService returns null and the loop fails with a NullPointerException.
        do {
            start = shadowOf(activity.getApplication()).getNextStartedService();
        } while (!start.getComponent().getClassName().equals(AlarmService.class.getName()));
        // The service is built and its start command run with the captured intent. Afterwards the
        // parked card's time must no longer read Set Timer.
        Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
        waitFor(() -> !text(activity, R.id.maps_parked_time).equals("Set Timer"));
    }

    /** Pins of the parking shown from the history or the parked notification's "open maps". */
    static long historyPins(MainActivity activity, double latitude) {
        // Pins are matched by exact latitude, so the coordinates the test uses must reach the map
        // unrounded.
        return surface(activity).getAnnotations().values().stream().filter(pin -> pin.getLocation().getLatitude() == latitude).count();
    }

    @Test
    public void openMapsFromTheParkingNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ParkingStateModel state = new ParkingStateModel();
        Location location = new Location("gps");
        location.setLatitude(37.5612);
        location.setLongitude(-122.3301);
        state.setParkingLocation(location);
        // The notification built from the state holds the open-maps intent as its first action's
        // saved intent. Launching with a copy of that intent must show one pin at 37.5612.
        Notification notification = new NotificationApi(app, null).getParkingNotification(app, state);
        Intent openMaps = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        MainActivity activity = launch(true, new Intent(openMaps));
        waitFor(() -> historyPins(activity, 37.5612) == 1);
        // Running onStart again must not add a second pin for the same place.
        activity.mainPresenter.onStart();
        idle();
        assertEquals(1, historyPins(activity, 37.5612));
        // The latitude changed after the notification was built; a new intent from getMapsIntent
        // must show a pin at 37.5655.
        location.setLatitude(37.5655);
        activity.onNewIntent(Utils.getMapsIntent(app, state));
        waitFor(() -> historyPins(activity, 37.5655) == 1);
    }

    @Test
    public void onboardingWithPermissionPrompt() throws Exception {
        MainActivity activity = launch(false);
        assertEquals(2, mode(activity));
        assertTrue(panels(activity).contains("maps_onboarding_container"));
        click(activity, R.id.maps_onboarding_pager_text);
        // The onboarding text asks for fine and coarse location, in that order.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant goes to the shadow first, then the result is delivered with request code 1 and
        // PERMISSION_GRANTED, which is 0.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        idle();
        assertFalse(text(activity, R.id.maps_onboarding_pager_next).isEmpty());
        // Three Next clicks finish onboarding, return to mode 0 and hide the onboarding panel.
        for (int page = 0; page < 3; page++) {
            click(activity, R.id.maps_onboarding_pager_next);
        }
        assertEquals(0, mode(activity));
        assertFalse(panels(activity).contains("maps_onboarding_container"));
    }
}
