/*
 * Plain mutable holder of one location reading: latitude and longitude as doubles, speed and
 * accuracy as floats and a long timestamp, each read and written through its own getter and setter
 * with no checks or conversion.
 */
package com.ralvovel.android.parkingsdk.models;

/**
 * A location as kept in the parking history; fields never set stay 0.
 */
public class LocationModel {
    private double latitude;
    private double longitude;
    private float speed;
    private float accuracy;
    private long timestamp;

    /**
     * The no-argument constructor lets an instance start empty and be filled one field at a time
     * through the setters.
     */
    public LocationModel() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
