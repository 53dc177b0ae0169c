// Stand-in for Google Play services' com.google.android.gms.location.ActivityRecognitionClient (no Play services host here).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the activity-recognition and activity-transition registrations the way the Play services
 * host would: one entry per PendingIntent, shared by every client in the process, a new request
 * for the same PendingIntent replacing the old one. Nothing on these machines detects activities,
 * so results reach the app only when someone sends a registered PendingIntent with an
 * {@link ActivityRecognitionResult} or {@link ActivityTransitionResult} extra.
 */
public class ActivityRecognitionClient {

    private static final Map<PendingIntent, Long> activityUpdates =
            Collections.synchronizedMap(new LinkedHashMap<PendingIntent, Long>());
    private static final Map<PendingIntent, ActivityTransitionRequest> transitionUpdates =
            Collections.synchronizedMap(new LinkedHashMap<PendingIntent, ActivityTransitionRequest>());

    public ActivityRecognitionClient(Context context) {
    }

    public Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        activityUpdates.put(callbackIntent, detectionIntervalMillis);
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityUpdates(PendingIntent callbackIntent) {
        activityUpdates.remove(callbackIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent) {
        transitionUpdates.put(pendingIntent, request);
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityTransitionUpdates(PendingIntent pendingIntent) {
        transitionUpdates.remove(pendingIntent);
        return Tasks.forResult(null);
    }

    /** PendingIntents registered for activity-recognition updates, with their detection interval. */
    public static Map<PendingIntent, Long> getActivityUpdates() {
        return Collections.unmodifiableMap(activityUpdates);
    }

    /** PendingIntents registered for activity-transition updates, with their request. */
    public static Map<PendingIntent, ActivityTransitionRequest> getActivityTransitionUpdates() {
        return Collections.unmodifiableMap(transitionUpdates);
    }
}
