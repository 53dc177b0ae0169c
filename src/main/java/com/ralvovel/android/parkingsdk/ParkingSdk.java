package com.ralvovel.android.parkingsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evernote.android.job.JobManager;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.parse.Parse;
import com.ralvovel.android.parkingsdk.errors.ParkingSdkInitializationException;
import com.ralvovel.android.parkingsdk.errors.ParkingSdkNotInitializedException;
import com.ralvovel.android.parkingsdk.job.ParkingSdkJobCreator;
import com.ralvovel.android.parkingsdk.job.ParkingSdkPeriodicJob;
import com.ralvovel.android.parkingsdk.models.ApplicationConfig;
import com.ralvovel.android.parkingsdk.parse.ParkingSDKCall;
import com.ralvovel.android.parkingsdk.parse.ParseUtil;
import com.ralvovel.android.parkingsdk.receivers.ActivityTransitionBroadcastReceiver;
import com.ralvovel.android.parkingsdk.receivers.LocationReceiver;
import com.ralvovel.android.parkingsdk.state.ParkingState;
import com.ralvovel.android.parkingsdk.utils.ActivityTransitionUtil;
import com.ralvovel.android.parkingsdk.utils.AppUtil;
import com.ralvovel.android.parkingsdk.utils.Log;
import com.ralvovel.android.parkingsdk.utils.TextUtils;

/**
 * Entry point of the Parking SDK: init once per process with the app's ApplicationConfig, then
 * start detection. Parking events reach the receiver named in the config.
 */
public class ParkingSdk {
    private static final String TAG = ParkingSdk.class.getSimpleName();
    private static ParkingSdk INSTANCE = null;

    private final ParkingSdkJobCreator jobCreator = new ParkingSdkJobCreator();

    private boolean initDone = false;

    // private constructor as singleton
    private ParkingSdk() {}

    public static synchronized ParkingSdk getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ParkingSdk();
        }
        return INSTANCE;
    }

    /**
     * Saves the config, so broadcasts reach the app's receiver; initialises Parse with the
     * config's id, key and server URL; registers the heartbeat job and schedules it unless it is
     * scheduled already. Calling it again updates the saved config only.
     *
     * @throws ParkingSdkInitializationException when the config has no Parse application id or
     *                                           server URL
     */
    public synchronized void init(Context context, ApplicationConfig config) throws ParkingSdkInitializationException {
        if (config == null || TextUtils.isEmpty(config.getApplicationId())
                || TextUtils.isEmpty(config.getApplicationServerUrl())) {
            throw new ParkingSdkInitializationException("ApplicationConfig needs the Parse application id and server URL");
        }
        Context applicationContext = context.getApplicationContext();
        ParkingState.saveApplicationConfig(applicationContext, config);

        if (!initDone) {
            Parse.initialize(new Parse.Configuration.Builder(applicationContext)
                    .applicationId(config.getApplicationId())
                    .clientKey(config.getApplicationClientKey())
                    .server(config.getApplicationServerUrl())
                    .build());

            JobManager jobManager = JobManager.create(applicationContext);
            jobManager.addJobCreator(jobCreator);
            // The periodic job is kept across restarts; schedule it only when none is left.
            if (jobManager.getAllJobRequestsForTag(ParkingSdkPeriodicJob.TAG).isEmpty()) {
                ParkingSdkPeriodicJob.scheduleJob();
            }
            initDone = true;
            ParseUtil.createAndUploadSdkCall(ParkingSDKCall.Type.init, applicationContext);
        }
    }

    public boolean isInitDone() {
        return initDone;
    }

    /**
     * Sets the trigger (driving, or walking in walking test mode) and registers the activity
     * transitions. Repeated starts replace the registration.
     */
    public void start(Context context, final ParkingSdkSuccessListener successListener,
                      final ParkingSdkFailureListener failureListener) {
        final Context applicationContext = context.getApplicationContext();
        if (!initDone) {
            failureListener.onFailure(new ParkingSdkNotInitializedException("ParkingSdk.init must be called before start"));
            return;
        }
        ActivityTransitionUtil.setTransitionTrigger(applicationContext,
                isWalkingTestModeEnabled(applicationContext) ? DetectedActivity.WALKING : DetectedActivity.IN_VEHICLE);

        ActivityTransitionUtil.requestActivityTransitionUpdates(
                new ActivityRecognitionClient(applicationContext),
                ActivityTransitionUtil.getActivityTransitionBroadcastPendingIntent(applicationContext),
                new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ParseUtil.createAndUploadSdkCall(ParkingSDKCall.Type.start, applicationContext);
                        successListener.onSuccess();
                    }
                },
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        failureListener.onFailure(e);
                    }
                });
    }

    /**
     * Stops detection: activity transitions, activity recognition and location updates.
     */
    public void stop(Context context) {
        stopDetection(context.getApplicationContext());
        ParseUtil.createAndUploadSdkCall(ParkingSDKCall.Type.stop, context.getApplicationContext());
    }

    /**
     * Stops detection and the heartbeat job; init must run again before the next start.
     */
    public synchronized void shutdown(Context context) {
        stopDetection(context.getApplicationContext());
        if (initDone) {
            JobManager.instance().cancelAllForTag(ParkingSdkPeriodicJob.TAG);
            JobManager.instance().removeJobCreator(jobCreator);
            initDone = false;
        }
        ParseUtil.createAndUploadSdkCall(ParkingSDKCall.Type.shutdown, context.getApplicationContext());
    }

    private void stopDetection(Context applicationContext) {
        ActivityTransitionUtil.removeActivityTransitionUpdates(
                new ActivityRecognitionClient(applicationContext),
                ActivityTransitionUtil.getActivityTransitionBroadcastPendingIntent(applicationContext),
                new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "Activity transition updates removed");
                    }
                },
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "Could not remove activity transition updates", e);
                    }
                });
        new ActivityTransitionBroadcastReceiver().removeActivityRecognitionUpdates(applicationContext);
        LocationReceiver.removeLocationUpdates(applicationContext);
    }

    public boolean isWalkingTestModeEnabled(Context context) {
        return AppUtil.isWalkingTestModeEnabled(context);
    }

    public void enableWalkingTestMode(Context context) {
        AppUtil.setWalkingTestModeEnabled(context, true);
    }

    public void disableWalkingTestMode(Context context) {
        AppUtil.setWalkingTestModeEnabled(context, false);
    }
}
