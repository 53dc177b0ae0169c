// Stand-in for the Skobbler SDK class SKPositionerManager.
package com.skobbler.ngx.positioner;

/**
 * Holds the current position: the last one the app reported, or the simulated one during a
 * simulated navigation.
 */
public class SKPositionerManager {

    private static SKPositionerManager instance;

    private SKPosition currentPosition;

    public static synchronized SKPositionerManager getInstance() {
        if (instance == null) {
            instance = new SKPositionerManager();
        }
        return instance;
    }

    public void reportNewGPSPosition(SKPosition position) {
        currentPosition = position;
    }

    /**
     * Null until a position is reported.
     */
    public SKPosition getCurrentGPSPosition() {
        return currentPosition;
    }
}
