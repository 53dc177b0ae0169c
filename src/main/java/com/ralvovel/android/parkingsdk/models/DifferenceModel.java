/*
 * Plain data record pairing a walking type and confidence with a driving type and confidence, plus
 * a stored difference value and a timestamp. Instances sort newest first.
 */
package com.ralvovel.android.parkingsdk.models;

import androidx.annotation.NonNull;

public class DifferenceModel implements Comparable<DifferenceModel> {
    /**
     * Fields are package-private, so other classes in the models package can read and write them
     * directly as well as through the accessors.
     */
    int walkingType;
    int walkingConfidence;
    int drivingType;
    int drivingConfidence;
    /**
     * Stored as given; nothing here computes it from the two confidences.
     */
    int difference;
    long timestamp;

    public int getWalkingType() {
        return walkingType;
    }

    public void setWalkingType(int walkingType) {
        this.walkingType = walkingType;
    }

    public int getWalkingConfidence() {
        return walkingConfidence;
    }

    public void setWalkingConfidence(int walkingConfidence) {
        this.walkingConfidence = walkingConfidence;
    }

    public int getDrivingType() {
        return drivingType;
    }

    public void setDrivingType(int drivingType) {
        this.drivingType = drivingType;
    }

    public int getDrivingConfidence() {
        return drivingConfidence;
    }

    public void setDrivingConfidence(int drivingConfidence) {
        this.drivingConfidence = drivingConfidence;
    }

    public int getDifference() {
        return difference;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Compares other to this, which reverses natural order so sorting puts the latest timestamp
     * first; for example, timestamps 100 and 200 sort as 200, 100. Equal timestamps compare as 0
     * whatever the other fields hold.
     */
    @Override
    public int compareTo(@NonNull DifferenceModel other) {
        return Long.compare(other.timestamp, timestamp);
    }
}
