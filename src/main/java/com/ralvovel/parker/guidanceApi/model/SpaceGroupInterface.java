/*
 * Base type for a parking space group. Subclasses supply identity, position, outline,
 * availability, and filter-dependent visibility and color. Optional rate, duration, consumer and
 * detail fields fall back to null or empty text unless overridden. distanceFrom measures from the
 * group's unique position.
 */
package com.ralvovel.parker.guidanceApi.model;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.geo.LatLngBoundsExt;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.List;

public abstract class SpaceGroupInterface {
    /**
     * Subclasses decide whether the group lies inside the given bounds.
     */
    public abstract boolean isInside(LatLngBoundsExt latLngBounds);

    public abstract Integer getUid();
    public abstract String getName();
    public abstract void setName(String name);
    public abstract LatLng getUniquePos();
    public abstract String getAvailability();

    public abstract List<LatLng> getCoordinates();

    /**
     * Defaults: text getters return an empty string and the rate, duration and consumer getters
     * return null. Callers must handle null unless the subclass overrides the getter.
     */
    public String getDetailText() {
        return "";
    }

    public Integer getMax_hourly_rate() {
        return null;
    }
    public Integer getMax_duration_mins() {
        return null;
    }
    public Boolean getConsumerParkingAllowed() {
        return null;
    }
    public String getUntil() {
        return "";
    }

    /**
     * Both take the same street flag and filter, so a subclass can hide a group and pick its color
     * under the same rules.
     */
    public abstract boolean shouldShow(boolean isStreet, FilterModel filterModel);
    public abstract Integer getColor(boolean isStreet, FilterModel filterModel);

    public double distanceFrom(LatLng latLng) {
        // Returns the distance in meters from getUniquePos to the given point, as computed by
        // Utils.distanceInMeters.
        return Utils.distanceInMeters(getUniquePos(), latLng);
    }
}
