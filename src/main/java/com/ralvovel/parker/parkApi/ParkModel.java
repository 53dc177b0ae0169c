package com.ralvovel.parker.parkApi;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;

import java.util.Date;

/**
 * Where and when the car was parked, and the policy of the street there once the guidance API has
 * answered (null until then, or when no policy was found).
 */
public class ParkModel {
    private LatLng locationParked;
    private long timeParked;
    /**
     * Time of the parking SDK event that reported the parking; null for a manual park.
     */
    private Long dateOfEvent;
    private String address;
    private Integer max_hourly_rate;
    private Integer max_duration_mins;
    private String until;

    public ParkModel(LatLng locationParked, long timeParked, Long dateOfEvent) {
        this.locationParked = locationParked;
        this.timeParked = timeParked;
        this.dateOfEvent = dateOfEvent;
    }

    public LatLng getLocationParked() {
        return locationParked;
    }

    public long getTimeParked() {
        return timeParked;
    }

    public String getTimeParkedFormatted() {
        return Utils.formatTime(timeParked);
    }

    public Date getDateOfEvent() {
        return dateOfEvent == null ? null : new Date(dateOfEvent);
    }

    public String getAddress() {
        return address;
    }

    /**
     * Cents per hour.
     */
    public Integer getMax_hourly_rate() {
        return max_hourly_rate;
    }

    public Integer getMax_duration_mins() {
        return max_duration_mins;
    }

    public String getUntil() {
        return until;
    }

    void setPolicy(SpaceGroupInterface spaceGroup) {
        max_hourly_rate = spaceGroup.getMax_hourly_rate();
        max_duration_mins = spaceGroup.getMax_duration_mins();
        until = spaceGroup.getUntil();
    }
}
