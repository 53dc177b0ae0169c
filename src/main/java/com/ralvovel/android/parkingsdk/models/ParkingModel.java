/*
 * Holds an SDK state code, a location, the time that location was updated and an overall
 * timestamp. Instances order newest first by a three-level key.
 */
package com.ralvovel.android.parkingsdk.models;

import androidx.annotation.NonNull;

/**
 * Object extracted from the sdk parking-state
 */
public class ParkingModel implements Comparable<ParkingModel> {
    private int sdkState;
    private LocationModel location;
    private long locationUpdateTimestamp;
    private long timestamp;

    public int getSdkState() {
        return sdkState;
    }

    public void setSdkState(int sdkState) {
        this.sdkState = sdkState;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public long getLocationUpdateTimestamp() {
        return locationUpdateTimestamp;
    }

    public void setLocationUpdateTimestamp(long locationUpdateTimestamp) {
        this.locationUpdateTimestamp = locationUpdateTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * All three keys are descending because other is compared to this: first timestamp, then
     * locationUpdateTimestamp, then sdkState. For example, with equal timestamps of 500, location
     * times of 300 and 400 put the 400 one first; if those match too, the higher sdkState comes
     * first. The location itself plays no part, so models that differ only in location compare as
     * 0.
     */
    @Override
    public int compareTo(@NonNull ParkingModel o) {
        int dateDifference = Long.compare(o.timestamp, timestamp);
        int locationUpdateDateDifference = Long.compare(o.locationUpdateTimestamp, locationUpdateTimestamp);
        // sdkState is an int widened to long for Long.compare, which gives the same order as
        // Integer.compare.
        int sdkStateDifference = Long.compare(o.sdkState, sdkState);
        if (dateDifference == 0) {
            if(locationUpdateDateDifference == 0){
                return sdkStateDifference;
            }else{
                return locationUpdateDateDifference;
            }
        } else {
            return dateDifference;
        }
    }
}
