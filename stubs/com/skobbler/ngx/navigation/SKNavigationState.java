// Stand-in for the Skobbler SDK class SKNavigationState.
package com.skobbler.ngx.navigation;

import java.util.Locale;

/**
 * Where a navigation stands. The straight-line route has no streets and no turns: the only
 * advice is the arrival, and there is no advice image.
 */
public class SKNavigationState {

    public enum SKStreetType {
    }

    private final double distanceToDestination;
    private final int timeToDestination;
    private final String adviceInstruction;

    SKNavigationState(double distanceToDestination, int timeToDestination, String adviceInstruction) {
        this.distanceToDestination = distanceToDestination;
        this.timeToDestination = timeToDestination;
        this.adviceInstruction = adviceInstruction;
    }

    public String getCurrentAdviceCurrentStreetName() {
        return "";
    }

    public String getCurrentAdviceNextStreetName() {
        return "";
    }

    public String getAdviceInstruction() {
        return adviceInstruction;
    }

    public String getCurrentAdviceVisualAdviceFile() {
        return null;
    }

    /**
     * In metres.
     */
    public double getDistanceToDestination() {
        return distanceToDestination;
    }

    /**
     * In metres; the next advice is the arrival.
     */
    public double getCurrentAdviceDistanceToAdvice() {
        return distanceToDestination;
    }

    /**
     * In seconds.
     */
    public int getCurrentAdviceTimeToDestination() {
        return timeToDestination;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%.0f m, %d s: %s", distanceToDestination, timeToDestination,
                adviceInstruction);
    }
}
