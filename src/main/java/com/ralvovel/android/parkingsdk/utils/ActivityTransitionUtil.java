package com.ralvovel.android.parkingsdk.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ralvovel.android.parkingsdk.R;
import com.ralvovel.android.parkingsdk.receivers.ActivityTransitionBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for the activity transition API
 */
public class ActivityTransitionUtil {

    private static final String TAG = ActivityTransitionUtil.class.getSimpleName();

    // Stores type of transition that we would want to use for the process to start (an activity type: in a vehicle, or walking)
    private static final String KEY_TRANSITION_TO_USE_FOR_TRIGGER =
            "KEY_TRANSITION_TO_USE_FOR_TRIGGER";

    /**
     * Request the activity transition pending intent
     * @param activityRecognitionClient - client that will request the activity transition updates
     * @param callbackIntent - the pending intent to call when updates
     * @param successListener - listener to callback on success
     * @param failureListener - listener to callback on failure
     */
    public static void requestActivityTransitionUpdates(ActivityRecognitionClient activityRecognitionClient,
                                                        PendingIntent callbackIntent,
                                                        OnSuccessListener<Void> successListener,
                                                        OnFailureListener failureListener) {

        // List of the activity events to be notified of
        List<ActivityTransition> transitions = new ArrayList<>();
        // Enter and exit are registered for each of five types, which makes ten transitions.
        // ON_FOOT is not among them, even though hasTransitionWalkingEnter checks for it.
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.IN_VEHICLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.IN_VEHICLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());

        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.ON_BICYCLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.ON_BICYCLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());

        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.RUNNING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.RUNNING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());

        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.STILL)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.STILL)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());

        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());

        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());

        // Initialise the request to create the API calls
        ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);

        // Register the transitions with Google Play Services
        Task<Void> task = activityRecognitionClient
                .requestActivityTransitionUpdates(request, callbackIntent);
        // Success or failure only reflects the registration with Play Services, not any later
        // transition events.
        task.addOnSuccessListener(successListener);
        task.addOnFailureListener(failureListener);
    }

    /**
     * Remove the listening for activity transition updates
     * @param activityRecognitionClient - client that will remove the activity transition updates
     * @param intentToCancel - the pending intent to remove from the client
     * @param successListener - listener to callback on success
     * @param failureListener - listener to callback on failure
     */
    public static void removeActivityTransitionUpdates(ActivityRecognitionClient activityRecognitionClient,
                                                       PendingIntent intentToCancel,
                                                       OnSuccessListener<Void> successListener,
                                                       OnFailureListener failureListener) {
        // intentToCancel must match the intent used in requestActivityTransitionUpdates, as built
        // by getActivityTransitionBroadcastPendingIntent.
        Task<Void> task = activityRecognitionClient.removeActivityTransitionUpdates(intentToCancel);
        task.addOnSuccessListener(successListener);
        task.addOnFailureListener(failureListener);
    }

    /**
     * Gets the type name of the transition type as a string (for logging purposes)
     * @param context - context of application
     * @param transitionType - type of transition event (enter or exit)
     * @return string of the name of the transition type
     */
    public static String getTransitionType(Context context, int transitionType) {
        Resources resources = context.getResources();
        // Unknown transition types give an empty string rather than throwing.
        switch (transitionType) {
            case ActivityTransition.ACTIVITY_TRANSITION_ENTER:
                return resources.getString(R.string.activity_transition_enter);
            case ActivityTransition.ACTIVITY_TRANSITION_EXIT:
                return resources.getString(R.string.activity_transition_exit);
            default:
                return "";
        }
    }

    /**
     * Gets the pending intent for the activity transition broadcast receiver
     * @param context - context of application
     * @return the pending intent for the activity transitions broadcast receiver
     */
    public static PendingIntent getActivityTransitionBroadcastPendingIntent(Context context) {

        Intent intent = new Intent(context, ActivityTransitionBroadcastReceiver.class);
        // This also uses request code 0, but the intent names a different receiver class. It
        // therefore never matches the activity recognition PendingIntent.
        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Gets the type of transition detected as a readable string for display purposes
     * @param context - context of application
     * @param transitionType - type of transition event (enter or exit)
     * @return string of the type of transition enter or exit
     */
    public static String getTransitionTypeForDisplay(Context context, int transitionType) {
        Resources resources = context.getResources();
        // Uses the display strings rather than the logging strings from getTransitionType. An
        // unknown type gives an empty string.
        switch (transitionType) {
            case ActivityTransition.ACTIVITY_TRANSITION_ENTER:
                return resources.getString(R.string.activity_transition_enter_disp);
            case ActivityTransition.ACTIVITY_TRANSITION_EXIT:
                return resources.getString(R.string.activity_transition_exit_disp);
            default:
                return "";
        }
    }

    /**
     * Sets the type of transition the process should trigger on (an activity type: in a vehicle, or walking)
     * @param context - the context to access the SharedPreference from
     * @param activityType - type of activity whose transitions trigger the process (in a vehicle, or walking in walking test mode)
     */
    public static void setTransitionTrigger(Context context, int activityType) {
        // Stores the raw activity type constant, DetectedActivity.IN_VEHICLE or
        // DetectedActivity.WALKING.
        SharedPreferenceUtil.setIntToSharedPref(context, KEY_TRANSITION_TO_USE_FOR_TRIGGER, activityType);
    }

    /**
     * Gets the current type of transition trigger that will trigger the process (an activity type)
     * @param context - context to access the SharedPreference from
     * @return the stored transition trigger type, -9999 if none is set
     */
    public static int getTransitionTrigger(Context context) {
        // -9999 means no trigger has been stored. It is the same value getActivityTransitionType
        // returns for no match.
        return SharedPreferenceUtil.getIntFromSharedPref(context, KEY_TRANSITION_TO_USE_FOR_TRIGGER, -9999);
    }

    /**
     * Checks whether there is a transition event that matches a list of possible transition options
     * @param targetActivityType - type of activity transition to check for (in a vehicle, still, running, walking, bicycle)
     * @param transitionEvents - list of transition events to check for matches
     * @return the transition even that matched a target transition type, null if no events matched
     */
    public static ActivityTransitionEvent hasTriggerEvent(int targetActivityType, List<ActivityTransitionEvent> transitionEvents) {
        // Matches on activity type only, whatever the enter or exit direction, and returns the
        // first hit. For example, with [WALKING exit, WALKING enter] it returns the exit, so
        // hasTriggerEventEnter on the result is false. A null list throws NullPointerException.
        for (ActivityTransitionEvent event : transitionEvents) {
            if (event.getActivityType() == targetActivityType) {
                return event;
            }
        }
        return null;
    }

    /**
     * Checks whether a transition event is an enter type
     * @param targetActivityType - type of activity transition to check for (in a vehicle, still, running, walking, bicycle)
     * @param event - the transition event to check if it is an enter type
     * @return boolean if event is an enter type
     */
    public static boolean hasTriggerEventEnter(int targetActivityType, ActivityTransitionEvent event) {
        // A null event gives false, so the result of hasTriggerEvent can be passed straight in.
        if (event != null && event.getActivityType() == targetActivityType && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether a transition event is an exit type
     * @param targetActivityType - type of activity transition to check for (in a vehicle, still, running, walking, bicycle)
     * @param event - activity transition event to check if exit type
     * @return if event is an exit type
     */
    public static boolean hasTriggerEventExit(int targetActivityType, ActivityTransitionEvent event) {
        // A null event gives false, as in hasTriggerEventEnter.
        if (event != null && event.getActivityType() == targetActivityType && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether there is a transition to walking or running state when the triggered transition was not either
     * @param transitionEvents - all the activity transition events that occurred
     * @param targetActivityType - type of activity transition to check for (in a vehicle, still, running, walking, bicycle)
     * @return if there was a transition that occurred to an on foot state
     */
    public static boolean hasTransitionWalkingEnter(List<ActivityTransitionEvent> transitionEvents, int targetActivityType) {
        for (ActivityTransitionEvent event : transitionEvents) {
            // The target type itself is excluded. With target WALKING, a WALKING enter does not
            // count but a RUNNING enter does.
            if (event.getActivityType() != targetActivityType && (event.getActivityType() == DetectedActivity.WALKING || event.getActivityType() == DetectedActivity.ON_FOOT || event.getActivityType() == DetectedActivity.RUNNING) && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether there is a non-triggered transition that occurred (to a state that was not the the same type as the trigger)
     * @param transitionEvents - all the activity transition events that occurred
     * @param targetActivityType - type of activity transition to check for (in a vehicle, still, running, walking, bicycle)
     * @return whether there is a non-triggered enter that occurred
     */
    public static boolean hasNonTriggerEnter(List<ActivityTransitionEvent> transitionEvents, int targetActivityType) {
        for (ActivityTransitionEvent event : transitionEvents) {
            // Any enter of another type counts, including STILL and IN_VEHICLE. Exits never count.
            if (event.getActivityType() != targetActivityType && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the activity transitions log of this transition
     * @param context - context of application
     * @param transitionEvent - the transition event to display
     * @return string of the transition represented for logging purposes in the DB
     */
    public static String getActivityTransitionsLog(Context context, ActivityTransitionEvent transitionEvent) {
        // Stamps the line with the current time, not the event's own timestamp. The format is
        // "time,activity,enter/exit" with no trailing newline.
        return new StringBuffer().append(TimeUtil.getFormattedCurrentTimeForDisplay()).append(",")
                .append(ActivityRecognitionUtil.getActivityString(context, transitionEvent.getActivityType())).append(",")
                .append(getTransitionTypeForDisplay(context, transitionEvent.getTransitionType())).toString();
    }

    /**
     * Gets a list of the possible activity transition names (People can turn on and off this many activity transition requests to the API)
     * @param context - context of application
     * @return list of the possible transition names
     */
    public static ArrayList<String> getActivityTransitionsList(Context context) {
        // The order must match getActivityTransitionsTypeList and the indices used in
        // getActivityTransitionType.
        ArrayList<String> activityTransitions = new ArrayList<String>();
        activityTransitions.add(context.getString(R.string.in_vehicle));
        activityTransitions.add(context.getString(R.string.on_bicycle));
        activityTransitions.add(context.getString(R.string.running));
        activityTransitions.add(context.getString(R.string.still));
        activityTransitions.add(context.getString(R.string.walking));
        return activityTransitions;
    }

    /**
     * Gets a mapped list of the activity transition types (People can turn on and off this many activity transition requests to the API)
     * @return an arraylist of activity transition types
     */
    public static ArrayList<Integer> getActivityTransitionsTypeList() {
        // Same order as getActivityTransitionsList, so index i in one list corresponds to index i
        // in the other.
        ArrayList<Integer> activityTransitionTypes = new ArrayList<>();
        activityTransitionTypes.add(DetectedActivity.IN_VEHICLE);
        activityTransitionTypes.add(DetectedActivity.ON_BICYCLE);
        activityTransitionTypes.add(DetectedActivity.RUNNING);
        activityTransitionTypes.add(DetectedActivity.STILL);
        activityTransitionTypes.add(DetectedActivity.WALKING);
        return activityTransitionTypes;
    }

    /**
     * Gets the activity type integer for the row that was selected on the display as a string
     * @param item - name of display row that was selected
     * @return int of the activity type that was mapped to this selected item
     */
    public static int getActivityTransitionType(String item) {
        // Matches fixed English labels rather than the string resources used by
        // getActivityTransitionsList. Any label that differs from these literals maps to -9999,
        // and a null item throws NullPointerException.
        int selectedIndex = -1;
        switch (item) {
            case "In a vehicle":
                selectedIndex = 0;
                break;
            case "On a bicycle":
                selectedIndex = 1;
                break;
            case "Running":
                selectedIndex = 2;
                break;
            case "Still":
                selectedIndex = 3;
                break;
            case "Walking":
                selectedIndex = 4;
                break;
        }
        // Indices 0 to 4 follow the order of getActivityTransitionsTypeList.
        switch(selectedIndex) {
            //In Vehicle
            case 0:
                return DetectedActivity.IN_VEHICLE;
            //On Bicycle
            case 1:
                return DetectedActivity.ON_BICYCLE;
            //Running
            case 2:
                return DetectedActivity.RUNNING;
            //Still
            case 3:
                return DetectedActivity.STILL;
            //Walking
            case 4:
                return DetectedActivity.WALKING;
        }
        // -9999 means the label was not recognised.
        return -9999;
    }

}
