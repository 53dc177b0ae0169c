package com.ralvovel.android.parkingsdk.utils;

import android.location.Location;

import com.ralvovel.android.parkingsdk.state.SdkState;

/**
 * Util class for checks on parking events
 */
public class ParkingSdkUtils {

    /**
     * A parking event reaches the app only with a state, its time, a location and the location's
     * update time; -9999 marks an unset time.
     */
    public static boolean isValidParkingEvent(SdkState state, long eventTimeStamp, Location parkingLocation,
                                              long parkingLocationTimestamp) {
        return state != null
                && eventTimeStamp > 0
                && parkingLocation != null
                && parkingLocationTimestamp > 0;
    }
}
