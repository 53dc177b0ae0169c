/*
 * Robolectric tests that follow the main activity into each screen it starts (parking history,
 * notification settings, settings with its debug screens, privacy policy, payment vendors) and
 * check that the screen does its job. Each test launches MainActivity through MainScreenTest's
 * helpers and takes the intent the main screen recorded as started. It builds the target activity
 * from that intent with open, works it, and where the screen returns a result, hands that result
 * back to the main activity by hand. Parks come from parkedAt, which fires a confirmed-park event
 * through the parking SDK's test generator.
 */
package com.ralvovel.parker.ui.main;

import static com.ralvovel.parker.ui.main.MainScreenTest.click;
import static com.ralvovel.parker.ui.main.MainScreenTest.launch;
import static com.ralvovel.parker.ui.main.MainScreenTest.parkHere;
import static com.ralvovel.parker.ui.main.MainScreenTest.prefs;
import static com.ralvovel.parker.ui.main.MainScreenTest.tap;
import static com.ralvovel.parker.ui.main.MainScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.android.parkingsdk.state.TestEventGenerator;
import com.ralvovel.parker.R;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.preferences.PreferencesDataApi;
import com.ralvovel.parker.privacyPolicyCheck.PolicyCheck;
import com.ralvovel.parker.reverseGeocoder.FetchAddressIntentService;
import com.ralvovel.parker.ui.payment.PaymentVendor;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screens the main screen opens (drawer, cards, dialog), each from its start in a run of the
 * app, doing its job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OtherScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts MainScreenTest's local server once for the class, before any test launches the
        // app.
        MainScreenTest.startServer();
    }

    /**
     * androidx keeps the first Application in a static factory, which builds every later
     * MainViewModel on that old app's graph; each Robolectric test has a new Application.
     */
    @Before
    @After
    public void forgetTheOldApplication() throws Exception {
        // getDeclaredField throws NoSuchFieldException if androidx renames this private field, so
        // every test would then fail in setup. Running before and after each test also keeps a
        // stale factory from reaching the next test class.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; clearing it lets the factory be
        // rebuilt for the current Application on next use.
        instance.set(null, null);
    }

    /**
     * Checking the intent's component first makes a wrong screen fail here with both class names
     * shown. setup() runs create, start and resume, visible() attaches the window so clicks and
     * layout work, and idling the main looper runs work the screen posted.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fires a confirmed park at this point with the current time, then idles the main looper so
     * work the event posts to the main thread has run before the caller asserts.
     */
    static Location parkedAt(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        new TestEventGenerator().generateTestConfirmedParkWithLocation(RuntimeEnvironment.getApplication(), location, System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        return location;
    }

    @Test
    public void historyEntryChosenIsShownOnTheMap() throws Exception {
        MainActivity main = launch(true);
        // Two parks in order; row 0 of the history list is expected to be the later one, at
        // latitude 37.5612.
        parkedAt(37.5600, -122.3200);
        parkedAt(37.5612, -122.3205);
        click(main, R.id.activity_maps_drawer_history);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity history = open(com.ralvovel.parker.ui.menu.history.ParkingHistoryActivity.class, started.intent);
        // The history screen starts the reverse geocoder as a service, which Robolectric only
        // records; handleIntent runs that lookup synchronously on this thread.
        Intent lookup = shadowOf(history).getNextStartedService();
        Robolectric.buildIntentService(FetchAddressIntentService.class, lookup).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // A RecyclerView has no child views until it is measured and laid out; 720 by 1280 pixels
        // is the configured 360 by 640 dp at xhdpi, which is 2 pixels per dp.
        list.layout(0, 0, 720, 1280);
        // Neither place has an address here: each entry says so.
        for (int i = 0; i < 2; i++) {
            assertEquals(history.getString(R.string.no_address_found), ((TextView) list.getChildAt(i).findViewById(R.id.history_address)).getText().toString());
        }
        View row = list.getChildAt(0);

        // The click finishes the history screen with RESULT_OK and the chosen ParkingStateModel
        // under the "activityEvent" extra.
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent data = shadowOf(history).getResultIntent();
        assertEquals(37.5612, ((ParkingStateModel) data.getParcelableExtra("activityEvent")).getParkingLocation().getLatitude(), 1e-9);
        // Robolectric does not route results between activities, so the result goes to main by
        // hand; the map then moves asynchronously, hence polling until its center is within 1e-4
        // degrees.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
        waitFor(() -> Math.abs(main.mapPresenter.getMapCenter().latitude - 37.5612) < 1e-4);
    }

    @Test
    public void notificationSwitchStopsTheParkedNotification() throws Exception {
        MainActivity main = launch(true);
        click(main, R.id.activity_maps_drawer_notifications);
        Activity notifications = open(com.ralvovel.parker.ui.menu.notifications.NotificationsActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        // Preference screens put their fragment in android.R.id.content. setChecked stores the new
        // value, so the park below already sees the switch off.
        PreferenceFragment fragment = (PreferenceFragment) notifications.getFragmentManager().findFragmentById(android.R.id.content);
        ((SwitchPreference) fragment.findPreference(PreferencesApi.KEY_NOTIFY_ON_PARKED)).setChecked(false);

        parkedAt(37.5612, -122.3205);
        NotificationManager notificationManager = main.getSystemService(NotificationManager.class);
        // With the switch off, no notification may be posted under the inference notification's
        // id.
        assertNull(shadowOf(notificationManager).getNotification(NotificationApi.INFERENCE_NOTIFICATION));
    }

    @Test
    public void settingsChangeReloadsTheApiUrlAndOpenTheDebugScreens() throws Exception {
        MainActivity main = launch(true);
        parkedAt(37.5612, -122.3205);
        click(main, R.id.activity_maps_drawer_settings);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity settings = open(com.ralvovel.parker.ui.menu.settings.SettingsActivity.class, started.intent);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // The debug entries are the last two rows of the list: the last opens the state history
        // and the one before it the beta user ID screen.
        int count = list.getAdapter().getCount();

        // A null view is enough here; the click is dispatched by position.
        list.performItemClick(null, count - 1, 0);
        Activity states = open(com.ralvovel.parker.ui.menu.history.states.ParkingStateHistoryActivity.class, shadowOf(settings).getNextStartedActivity());
        // The console starts with the confirmed park made by parkedAt at the start of this test.
        assertTrue(((TextView) states.findViewById(R.id.console)).getText().toString().startsWith("CONFIRMED_PARK,"));
        list.performItemClick(null, count - 2, 0);
        Activity beta = open(com.ralvovel.parker.ui.menu.settings.BetaUserID.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("Beta User ID = no beta user ID", ((TextView) beta.findViewById(R.id.beatUserID_textView)).getText().toString());

        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port. Each request's path is recorded and answered
        // 404 with no body (length -1), because the test only needs to see that a request arrives.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        ((EditTextPreference) fragment.findPreference(PreferencesApi.KEY_GUIDANCE_API_BASE_URL)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // With the result delivered, main reloads the API base URL and asks the new server for
        // guidance, so the first path seen must be under /v3/guidance/.
        shadowOf(main).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        waitFor(() -> !asked.isEmpty());
        server.stop(0);
        assertTrue(asked.get(0).startsWith("/v3/guidance/"));
    }

    @Test
    public void policyOpensFromTheDrawerAndFromTheUpdateDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stored description that differs from the fetched policy makes the check at launch show
        // the update dialog.
        new PreferencesDataApi(new PreferencesApi(app, new Gson())).savePolicyDescription("an older policy");
        MainActivity main = launch(true);
        waitFor(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog && ShadowAlertDialog.getLatestDialog().isShowing());
        // the check's thread ends with the check
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().equals(PolicyCheck.HTMLThread)));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the click handler, which starts the policy screen; only its class is checked
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        Intent fromDialog = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ralvovel.parker.ui.menu.policy.PolicyActivity.class.getName(), fromDialog.getComponent().getClassName());

        click(main, R.id.privacy_policy);
        Activity policy = open(com.ralvovel.parker.ui.menu.policy.PolicyActivity.class, shadowOf(main).getNextStartedActivity());
        // The WebView must load the URL given in the parker.policy.url system property of the test
        // run.
        assertEquals(System.getProperty("parker.policy.url"), shadowOf((WebView) policy.findViewById(R.id.policy_webview)).getLastLoadedUrl());
    }

    @Test
    public void parkedCardOpensTheVendorsAndTheirPages() throws Exception {
        MainActivity main = launch(true);
        parkHere(main);
        // The parked card is opened first, which brings its payment options button into reach.
        click(main, R.id.maps_parked_cc_layout);
        click(main, R.id.maps_parked_payment_options);
        Activity vendors = open(com.ralvovel.parker.ui.payment.PaymentVendorsListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = vendors.findViewById(R.id.recycler_view);

        // Started activities are only recorded, so the vendors list stays in place and its rows
        // can be clicked in turn. Row 0 opens a vendor screen whose pay button leads to a web
        // view, row 1 opens PaybyphoneScreen, and row 2 passes its page URL straight to a web view
        // under kUrlString.
        list.getChildAt(0).performClick();
        Activity parkmobile = open(com.ralvovel.parker.ui.payment.ParkmobileScreen.class, shadowOf(vendors).getNextStartedActivity());
        parkmobile.findViewById(R.id.pay).performClick();
        Activity pay = open(com.ralvovel.parker.ui.payment.PaymentWebView.class, shadowOf(parkmobile).getNextStartedActivity());
        assertEquals("https://parkmobile.us/phonixxmobile/Settings.aspx?a=login", shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl());

        list.getChildAt(1).performClick();
        assertEquals(com.ralvovel.parker.ui.payment.PaybyphoneScreen.class.getName(), shadowOf(vendors).getNextStartedActivity().getComponent().getClassName());

        list.getChildAt(2).performClick();
        Intent passport = shadowOf(vendors).getNextStartedActivity();
        assertEquals("https://ppprk.com/apps/dl?ref=sl", passport.getStringExtra(PaymentVendor.kUrlString));
        Activity page = open(com.ralvovel.parker.ui.payment.PaymentWebView.class, passport);
        assertEquals("https://ppprk.com/apps/dl?ref=sl", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
