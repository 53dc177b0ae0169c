// Stand-in for Google Play services' com.google.android.gms.location.ActivityRecognitionResult (no Play services host here).
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The probable activities of one activity-recognition update, carried in the intent that the
 * PendingIntent registered through {@link ActivityRecognitionClient#requestActivityUpdates} is
 * sent with.
 */
public class ActivityRecognitionResult implements Serializable {

    /** The extra that holds the result in the delivered intent. */
    public static final String EXTRA = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

    private final ArrayList<DetectedActivity> probableActivities;

    public ActivityRecognitionResult(List<DetectedActivity> probableActivities) {
        this.probableActivities = new ArrayList<>(probableActivities);
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.getSerializableExtra(EXTRA) instanceof ActivityRecognitionResult;
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA) : null;
    }

    /** Most probable first, as delivered. */
    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }
}
