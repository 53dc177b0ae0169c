/*
 * Receives batched fused-location broadcasts and picks the most accurate fix in them to save as a
 * parking location. requestLocationUpdates sets a shared-preference flag and registers a
 * PendingIntent that targets this receiver. Each delivered batch is processed only while that flag
 * is set and ParkingState supplies a valid state bundle. Each location in the batch is compared
 * with a best-accuracy fix persisted through ParkingState, so the choice carries over from one
 * broadcast to the next. The search ends either when that fix passes LocationUtil's accuracy and
 * speed checks or once TimeUtil no longer accepts the first fix time within 17 seconds. In both
 * cases the fix goes to SdkStateMachine, and removeLocationUpdates clears the flag, the
 * registration and the stored fix.
 */
package com.ralvovel.android.parkingsdk.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.ralvovel.android.parkingsdk.state.ParkingState;
import com.ralvovel.android.parkingsdk.state.SdkStateMachine;
import com.ralvovel.android.parkingsdk.utils.LocationUtil;
import com.ralvovel.android.parkingsdk.utils.Log;
import com.ralvovel.android.parkingsdk.utils.SharedPreferenceUtil;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A broadcast receiver that receives location updates.
 */

public class LocationReceiver extends BroadcastReceiver {

    private final static String TAG = "LocationReceiver";

    /**
     * Static variable which is used as the key for showing if we are requesting or stopping
     * location updates. Stored in the shared preferences.
     */
    public static final String KEY_REQUESTING_LOCATION_UPDATES =
            "REQUESTING_LOCATION_UPDATES";

    /**
     * Desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private static final long UPDATE_INTERVAL = 2000;

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private static final long FASTEST_UPDATE_INTERVAL = 1000;

    /**
     * The max time before batched results are delivered by location services. Results may be
     * delivered sooner than this interval.
     */
    private static final long MAX_WAIT_TIME = 1000 * 6;

    /**
     * This is what activity was the phone doing before locations were requested
     */
    private int sdkStateValue = 0;

    /**
     * This is the timestamp for the sdk state.
     */
    private long sdkStateTimestamp = -9999L;

    /**
     * This is the confidence level for the activity when locations begin to be requested.
     */
    private int sdkActivityConfidence = -9999;

    /**
     * Best fix seen so far. It is reloaded from ParkingState at the start of every batch and after
     * every update, so this field always mirrors the persisted value rather than holding state of
     * its own.
     */
    private Location lastKnownBestAccuracyLocation = null;

    /**
     * Time paired with the best fix, taken from the broadcast's receipt time and not from
     * Location.getTime(). -9999 marks it as not yet set.
     */
    private long lastKnownBestAccuracyLocationTimestamp = -9999L;

    /**
     * Only the process-location action is handled. Processing also needs a non-null
     * LocationResult, at least one location, and a parking-state bundle that passes verifyBundle.
     * Any other intent is logged and ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive LocationReceiver");
        if (intent != null) {
            final String action = intent.getAction();
            Log.d(TAG, "Intent received with action = " + action);
            // This action string must match the one set in getIntentForLocationBroadcastReceiver,
            // or registered updates would arrive here and be dropped.
            if ("com.ralvovel.android.parkingsdk.ACTION_PROCESS_LOCATION_UPDATES".equals(action)) {
                Log.d(TAG, "Process location updates");
                // extractResult returns null when the intent carries no location result, which the
                // null check below covers.
                LocationResult result = LocationResult.extractResult(intent);
                Log.d(TAG, "location has results");
                if (result != null) {
                    List<Location> locations = result.getLocations();
                    // One receipt time is taken for the whole batch and given to every location in
                    // it. Up to three fixes may share it, because 2-second updates are batched
                    // over up to 6 seconds.
                    long timestamp = System.currentTimeMillis();
                    if (locations.size() > 0) {
                        Log.d(TAG, "Found some locations");
                        // verifyBundle has to run before processLocations, because it fills the
                        // three state fields that processFinalLocation later passes to
                        // SdkStateMachine.
                        if (verifyBundle(ParkingState.getStateBundleForLocation(
                                context.getApplicationContext()))) {
                            Log.d(TAG, "Bundle verified");
                            processLocations(context, locations, timestamp);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the state value, its timestamp and the activity confidence from the bundle into
     * fields, using 0, -9999 and -9999 when a key is absent. It then returns whether all three
     * count as valid. A null bundle returns false and leaves the fields as they were.
     */
    private boolean verifyBundle(Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        sdkStateValue = bundle.getInt("BUNDLE_KEY_PARKING_STATE", 0);
        sdkStateTimestamp = bundle.getLong("BUNDLE_KEY_PARKING_STATE_TIMESTAMP",
                -9999L);
        sdkActivityConfidence = bundle.getInt("BUNDLE_KEY_PARKING_ACTIVITY_CONFIDENCE",
                -9999);

        return checkSdkState();
    }

    /**
     * Valid means a non-zero state, a positive timestamp and a confidence above the -9999
     * sentinel. For example, state 3, timestamp 1000 and confidence 0 pass, while a missing
     * confidence of -9999 fails.
     */
    private boolean checkSdkState() {
        return sdkStateValue != 0
                && sdkStateTimestamp > 0
                && sdkActivityConfidence > -9999;
    }

    /**
     * Runs only while the shared-preference flag is true. After removeLocationUpdates clears it,
     * any batch still in flight is ignored instead of saving a second parking location.
     */
    private void processLocations(Context context, List<Location> locations, long
            timestamp) {
        if (LocationReceiver.isRequestingLocationUpdates(context)) {
            Log.d(TAG, "Processing Locations");

            //Save the first processed timestamp
            if (ParkingState.getFirstLocationFixTimestamp(context) == -9999L) {
                // Only the first processed batch after a reset records its time. Later batches see
                // a value other than -9999 and leave it alone, which fixes the start of the
                // 17-second window.
                ParkingState.setFirstLocationFixTimestamp(context, timestamp);
            }

            //Restore the stored best accuracy location
            lastKnownBestAccuracyLocation = ParkingState
                    .getParkingLocationBestAccuracy(context);

            // The receiver's fields may not hold the previous batch's best fix, so both values are
            // read back from persistent storage before the batch is compared.
            lastKnownBestAccuracyLocationTimestamp =
                    ParkingState.getParkingLocationTimestampBestAccuracy(context);

            for (Location location : locations) {

                // A true result means the time window has run out. The current best fix is then
                // saved regardless of its accuracy, and the remaining locations in the batch are
                // skipped.
                if (stopOnNewLocation(context, location, timestamp)) {
                    processFinalLocation(context, lastKnownBestAccuracyLocation,
                            lastKnownBestAccuracyLocationTimestamp, true );
                    return;
                }
            }

            //Process the last identified location
            processFinalLocation(context, lastKnownBestAccuracyLocation,
                    lastKnownBestAccuracyLocationTimestamp, false );
        } else {
            Log.d(TAG, "Will stop processing more Locations as listener has been removed or is being " +
                    "removed");
        }
    }

    /**
     * Returns true only when a best fix already exists and the window from the first fix has run
     * out. Otherwise it offers the location as a candidate best fix and returns false. When no
     * best fix exists yet, the location is always taken, whatever the elapsed time.
     */
    private boolean stopOnNewLocation(Context context, Location location, long timestamp) {
        Log.d(TAG, "stopOnNewLocation");

        long firstLocationFixTimestamp = ParkingState.getFirstLocationFixTimestamp(context);

        if (lastKnownBestAccuracyLocation != null) {

            // The window needs a recorded first fix time. If the sentinel -9999 is still stored,
            // the check falls through to the expired branch.
            if (firstLocationFixTimestamp > -9999L
                    && TimeUtil.isWithinAllowedPast(firstLocationFixTimestamp,
                    timestamp,
                    17L,
                    TimeUnit.SECONDS)) {
                Log.d(TAG, "Stop on location will try to update best accuracy location as time has " +
                            "NOT expired");
                updateLastKnownBestAccuracyLocation(context, location, timestamp);

            } else {
                // If the best fix has no time yet, the batch receipt time is used so that
                // processFinalLocation passes a real timestamp to the state machine.
                if (lastKnownBestAccuracyLocationTimestamp <= -9999L) {
                    Log.d(TAG, "Stop on location updating last known best accuracy timestamp");
                    lastKnownBestAccuracyLocationTimestamp = timestamp;
                }
                Log.d(TAG, "Stop on location returning true as time has expired");
                return true;
            }
        } else {
            Log.d(TAG, "Stop on location will try to update best accuracy location as it was null");
            updateLastKnownBestAccuracyLocation(context, location, timestamp);
        }
        return false;
    }

    /**
     * With stopReceiverDespiteLocation true, the fix is saved and updates are removed without any
     * accuracy or speed check. Otherwise both happen only when LocationUtil accepts the fix's
     * accuracy and speed. If it is rejected, nothing is saved and updates continue, so later
     * batches can improve it.
     */
    private void processFinalLocation(Context context,
                                      Location lastKnownLocation, long timestamp,
                                      boolean stopReceiverDespiteLocation) {


        Log.d(TAG, "Processing best accuracy location = " + lastKnownLocation.toString());

        // The forced path skips checkSdkState because onReceive only reaches here after
        // verifyBundle has already returned true for these fields.
        if (stopReceiverDespiteLocation) {
            Log.d(TAG, "remove location listener as force stop and got location within best accuracy = "
                    + lastKnownLocation.toString());
            SdkStateMachine.getInstance().saveParkingLocation(
                    context,
                    lastKnownLocation,
                    timestamp,
                    sdkStateValue,
                    sdkStateTimestamp,
                    sdkActivityConfidence);
            LocationReceiver.removeLocationUpdates(context);

        } else if(LocationUtil.isLocationWithinDesiredAccuracy(lastKnownLocation)
                && LocationUtil.isLocationWithCorrectSpeed(lastKnownLocation)) {

            // Updates are removed even when the state check fails, so a good fix always ends the
            // request whether or not it is saved.
            if (checkSdkState()) {
                SdkStateMachine.getInstance().saveParkingLocation(
                        context,
                        lastKnownLocation,
                        timestamp,
                        sdkStateValue,
                        sdkStateTimestamp,
                        sdkActivityConfidence);
            }
            Log.d(TAG, "remove location listener as got location within desired accuracy = "
                    + lastKnownLocation.toString());
            removeLocationUpdates(context);
        }
    }

    /**
     * Keeps the lower-radius fix and persists it through ParkingState. Accuracy is a radius, and 0
     * means none is reported. A stored fix without accuracy is always replaced. A stored fix with
     * accuracy is replaced only by one whose positive accuracy is equal or smaller.
     */
    private void updateLastKnownBestAccuracyLocation(Context context,
                                                     Location location,
                                                     long timestamp) {
        if (lastKnownBestAccuracyLocation == null) {
            lastKnownBestAccuracyLocation = location;
            lastKnownBestAccuracyLocationTimestamp = timestamp;
            ParkingState.saveLastKnownBestAccuracyLocation(context,
                    lastKnownBestAccuracyLocation,
                    lastKnownBestAccuracyLocationTimestamp);
            Log.d(TAG, "updateLastKnownBestAccuracyLocation : Updating last known best accuracy"
                    + " location as it was null ="
                    + location.toString());
        } else if (lastKnownBestAccuracyLocation.getAccuracy() > 0f) {
            Log.d(TAG, "updateLastKnownBestAccuracyLocation : last known best accuracy location"
                    + " was not null and with accuracy = "
                    + lastKnownBestAccuracyLocation.getAccuracy());
            // For example, with a stored accuracy of 12 m, a new fix at 8 m or 12 m replaces it,
            // while 15 m or 0 is ignored. Ties go to the newer fix.
            if (location.getAccuracy() > 0f
                    && (lastKnownBestAccuracyLocation.getAccuracy() >= location.getAccuracy())) {
                lastKnownBestAccuracyLocation = location;
                lastKnownBestAccuracyLocationTimestamp = timestamp;
                ParkingState
                        .saveLastKnownBestAccuracyLocation(context,
                                lastKnownBestAccuracyLocation,
                                lastKnownBestAccuracyLocationTimestamp);
                Log.d(TAG, "lastKnownBestAccuracyLocation : updating as lastKnownBestAccuracyLocation.getAccuracy() = "
                        + lastKnownBestAccuracyLocation.getAccuracy()
                        + " location.getAccuracy() ="
                        + location.getAccuracy());
            }
        } else {
            //Stored location has no accuracy information, take the new one
            lastKnownBestAccuracyLocation = location;
            lastKnownBestAccuracyLocationTimestamp = timestamp;
            ParkingState.saveLastKnownBestAccuracyLocation(context,
                    lastKnownBestAccuracyLocation,
                    lastKnownBestAccuracyLocationTimestamp);
            Log.d(TAG, "updateLastKnownBestAccuracyLocation : last known best accuracy"
                    + " location was not null but didn't have any accuracy information = "
                    + lastKnownBestAccuracyLocation.getAccuracy());
        }

        //Reload the stored best accuracy location
        lastKnownBestAccuracyLocation = ParkingState.getParkingLocationBestAccuracy(context);
        // Re-reading after the save keeps the fields equal to what ParkingState actually stored,
        // which processLocations relies on for the next batch.
        lastKnownBestAccuracyLocationTimestamp = ParkingState.getParkingLocationTimestampBestAccuracy(context);
    }

    /**
     * Removes registration for location updates.
     */
    public static void removeLocationUpdates(Context context) {
        Log.d(TAG, "Removing location updates receiver");

        // The application context is used so the PendingIntent and client are built the same way
        // as in requestLocationUpdates, which lets the removal match the registration.
        Context applicationContext = context.getApplicationContext();
        PendingIntent pendingIntent = getPendingIntentForLocationBroadcastReceiver(applicationContext);
        FusedLocationProviderClient fusedLocationProviderClient =
                getFusedLocationProviderClient(applicationContext);

        // The flag is cleared before the request is removed, so a batch delivered during removal
        // is already rejected by processLocations.
        SharedPreferenceUtil.setBooleanToSharedPref(context,
                LocationReceiver.KEY_REQUESTING_LOCATION_UPDATES, false);

        removeLocationUpdates(fusedLocationProviderClient, pendingIntent);

        // Clearing the stored best fix and resetting the first fix time to its sentinel makes the
        // next request start a new 17-second window with no carried-over candidate.
        ParkingState.clearBestAccuracyParkingLocationAndTimestamp(applicationContext);
        ParkingState.resetFirstLocationFixTimestamp(applicationContext);
    }

    /**
     * Helper to get the pending intent for the broadcast receiver that is launched once location
     * is received.
     *
     * @param context - The application context
     */
    private static PendingIntent getPendingIntentForLocationBroadcastReceiver(Context context) {
        // Request code 0 and the same intent give a PendingIntent equal to the registered one,
        // which removeLocationUpdates needs to cancel it. FLAG_UPDATE_CURRENT reuses an existing
        // one instead of creating a duplicate.
        return PendingIntent.getBroadcast(context,
                0,
                getIntentForLocationBroadcastReceiver(context),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Helper to get the intent for the broadcast receiver that is launched once location is received.
     *
     * @param context - The application context
     */
    private static Intent getIntentForLocationBroadcastReceiver(Context context) {
        // The explicit component means only this receiver gets the broadcast.
        Intent intent = new Intent(context, LocationReceiver.class);
        intent.setAction("com.ralvovel.android.parkingsdk.ACTION_PROCESS_LOCATION_UPDATES");
        return intent;
    }

    private static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Sets up the location request.
     */
    private static LocationRequest createLocationRequest() {
        // High-accuracy updates about every 2 seconds and never faster than 1 second are batched
        // over at most 6 seconds, so one broadcast may hold several fixes.
        LocationRequest locationRequest = new LocationRequest();

        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Sets the maximum time when batched location updates are delivered. Updates may be
        // delivered sooner than this interval.
        locationRequest.setMaxWaitTime(MAX_WAIT_TIME);

        return locationRequest;
    }

    /**
     * Requests location updates from the fused location provider.
     */
    public static void requestLocationUpdates(Context context) {
        Log.d(TAG, "Requesting location updates receiver");

        Context applicationContext = context.getApplicationContext();

        PendingIntent pendingIntent =  getPendingIntentForLocationBroadcastReceiver(applicationContext);


        // The flag is set before the request. If the request throws a SecurityException, the
        // private overload clears it again.
        SharedPreferenceUtil.setBooleanToSharedPref(context,
                LocationReceiver.KEY_REQUESTING_LOCATION_UPDATES, true);

        LocationRequest locationRequest = createLocationRequest();
        FusedLocationProviderClient fusedLocationProviderClient =
                getFusedLocationProviderClient(applicationContext);

        requestLocationUpdates(context, fusedLocationProviderClient, locationRequest, pendingIntent);
    }

    /**
     * Returns true if requesting location updates, otherwise returns false.
     *
     * @param context The {@link Context}.
     */
    public static boolean isRequestingLocationUpdates(Context context) {

        // The value here decides whether processLocations handles an incoming batch at all.
        return SharedPreferenceUtil.getBooleanFromSharedPref(context,
                LocationReceiver.KEY_REQUESTING_LOCATION_UPDATES);
    }

    private static void requestLocationUpdates(Context context,
                                               FusedLocationProviderClient fusedLocationClient,
                                               LocationRequest locationRequest,
                                               PendingIntent pendingIntent) {
        // Without location permission the SecurityException is logged and not rethrown; the
        // shared-preference flag is cleared, as no updates were registered.
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, pendingIntent);
        } catch (SecurityException e) {
            Log.e(TAG, "Security Exception: Possibly lost Location Permission", e);
            SharedPreferenceUtil.setBooleanToSharedPref(context,
                    LocationReceiver.KEY_REQUESTING_LOCATION_UPDATES, false);
        }
    }

    private static void removeLocationUpdates(FusedLocationProviderClient fusedLocationClient,
                                              PendingIntent pendingIntent) {
        try {
            // A SecurityException is logged and swallowed. The caller has already cleared the flag
            // and stored state, so later batches are ignored anyway.
            fusedLocationClient.removeLocationUpdates(pendingIntent);
        } catch (SecurityException e) {
            Log.e(TAG, "Security Exception: Possibly lost Location Permission", e);
        }
    }
}
