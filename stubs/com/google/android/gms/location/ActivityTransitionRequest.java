// Stand-in for Google Play services' com.google.android.gms.location.ActivityTransitionRequest (no Play services host here).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * The transitions an app registers for; {@link ActivityRecognitionClient} keeps it with the
 * PendingIntent it was registered with.
 */
public class ActivityTransitionRequest {

    final List<ActivityTransition> transitions;

    public ActivityTransitionRequest(List<ActivityTransition> transitions) {
        this.transitions = new ArrayList<>(transitions);
    }
}
