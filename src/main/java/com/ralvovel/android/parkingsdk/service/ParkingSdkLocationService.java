/*
 * Runs a foreground service that, once started with a valid state bundle, requests high-accuracy
 * fused location updates every second for up to 30 seconds under a partial wake lock, then saves a
 * parking location through SdkStateMachine. onStartCommand copies the bundle's state values into
 * fields that gate every save, and startDataCollection acquires the wake lock, registers
 * locationCallback and starts a countdown timer. Each update goes through onNewLocation, which
 * records the latest and best-accuracy fixes and stops the service early once a fix passes
 * LocationUtil's accuracy and speed checks. If the timer finishes first, the best-accuracy fix is
 * saved, else the latest fix, before stopping. Static helpers start the service and report whether
 * it runs in the foreground.
 */
package com.ralvovel.android.parkingsdk.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralvovel.android.parkingsdk.state.SdkStateMachine;
import com.ralvovel.android.parkingsdk.utils.AppUtil;
import com.ralvovel.android.parkingsdk.utils.LocationUtil;
import com.ralvovel.android.parkingsdk.utils.Log;
import com.ralvovel.android.parkingsdk.utils.NotificationUtil;

/**
 * Foreground Service used by the SDK to collect parking locations.
 */
public class ParkingSdkLocationService extends Service {
    /**
     * Actions understood by onStartCommand; any other action string is ignored and leaves the
     * service as it is.
     */
    public static final String ACTION_START = "com.ralvovel.android.parkingsdk.start";
    public static final String ACTION_STOP = "com.ralvovel.android.parkingsdk.stop";
    /**
     * Id passed to startForeground in onCreate for the ongoing notification.
     */
    public static final int PARKING_SDK_LOCATION_SERVICE_NOTIFICATION_ID = 101;

    private static final String TAG = "ParkingSdkLocationService";

    /**
     * Bounds both the countdown timer and the wake lock timeout, so 30 × 1000 = 30000 ms for each.
     */
    private static final int DATA_COLLECTION_TIME_IN_SECONDS = 30;
    private static final long MILLI_SEC = 1000L;

    private static final String WAKELOCK_TAG = "com.ralvovel.android.parkingsdk" + TAG + ":WakeLock";

    /**
     * Set by both the one-off last-location query and each update, but lastUpdateTimestamp is only
     * set by updates, so a fix seeded by getLastLocation alone leaves the timestamp at 0 and is
     * never saved by the timer.
     */
    private Location lastKnownLocation;
    private long lastUpdateTimestamp;

    /**
     * Most accurate fix seen since the service was created, with the wall-clock time it arrived;
     * used as the first fallback when the timer finishes.
     */
    private Location lastKnownBestAccuracyLocation;
    private long lastKnownBestAccuracyLocationTimestamp;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;

    /**
     * Created once and reused, so a second start restarts the same timer rather than adding
     * another.
     */
    private CountDownTimer countDownTimer;
    /**
     * Started in onCreate and quit in onDestroy; location updates are requested on
     * Looper.myLooper() of the calling thread, not on this thread's looper.
     */
    private HandlerThread handlerThread;

    //Used to hold the wakelock
    private PowerManager.WakeLock wakeLock;

    /**
     * Updates received since the last start; read before it is incremented, so the first update of
     * a run sees 0.
     */
    private int locationCount = 0;
    //Whether the first location update should be discarded
    private boolean discardFirstLocation = false;

    //Values passed from Sdk State machine
    private int sdkStateValue = 0;
    /**
     * -9999 acts as an unset marker: checkSdkState needs a timestamp above 0 and a confidence
     * above -9999, so these defaults never pass.
     */
    private long sdkStateTimestamp = -9999L;
    private int sdkActivityConfidence = -9999;

    public ParkingSdkLocationService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        // Entering the foreground in onCreate meets the requirement placed on services launched
        // through startForegroundService, as startLocationCollectionService does.
        startForeground(
                PARKING_SDK_LOCATION_SERVICE_NOTIFICATION_ID,
                NotificationUtil.getForegroundLocationServiceNotification(
                        this,
                        NotificationUtil.getForegroundLocationServiceNotificationText(this),
                        AppUtil.getApplicationLabel(this)));

        //Location stuff
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Only the newest fix of each batch is forwarded; earlier fixes in the same LocationResult
        // are dropped.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };

        // The request must exist before startDataCollection passes it to requestLocationUpdates.
        createLocationRequest();

        // Asynchronous; it may complete after the first real update and overwrite
        // lastKnownLocation with an older cached fix.
        getLastLocation();

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        //Reset the location count as this is a new service
        locationCount = 0;
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages already queued on the thread finish before its looper stops.
        handlerThread.quitSafely();
        super.onDestroy();
    }

    //To call for periodic updates of the location
    private void createLocationRequest () {
        // Asks for a fix every 1000 ms at high accuracy.
        locationRequest = new LocationRequest();

        locationRequest.setInterval(MILLI_SEC).
                        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void getLastLocation() {
        try {
            Log.i(TAG, "Parker Sensor Foreground Service attempting to get last location.");
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            // The result is null when no cached fix exists, in which case
                            // lastKnownLocation keeps its previous value.
                            if (task.isSuccessful() && task.getResult() != null) {
                                lastKnownLocation = task.getResult();
                                Log.i(TAG,"Data Collection Service got last location.");
                            } else {
                                Log.e(TAG, "Data Collection Service Failed to get last location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            // Thrown when location permission is missing; the service continues without a seeded
            // location.
            Log.e(TAG, "Data Collection Service Lost location permission.", unlikely);
        }
    }

    private void onNewLocation(Location location) {
        Log.i(TAG, "Data Collection Service New location: " + location.toString());
        Log.d(TAG, "Current location count=" + locationCount);
        lastKnownLocation = location;
        long currentTimestamp = System.currentTimeMillis();
        lastUpdateTimestamp = currentTimestamp;
        // With discarding on, the update that arrives while locationCount is 0 is skipped and
        // later ones are processed, even if the first one arrives late; it still counts toward the
        // best-accuracy tracking below.
        if (discardFirstLocation) {
            //Discard the first location and process the next ones
            if (locationCount > 0) { //Just have a check to discard only the first instance even if it comes after 30 seconds
                //Process the location
                processLocation(location, currentTimestamp);
            }
        } else {
            //Process the location
            processLocation(location, currentTimestamp);
        }
        //Have an update for last best accuracy location
        updateLastKnownBestAccuracyLocation(location, currentTimestamp);

        // Incremented after processing so that the check above sees 0 only for the first update of
        // a run.
        locationCount = locationCount + 1;
        Log.d(TAG, "New location count=" + locationCount);
    }

    private void processLocation(Location location, long timestamp) {
        Log.i(TAG, "Got location = " + location.toString());
        // Both checks must pass; otherwise the fix is kept only as a fallback candidate and
        // collection continues until the timer ends.
        if (LocationUtil.isLocationWithinDesiredAccuracy(location)) {
            if (LocationUtil.isLocationWithCorrectSpeed(location)) {
                //Could be parked location - persist it
                if (checkSdkState()) { //Just a double check
                    // Saved only when the stored state still passes checkSdkState, but the service
                    // is stopped below either way, ending the run without a save if the state is
                    // invalid.
                    SdkStateMachine.getInstance().saveParkingLocation(
                            getApplicationContext(),
                            location,
                            timestamp,
                            sdkStateValue,
                            sdkStateTimestamp,
                            sdkActivityConfidence);
                }
                Log.d(TAG, "Stop location service as got location within desired accuracy = " + location.toString());
                //Stop the service as we have found the location with desired accuracy criteria
                stopParkerSensorForegroundService();
            }
        }
        Log.d(TAG, "Keep service running until 30 seconds " + location.toString());
    }

    /**
     * Replaces the stored fix when none exists, when the stored one has no accuracy (0 or below),
     * or when the new fix has a positive accuracy no larger than the stored one. Example: stored
     * 12 m, new 8 m, replaced; new 0 m, kept; new 12 m, replaced, so a later equal fix wins.
     */
    private void updateLastKnownBestAccuracyLocation(Location location, long timestamp) {
        if (lastKnownBestAccuracyLocation == null) {
            lastKnownBestAccuracyLocation = location;
            lastKnownBestAccuracyLocationTimestamp = timestamp;
            Log.d(TAG, "updateLastKnownBestAccuracyLocation : Updating last known best accuracy location as it will null =" + lastKnownBestAccuracyLocation.toString());
        } else {
            if (lastKnownBestAccuracyLocation.getAccuracy() > 0.0f) {
                Log.d(TAG, "updateLastKnownBestAccuracyLocation : last known best accuracy location was not null and with accuracy = " + lastKnownBestAccuracyLocation.getAccuracy());
                if ((location.getAccuracy() > 0.0f) && (lastKnownBestAccuracyLocation.getAccuracy() >= location.getAccuracy())) {
                    lastKnownBestAccuracyLocation = location;
                    lastKnownBestAccuracyLocationTimestamp = timestamp;
                    Log.d(TAG, "lastKnownBestAccuracyLocation : updating as lastKnownBestAccuracyLocation.getAccuracy() = " + lastKnownBestAccuracyLocation.getAccuracy() + " location.getAccuracy() =" + location.getAccuracy());
                }
            } else {
                lastKnownBestAccuracyLocation = location;
                lastKnownBestAccuracyLocationTimestamp = timestamp;
                Log.d(TAG, "updateLastKnownBestAccuracyLocation : last known best accuracy location was not null but didn't have any accuracy information = " + lastKnownBestAccuracyLocation.getAccuracy());
            }
        }
    }

    /**
     * A null intent or a null or unknown action does nothing; START_NOT_STICKY means the system
     * does not recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        if (intent != null) {
            String action = intent.getAction();
            Log.i(TAG, "Action in onStartCommand=" + action);
            if (action != null) {
                switch (action) {
                    case ACTION_START:
                        //Start data collection service
                        Log.i(TAG,"Starting service from trigger = " + action);
                        // Same key that startLocationCollectionService writes.
                        Bundle bundle = intent.getBundleExtra("BUNDLE_KEY_PARKING_INTERNAL");
                        boolean checkbundle = verifyBundle(bundle);
                        if (checkbundle) {
                            startParkerSensorForegroundService();
                        } else {
                            Log.e(TAG, "Stopping service as bundle could not be verified - service cant be started");
                            // Stopping here also removes the foreground notification started in
                            // onCreate, so a rejected start does not leave the service running.
                            stopParkerSensorForegroundService();
                        }
                        break;
                    case ACTION_STOP:
                        Log.i(TAG, "Stopping service from trigger =" + action);
                        stopParkerSensorForegroundService();
                        break;
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Overwrites the three state fields from the bundle, where a missing key falls back to the
     * unset markers and so fails the check. A null bundle returns false and leaves any earlier
     * values untouched.
     */
    private boolean verifyBundle(Bundle bundle) {
        boolean checkbundle = false;
        if (bundle != null) {
            sdkStateValue = bundle.getInt("BUNDLE_KEY_PARKING_STATE", 0);
            sdkStateTimestamp = bundle.getLong("BUNDLE_KEY_PARKING_STATE_TIMESTAMP", -9999L);
            sdkActivityConfidence = bundle.getInt("BUNDLE_KEY_PARKING_ACTIVITY_CONFIDENCE", -9999);
            checkbundle = checkSdkState();
        }
        return checkbundle;
    }

    /**
     * Example: state 2, timestamp 5000, confidence 0 gives true; the same with confidence -9999 or
     * timestamp 0 gives false.
     */
    private boolean checkSdkState() {
        return ((sdkStateValue != 0) &&
                (sdkStateTimestamp > 0) &&
                (sdkActivityConfidence > -9999)) ?
                true : false;
    }

    /**
     * Resetting the count lets the first-update discard apply to each run, not only to the first
     * after onCreate.
     */
    private void startParkerSensorForegroundService() {
        Log.i(TAG, "Inside startParkerSensorForegroundService");
        locationCount = 0;
        startDataCollection();
    }

    private void startDataCollection() {
        // Order matters: the wake lock keeps the CPU awake for the updates and the timer. If
        // permission is missing, no updates or timer start, and the lock already taken lapses
        // after its 30 second timeout.
        try {
            //First request the wakelock
            requestWakeLock();
            //Now request the location updates
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    Looper.myLooper());
            // Started after the request so the 30 seconds cover the collection window.
            startTimer();
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    /**
     * Reached from a good fix, the timer ending, an invalid bundle or ACTION_STOP; the wake lock
     * is released, updates removed and the timer cancelled before the service stops itself.
     */
    private void stopParkerSensorForegroundService() {
        Log.d(TAG, "Inside stopParkerSensorForegroundService");
        //Release the wakelock as we are about to stop the location
        releaseWakeLock();
        //Stop data collection
        stopDataCollection();
        // Stop the foreground service and remove the notification.
        stopForeground(true);
        // Stop the service.
        stopSelf();
    }

    private void stopDataCollection() {
        try {
            // Any exception is caught so that stopForeground and stopSelf still run in the caller.
            fusedLocationClient.removeLocationUpdates(locationCallback);
            stopTimer();
        } catch (Exception e) {
            Log.e(TAG, "Error while stopping data collection parker sensor foreground Service", e);
        }
    }

    /**
     * A second start while a timer exists restarts it from the full 30 seconds instead of
     * extending the first.
     */
    private void startTimer() {
        if (countDownTimer == null) {
            // 30 × 1000 = 30000 ms total, with a tick every 1000 ms that only logs.
            long milliSecsTillSeconds = DATA_COLLECTION_TIME_IN_SECONDS * MILLI_SEC;
            Log.i(TAG,"Countdown Timer was null - creating a new one for 30 seconds");
            countDownTimer = new CountDownTimer(milliSecsTillSeconds, MILLI_SEC) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i(TAG, "Timer onTick = " + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    //No location within desired accuracy was found - fall back to the best accuracy one, else the last known one
                    if (lastKnownBestAccuracyLocation != null && lastKnownBestAccuracyLocationTimestamp > 0) {
                        Log.d(TAG, "Timer onFinish - no location was found meeting desired accuracy criteria - so calling last known best accuracy location - as parked location");
                        //Save the location
                        if (checkSdkState()) {
                            SdkStateMachine.getInstance().saveParkingLocation(
                                    getApplicationContext(),
                                    lastKnownBestAccuracyLocation,
                                    lastKnownBestAccuracyLocationTimestamp,
                                    sdkStateValue,
                                    sdkStateTimestamp,
                                    sdkActivityConfidence);
                        }
                    } else if (lastKnownLocation != null && lastUpdateTimestamp > 0) { //The second condition to confirm if the location found
                        // Fallback to the latest update when no best-accuracy fix was recorded;
                        // each save still requires checkSdkState.
                        Log.d(TAG, "Timer onFinish - no location was found meeting desired accuracy criteria - so calling last known location - as parked location");
                        if (checkSdkState()) {
                            SdkStateMachine.getInstance().saveParkingLocation(
                                    getApplicationContext(),
                                    lastKnownLocation,
                                    lastUpdateTimestamp,
                                    sdkStateValue,
                                    sdkStateTimestamp,
                                    sdkActivityConfidence);
                        }
                    }
                    //Stop the service at 30 seconds regardless
                    stopParkerSensorForegroundService();
                }
            };
            countDownTimer.start();
        } else {
            Log.i(TAG, "Countdown Timer was not null - cancelling and starting over again");
            // cancel followed by start makes the countdown begin again at 30000 ms.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * The timer object is kept so startTimer can reuse it.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The lock is created once and reused; releasing before acquiring keeps at most one
     * acquisition held, and the timeout lets it lapse by itself after 30 seconds.
     */
    private void requestWakeLock() {
        if (wakeLock == null) {
            //First time so get the wakelock
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        WAKELOCK_TAG);
            }
        }
        releaseWakeLock(); //Release any lock still held before acquiring again
        if (wakeLock != null) {
            wakeLock.acquire(DATA_COLLECTION_TIME_IN_SECONDS * MILLI_SEC);
        }
    }

    private void releaseWakeLock() {
        // isHeld is checked first because releasing a wake lock that is not held throws a
        // RuntimeException.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Scans the running services for this class's name and returns true only if a match is marked
     * foreground; false when none match or the ActivityManager is unavailable.
     */
    public static boolean serviceIsRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE asks for the whole list so this service is not cut off.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                    Integer.MAX_VALUE)) {
                if (ParkingSdkLocationService.class.getName().equals(service.service.getClassName())) {
                    if (service.foreground) {
                        Log.i(TAG, "Service running in foreground");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The action selects start or stop in onStartCommand, and the bundle carries the SDK state
     * that verifyBundle checks before collection begins.
     */
    public static void startLocationCollectionService(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(context, ParkingSdkLocationService.class);
        //Pass in a action as string to start/stop the service and pass the associated bundle to be collected for internal use
        //The internal bundle is needed for parking service to send across the state of the sdk so that transitions are correct
        intent.setAction(action);
        intent.putExtra("BUNDLE_KEY_PARKING_INTERNAL",bundle);
        // startForegroundService requires the service to call startForeground shortly after it
        // starts, which onCreate does.
        ContextCompat.startForegroundService(context, intent);
    }

}
