// Stand-in for Google Play services' com.google.android.gms.location.ActivityTransitionEvent (no Play services host here).
package com.google.android.gms.location;

import java.io.Serializable;

/**
 * One observed transition: an activity type entered or exited.
 */
public class ActivityTransitionEvent implements Serializable {

    private final int activityType;
    private final int transitionType;

    public ActivityTransitionEvent(int activityType, int transitionType) {
        this.activityType = activityType;
        this.transitionType = transitionType;
    }

    public int getActivityType() {
        return activityType;
    }

    /** {@link ActivityTransition#ACTIVITY_TRANSITION_ENTER} or {@link ActivityTransition#ACTIVITY_TRANSITION_EXIT}. */
    public int getTransitionType() {
        return transitionType;
    }
}
