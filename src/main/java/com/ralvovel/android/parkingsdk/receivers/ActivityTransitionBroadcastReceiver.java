/*
 * Turns activity transition broadcasts into state machine calls and on-demand activity
 * recognition. The receiver looks for the configured trigger among the delivered transition
 * events. An enter trigger sets tentative depart and starts recognition updates. An exit trigger
 * checks for a confirmed park and stops the updates. With no trigger, the state machine checks for
 * an error state and may ask for the updates to stop. The two update methods share one lazily
 * built client and record the outcome in a flag kept by ActivityRecognitionUtil.
 */
package com.ralvovel.android.parkingsdk.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralvovel.android.parkingsdk.state.SdkStateMachine;
import com.ralvovel.android.parkingsdk.utils.ActivityRecognitionUtil;
import com.ralvovel.android.parkingsdk.utils.ActivityTransitionUtil;
import com.ralvovel.android.parkingsdk.utils.DatabaseUtil;
import com.ralvovel.android.parkingsdk.utils.Log;

import java.util.List;

public class ActivityTransitionBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "ActivityTransitionBroadcastReceiver";

    /**
     * Built on first use by either update method and then reused, but only within this receiver
     * instance.
     */
    private ActivityRecognitionClient activityRecognitionClient;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ActivityTransitionResult.hasResult(intent)) {
            try {
                ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);

                // A null result or event list ends processing before either database save, so such
                // a notification leaves no record.
                if (result == null || result.getTransitionEvents() == null) {
                    return;
                }

                List<ActivityTransitionEvent> transitionEvents =
                        result.getTransitionEvents();
                // Read once so the state machine calls and both database saves for this
                // notification carry the same timestamp.
                long systemCurrentTimeMillis = System.currentTimeMillis();

                // Check the trigger based on parking SDK settings
                final int transitionTrigger =
                        ActivityTransitionUtil.getTransitionTrigger(context.getApplicationContext());

                // Look for the configured trigger among the transition events; null if not found.
                ActivityTransitionEvent transitionEvent =
                        ActivityTransitionUtil.hasTriggerEvent(transitionTrigger, transitionEvents);

                // Enter is tested before exit. If the event matches neither, the state machine is
                // left alone, but the trigger is still saved below.
                if (transitionEvent != null) {

                    if (ActivityTransitionUtil.hasTriggerEventEnter(transitionTrigger,
                            transitionEvent)) {

                        // Set tentative depart
                        SdkStateMachine.getInstance().setTentativeDepart(
                                context.getApplicationContext(),
                                transitionEvent,
                                systemCurrentTimeMillis);

                        // Request on demand Activity Recognition Updates
                        requestActivityRecognitionUpdates(context);
                    } else if (ActivityTransitionUtil.hasTriggerEventExit(transitionTrigger,
                            transitionEvent)) {

                        // Check confirmed park
                        SdkStateMachine.getInstance().checkConfirmedPark(
                                context.getApplicationContext(),
                                transitionEvent,
                                systemCurrentTimeMillis);

                        // Remove Activity Recognition Updates
                        removeActivityRecognitionUpdates(context);
                    }

                    // Add the trigger to the database
                    DatabaseUtil.saveActivityTransitionTriggerToDatabase(transitionEvent, systemCurrentTimeMillis);
                }
                else {
                    // There was no trigger on this Activity Transition notification.
                    // Check if we're in an error state
                    boolean shouldCancelActRecProcessing =
                        SdkStateMachine.getInstance().checkErrorStateForConfirmedPark(
                            context.getApplicationContext(),
                            transitionEvents,
                            systemCurrentTimeMillis, transitionTrigger);
                    // The state machine decides; true means the on-demand recognition started by
                    // an earlier enter trigger should be stopped.
                    if (shouldCancelActRecProcessing) {
                        removeActivityRecognitionUpdates(context);
                    }
                }

                // Add the activity transitions to the database
                DatabaseUtil.saveActivityTransitionsToDatabase(transitionEvents, systemCurrentTimeMillis);
            } catch (Exception ex) {
                // Any exception from parsing, the state machine or the database is logged and
                // swallowed. A failure partway can leave state already changed while the
                // transitions go unsaved.
                Log.e(TAG, "Problem parsing activity transitions", ex);
            }
        }
    }

    /**
     * Register for Activity Recogntion Updates.
     *
     * @param context
     */
    public void requestActivityRecognitionUpdates(Context context) {
        Log.d(TAG, "Requesting activity recognition updates");

        final Context applicationContext = context.getApplicationContext();
        // Built by the same helper used in removeActivityRecognitionUpdates, so a request and a
        // later removal refer to the same broadcast target.
        final PendingIntent pendingIntent =
                ActivityRecognitionUtil.getActivityRecognitionPendingIntentForBroadcast(applicationContext);

        if (activityRecognitionClient == null) {
            activityRecognitionClient = new ActivityRecognitionClient(applicationContext);
        }

        OnSuccessListener<Void> successListener = new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "Successfully enabled activity recognition.");
                // The flag changes only when the asynchronous task completes, so it can lag behind
                // the request call.
                ActivityRecognitionUtil.setRequestingActivityRecognitionUpdates(applicationContext, true);
            }
        };

        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "Could not enable activity recognition.");
                // A failed request leaves the flag false, so other code does not treat updates as
                // active.
                ActivityRecognitionUtil.setRequestingActivityRecognitionUpdates(applicationContext, false);
            }
        };

        // Returns at once; the outcome reaches the listeners above later.
        ActivityRecognitionUtil.requestActivityUpdates(activityRecognitionClient,
                pendingIntent, successListener, failureListener);
    }

    /**
     * Remove Activity Recognition Updates that were registered for.
     *
     * @param context
     */
    public void removeActivityRecognitionUpdates(Context context) {
        Log.d(TAG, "Removing activity recognition updates");

        final Context applicationContext = context.getApplicationContext();
        final PendingIntent pendingIntent =
                ActivityRecognitionUtil.getActivityRecognitionPendingIntentForBroadcast(applicationContext);

        if (activityRecognitionClient == null) {
            activityRecognitionClient = new ActivityRecognitionClient(applicationContext);
        }

        OnSuccessListener<Void> successListener = new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "Successfully disabled activity recognition.");
                // After a successful removal the flag is false, matching the state after a failed
                // request.
                ActivityRecognitionUtil.setRequestingActivityRecognitionUpdates(applicationContext, false);
            }
        };

        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "Could not enable activity recognition.");
                // A failed removal also sets the flag to false, so after any removal attempt,
                // whatever its outcome, the flag reads false.
                ActivityRecognitionUtil.setRequestingActivityRecognitionUpdates(applicationContext, false);
            }
        };

        ActivityRecognitionUtil.removeActivityUpdates(activityRecognitionClient,
                pendingIntent, successListener, failureListener);
    }
}
