package com.ralvovel.android.parkingsdk.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ralvovel.android.parkingsdk.R;
import com.ralvovel.android.parkingsdk.receivers.ActivityRecognitionBroadcastReceiver;

import java.util.ArrayList;

/**
 * Util class for methods related to the Activity Recognition framework
 */
public class ActivityRecognitionUtil {

    private static final String TAG = ActivityRecognitionUtil.class.getSimpleName();

    // Property for storing whether user has requested activity updates
    private static final String KEY_ACTIVITY_UPDATES_REQUESTED =
            "com.ralvovel.android.parkingsdk.ACTIVITY_UPDATES_REQUESTED";

    /**
     * Passed to requestActivityUpdates as the detection interval: 15000 ms is 15 seconds between
     * updates.
     */
    private static final long ACTIVITY_DETECTION_INTERVAL_IN_MILLISECONDS = 15000;

    /**
     * Gets the flag for user to see whether they are requesting activity updates
     * @param context - context of the calling application
     * @return flag to show if user is requesting activity updates or not
     */
    public static boolean getRequestingActivityRecognitionUpdates(Context context) {
        // The stored flag only records what was last set through
        // setRequestingActivityRecognitionUpdates. It is not kept in step with the Play Services
        // registration.
        return SharedPreferenceUtil.getBooleanFromSharedPref(context, KEY_ACTIVITY_UPDATES_REQUESTED);
    }

    /**
     * Sets the flag for user to see whether they are requesting activity updates
     * @param context - context to access the SharedPreference from
     * @param requestingUpdates - value to set to flag (true or false)
     */
    public static void setRequestingActivityRecognitionUpdates(Context context, boolean requestingUpdates) {
        SharedPreferenceUtil.setBooleanToSharedPref(context, KEY_ACTIVITY_UPDATES_REQUESTED, requestingUpdates);
    }

    /**
     * Gets the name of a detected activity type as a string
     * @param context - context of application
     * @param detectedActivityType - the type of activity detected that requires a name to display it
     * @return string representing the name of the detected activity type
     */
    public static String getActivityString(Context context, int detectedActivityType) {
        Resources resources = context.getResources();
        switch(detectedActivityType) {
            case DetectedActivity.ON_BICYCLE:
                return resources.getString(R.string.on_bicycle);
            case DetectedActivity.ON_FOOT:
                return resources.getString(R.string.on_foot);
            case DetectedActivity.RUNNING:
                return resources.getString(R.string.running);
            case DetectedActivity.WALKING:
                return resources.getString(R.string.walking);
            case DetectedActivity.IN_VEHICLE:
                return resources.getString(R.string.in_vehicle);
            case DetectedActivity.STILL:
                return resources.getString(R.string.still);
            case DetectedActivity.TILTING:
                return resources.getString(R.string.tilting);
            case DetectedActivity.UNKNOWN:
                return resources.getString(R.string.unknown);
            default:
                // Any type not listed above falls through to a formatted string that embeds the
                // raw type number.
                return resources.getString(R.string.unidentifiable_activity, detectedActivityType);
        }
    }

    /**
     * Check whether the user has a detected activity that has been triggered by the Activity Recognition API
     * @param detectedActivities - array of detected activities that are possible for user
     * @param activityType - type of activity we are checking is currently detected
     * @return detected activity with this type if user has the activity with a confidence value over 0, null if none
     */
    public static DetectedActivity activitiesHasSomeConfidenceTrigger(ArrayList<DetectedActivity> detectedActivities, int activityType) {
        // Returns the first match in list order. The confidence must be strictly above zero, so a
        // zero-confidence entry of the target type is skipped. An empty list gives null, and a
        // null list throws NullPointerException.
        for (DetectedActivity activity : detectedActivities) {
            if (activity.getType() == activityType && activity.getConfidence() > 0) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Gets the difference between a driving confidence value and a walking confidence value.
     * When defaulting to driving, on foot activities (walking, running, on foot) are compared against still;
     * otherwise in vehicle is compared against the on foot activities
     * @param detectedActivities - detected activities to check values for
     * @param currentTime - current time
     * @param defaultToDriving - whether on foot activities count as the driving side (against still) instead of the walking side
     * @param saveToDatabase - whether to save this difference the database or not
     * @return int of the difference between the driving confidence value less the walking confidence value, -9999 if there are no activities
     */
    public static int getDifferenceSignal(ArrayList<DetectedActivity> detectedActivities, long currentTime, boolean defaultToDriving, boolean saveToDatabase) {
        // -9999 is returned when the list is null or empty. It is also returned when no entry
        // lands on either side, for example a list holding only TILTING, ON_BICYCLE or UNKNOWN.
        int finalDifference = -9999;

        if (detectedActivities != null && detectedActivities.size() > 0) {
            DetectedActivity _mostConfidentDrivingActivity = null;
            DetectedActivity _mostConfidentWalkingActivity = null;

            for (DetectedActivity detectedActivity : detectedActivities) {

                boolean isDrivingActivity = detectedActivity.getType() == (DetectedActivity.IN_VEHICLE) ? true : false;
                boolean isMovingActivityType = detectedActivity.getType() == (DetectedActivity.WALKING)
                        || detectedActivity.getType() == (DetectedActivity.ON_FOOT) || detectedActivity.getType() == (DetectedActivity.RUNNING) ? true : false;
                boolean isWalkingActivity = detectedActivity.getType() == (DetectedActivity.STILL) ? true : false;
                // On foot activities take the driving side when defaulting to driving, otherwise the walking side
                if (defaultToDriving) {
                    isDrivingActivity = isMovingActivityType;
                }
                else {
                    isWalkingActivity = isMovingActivityType;
                }

                // Determine the most confident driving and walking activities for this list
                if (isDrivingActivity && (!defaultToDriving || _mostConfidentDrivingActivity == null || _mostConfidentDrivingActivity.getConfidence() < detectedActivity.getConfidence())) {
                    _mostConfidentDrivingActivity = detectedActivity;
                }
                // Mirror of the driving check. When defaultToDriving is true, the last STILL entry
                // in the list wins; otherwise the most confident on foot entry wins.
                if (isWalkingActivity && (defaultToDriving || _mostConfidentWalkingActivity == null || _mostConfidentWalkingActivity.getConfidence() < detectedActivity.getConfidence())) {
                    _mostConfidentWalkingActivity = detectedActivity;
                }
            }

            // Determine the difference signal from the most confident driving and walking activities
            if (_mostConfidentDrivingActivity != null && _mostConfidentWalkingActivity != null) {
                // Confidences run 0 to 100, so the result lies between -100 and 100. For example,
                // driving 70 and walking 20 gives 50; a negative value means walking is stronger.
                finalDifference = _mostConfidentDrivingActivity.getConfidence() - _mostConfidentWalkingActivity.getConfidence();
            }
            else if (_mostConfidentDrivingActivity == null && _mostConfidentWalkingActivity != null) {
                // Only a walking side was found. For example, walking 40 gives -40.
                finalDifference = 0 - _mostConfidentWalkingActivity.getConfidence();
            }
            else if (_mostConfidentDrivingActivity != null) {
                // Only a driving side was found. For example, driving 60 gives 60.
                finalDifference = 0 + _mostConfidentDrivingActivity.getConfidence();
            }

            // Save difference between driving and walking to database
            if (saveToDatabase) {
                // Either activity may be null here, and the difference may still be -9999 when
                // neither side matched.
                DatabaseUtil.saveDifferenceOfDrivingAndWalkingToDatabase(_mostConfidentDrivingActivity, _mostConfidentWalkingActivity, finalDifference, currentTime);
            }
        }
        return finalDifference;
    }

    /**
     * Gets the pending intent for broadcast receiver that will be called when activity recognition framework updates driving state
     * @param context - context of the application
     * @return pendingIntent for broadcast
     */
    public static PendingIntent getActivityRecognitionPendingIntentForBroadcast(Context context) {
        Intent intent = new Intent(context, ActivityRecognitionBroadcastReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent identity on every
        // call for this receiver. That lets a freshly built intent cancel the earlier registration
        // in removeActivityUpdates.
        return  PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Make a request for the activity recognition framework to send updates for the activity recognition changes
     * @param activityRecognitionClient - the client that will request the activity updates
     * @param callbackIntent - the pending intent to be called by the broadcaster when activity is updated
     * @param successListener - the listener for API request responds successfully
     * @param failureListener - the listener for API request responds with failure
     */

    public static void requestActivityUpdates(ActivityRecognitionClient activityRecognitionClient,
                                                     PendingIntent callbackIntent,
                                                     OnSuccessListener<Void> successListener,
                                                     OnFailureListener failureListener) {
        Task<Void> task = activityRecognitionClient.requestActivityUpdates(
                ACTIVITY_DETECTION_INTERVAL_IN_MILLISECONDS,
                callbackIntent );

        // Listeners added after the Task has already completed are still called, so attaching them
        // after the request is issued does not lose the result.
        task.addOnSuccessListener(successListener);
        task.addOnFailureListener(failureListener);
    }

    /**
     * Make a request for the activity recognition framework to stop sending updates for this change
     * @param activityRecognitionClient - the client that will request the activity updates
     * @param intentToCancel - the pending intent to be called by the broadcaster when activity is updated
     * @param successListener - the listener for API request responds successfully
     * @param failureListener - the listener for API request responds with failure
     */
    public static void removeActivityUpdates(ActivityRecognitionClient activityRecognitionClient,
                                             PendingIntent intentToCancel,
                                             OnSuccessListener<Void> successListener,
                                             OnFailureListener failureListener) {
        // intentToCancel must match the intent used to register, as built by
        // getActivityRecognitionPendingIntentForBroadcast.
        Task<Void> task = activityRecognitionClient.removeActivityUpdates(intentToCancel);
        task.addOnSuccessListener(successListener);
        task.addOnFailureListener(failureListener);
    }

    /**
     * Builds one comma-separated line "time,activity,confidence" with no trailing newline. The
     * overload below leaves out the time.
     */
    public static String getActivityRecognitionLog(Context context, int detectedActivityType, int confidence, long currentTime) {
        return new StringBuffer().append(TimeUtil.getFormattedTimeForDisplay(currentTime)).append(",")
                .append(getActivityString(context, detectedActivityType)).append(",")
                .append(confidence).toString();
    }
    public static String getActivityRecognitionLog(Context context, int detectedActivityType, int confidence) {
        return new StringBuffer().append(getActivityString(context, detectedActivityType)).append(",")
                .append(confidence).toString();
    }
}
