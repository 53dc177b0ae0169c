/*
 * Pairs an SDK state code with a timestamp, and sorts instances newest first.
 */
package com.ralvovel.android.parkingsdk.models;

import androidx.annotation.NonNull;

/**
 * Object extracted from the sdk parking-state
 */
public class StateModel implements Comparable<StateModel> {
    private int sdkState;
    private long timestamp;

    public StateModel(int sdkState, long timestamp) {
        this.sdkState = sdkState;
        this.timestamp = timestamp;
    }

    public StateModel() {
    }

    public int getSdkState() {
        return sdkState;
    }

    public void setSdkState(int sdkState) {
        this.sdkState = sdkState;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(@NonNull StateModel o) {
        // Reverse comparison: timestamps 10 and 20 sort as 20, 10. sdkState is ignored, so equal
        // timestamps compare as 0.
        return Long.compare(o.timestamp, timestamp);
    }
}
