/*
 * Helpers shared by the SDK tests. initSdk grants permissions and inits ParkingSdk against a Parse
 * server on the loopback address. The send and simulate helpers deliver transitions, recognition
 * results and GPS fixes to what the SDK registered, then idle the main looper so the receivers
 * have run when they return. The readers collect the SDK's broadcasts from Robolectric's record
 * and poll the server for uploads. The senders assert that their PendingIntent is registered, so
 * they must run after whatever registers it, such as start.
 */
package com.ralvovel.android.parkingsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.ralvovel.android.parkingsdk.models.ApplicationConfig;
import com.ralvovel.android.parkingsdk.parse.ParseUtil;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.android.parkingsdk.utils.ActivityRecognitionUtil;
import com.ralvovel.android.parkingsdk.utils.ActivityTransitionUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device and the Play services host for the SDK's tests, and reads the Parse uploads
 * back from the local parse-server of stubs/parse-server/start.sh (.ci/run starts it).
 */
public final class SdkTestSupport {

    /**
     * Serves both as the SDK's server URL and as the base of the REST queries; "classes/" is
     * appended directly, so the trailing slash is needed.
     */
    private static final String PARSE_SERVER = "http://127.0.0.1:1337/parse/";

    /** Stands for the app's receiver of the SDK's parking broadcasts. */
    public static class AppReceiver extends BroadcastReceiver {
        /**
         * Left empty because tests only need the broadcasts addressed to this class, which they
         * read back from the shadow application.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /** Grants what a device grants (network state at install, location by the user) and inits the SDK. */
    public static Application initSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric grants no runtime permission unless told to, and the SDK's work needs these
        // two.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The receiver package and class point at this app and AppReceiver, which is how
        // parkingBroadcasts later picks out the SDK's broadcasts.
        ParkingSdk.getInstance().init(app, new ApplicationConfig.Builder()
                .withApplicationId("parker")
                .withApplicationClientKey("parker-client")
                .withApplicationServerUrl(PARSE_SERVER)
                .withReceiverComponentPackageName(app.getPackageName())
                .withReceiverComponentClassName(AppReceiver.class.getName())
                .build());
        return app;
    }

    /** Sends one transition to the PendingIntent that start registered. */
    public static void sendTransition(Context context, int activityType, int transitionType) throws Exception {
        PendingIntent pendingIntent = ActivityTransitionUtil.getActivityTransitionBroadcastPendingIntent(context);
        // Fails with an assertion rather than silently sending to an intent that start never
        // registered.
        assertTrue(ActivityRecognitionClient.getActivityTransitionUpdates().containsKey(pendingIntent));
        // Wraps one ActivityTransitionEvent in an ActivityTransitionResult under its EXTRA key;
        // send merges this fill-in intent into the registered one.
        pendingIntent.send(context, 0, new Intent().putExtra(ActivityTransitionResult.EXTRA, new ActivityTransitionResult(
                Collections.singletonList(new ActivityTransitionEvent(activityType, transitionType)))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends one activity-recognition result to the PendingIntent registered for it. */
    public static void sendActivities(Context context, DetectedActivity... activities) throws Exception {
        // The varargs become the DetectedActivity list of a single ActivityRecognitionResult,
        // delivered the same way as a transition.
        PendingIntent pendingIntent = ActivityRecognitionUtil.getActivityRecognitionPendingIntentForBroadcast(context);
        assertTrue(ActivityRecognitionClient.getActivityUpdates().containsKey(pendingIntent));
        pendingIntent.send(context, 0, new Intent().putExtra(ActivityRecognitionResult.EXTRA,
                new ActivityRecognitionResult(Arrays.asList(activities))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A platform GPS fix, which the location stand-in forwards to whoever requested updates. */
    public static void simulateFix(Context context, Location location) {
        // Robolectric's LocationManager shadow hands the fix to every listener registered for
        // updates; idling then lets them run.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fix carries the current wall-clock and elapsed-realtime stamps, so its age is the time
     * since it was built.
     */
    public static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** The SDK's broadcasts to the app's receiver, oldest first. */
    public static List<Intent> parkingBroadcasts(Application app) {
        List<Intent> broadcasts = new ArrayList<>();
        // Robolectric keeps every broadcast the app sent, in sending order.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Keeps only broadcasts that have the SDK's parking action and are addressed
            // explicitly to AppReceiver.
            if ("com.ralvovel.android.parkingsdk.parking.events".equals(intent.getAction())
                    && AppReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                broadcasts.add(intent);
            }
        }
        return broadcasts;
    }

    /** The objects of a Parse class that this install uploaded, oldest first, once those of the given types have landed. */
    public static List<JSONObject> uploadedParseObjects(Context context, String className, String... types) throws Exception {
        // Limits the query to this install's transient UUID, written as a JSON where clause and
        // URL-encoded for the Parse REST API.
        String where = URLEncoder.encode("{\"transient_uuid\":\"" + ParseUtil.getTransientUUID(SdkState.UNKNOWN, context) + "\"}", "UTF-8");
        List<JSONObject> objects = new ArrayList<>();
        // Polls up to 300 times, 100 ms apart (about 30 s), until every requested type appears
        // among the activity_type values. With no types, containsAll of an empty list is true at
        // once, so no request is made and an empty list is returned. On timeout the last fetched
        // list is returned and the caller's assertions decide.
        for (int i = 0; i < 300 && !activityTypes(objects).containsAll(Arrays.asList(types)); i++) {
            Thread.sleep(100);
            HttpURLConnection connection = (HttpURLConnection) new URL(PARSE_SERVER + "classes/" + className
                    + "?order=createdAt&where=" + where).openConnection();
            connection.setRequestProperty("X-Parse-Application-Id", "parker");
            // The Parse master key lets the query read these objects whatever their ACLs.
            connection.setRequestProperty("X-Parse-Master-Key", "parker-master");
            try (InputStream in = connection.getInputStream()) {
                JSONArray results = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
                // Each response replaces the list, so it always holds the latest full result set
                // in createdAt order.
                objects.clear();
                for (int j = 0; j < results.length(); j++) {
                    objects.add(results.getJSONObject(j));
                }
            }
        }
        return objects;
    }

    /**
     * getString throws JSONException for an object without activity_type, which fails the calling
     * test.
     */
    public static List<String> activityTypes(List<JSONObject> objects) throws Exception {
        List<String> types = new ArrayList<>();
        for (JSONObject object : objects) {
            types.add(object.getString("activity_type"));
        }
        return types;
    }
}
