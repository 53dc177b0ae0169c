package com.ralvovel.parker.geo;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Area of the map given by its corner points in order. The map may be rotated, so the area is the
 * polygon through the points rather than a north-aligned box.
 */
public class LatLngBoundsExt {

    private final List<LatLng> points;

    public LatLngBoundsExt(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    /**
     * Even-odd ray casting along the latitude line of the point.
     */
    public boolean contains(LatLng point) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public String toString() {
        return points.toString();
    }
}
