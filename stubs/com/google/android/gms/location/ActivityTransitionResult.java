// Stand-in for Google Play services' com.google.android.gms.location.ActivityTransitionResult (no Play services host here).
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The transition events of one delivery, carried in the intent that the PendingIntent registered
 * through {@link ActivityRecognitionClient#requestActivityTransitionUpdates} is sent with.
 */
public class ActivityTransitionResult implements Serializable {

    /** The extra that holds the result in the delivered intent. */
    public static final String EXTRA = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT";

    private final ArrayList<ActivityTransitionEvent> transitionEvents;

    public ActivityTransitionResult(List<ActivityTransitionEvent> transitionEvents) {
        this.transitionEvents = new ArrayList<>(transitionEvents);
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.getSerializableExtra(EXTRA) instanceof ActivityTransitionResult;
    }

    public static ActivityTransitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityTransitionResult) intent.getSerializableExtra(EXTRA) : null;
    }

    /** Oldest first, as delivered. */
    public List<ActivityTransitionEvent> getTransitionEvents() {
        return transitionEvents;
    }
}
