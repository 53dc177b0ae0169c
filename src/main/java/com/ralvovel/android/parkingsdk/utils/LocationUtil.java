package com.ralvovel.android.parkingsdk.utils;

import android.location.Location;

/**
 * Util class for methods relating to location
 */

public class LocationUtil {

    // Constants for deciding to filter locations based on speed and accuracy
    private static final float MAX_WALKING_SPEED = 2;
    /**
     * Accuracy is in metres and speed in metres per second, so 2 m/s is 7.2 km/h.
     */
    private static final float DESIRED_LOCATION_ACCURACY = 15;

    /**
     * Checks whether this location's accuracy confidence is within an expected margin
     * @param location - the location object to check confidence for
     * @return boolean whether the location should be used or not
     */
    public static boolean isLocationWithinDesiredAccuracy(Location location) {

        // An accuracy of 0 means none was reported, so such locations are rejected along with any
        // worse than 15 m.
        return (location.getAccuracy() > 0 && location.getAccuracy() <= DESIRED_LOCATION_ACCURACY);
    }

    /**
     * Checks whether this location has a correct speed to be tracked
     * @param location - the location to check if the speed is correct
     * @return boolean whether the location should be used or not based on speed
     */
    public static boolean isLocationWithCorrectSpeed(Location location) {

        // Locations that report no speed are accepted.
        return !location.hasSpeed() || location.getSpeed() <= MAX_WALKING_SPEED;
    }

}
