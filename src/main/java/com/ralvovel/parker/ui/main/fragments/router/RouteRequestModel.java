/*
 * Holds one route request: origin and destination coordinates, a walking flag, and the name and
 * detail text the route panel shows. Each constructor fills these from a different source. The
 * parked-car source alone sets walking to true and leaves name and detail null. The space-group
 * source leaves detail null, so the presenter later fills it by reverse geocoding. topLeft and
 * bottomRight give the corners of the box holding both points, which the presenter uses to frame
 * the camera.
 */
package com.ralvovel.parker.ui.main.fragments.router;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.parkApi.ParkModel;
import com.ralvovel.parker.search.SearchResultModel;

public class RouteRequestModel {
    private LatLng origin;
    private LatLng destination;
    private boolean walking;
    private String name;
    private String detail;

    public RouteRequestModel(LatLng origin, SearchResultModel srm) {
        this.origin = origin;
        this.destination = srm.getLocation();
        this.walking = false;
        name = srm.getName();
        detail = srm.getDetail();
    }

    public RouteRequestModel(LatLng origin, SpaceGroupInterface sg) {
        this.origin = origin;
        this.destination = sg.getUniquePos();
        this.walking = false;
        name = sg.getName();
        detail = null;
    }

    public RouteRequestModel(LatLng origin, ParkModel pm) {
        this.origin = origin;
        this.destination = pm.getLocationParked();
        this.walking = true;
        name = null;
        detail = null;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public LatLng getDestination() {
        return destination;
    }

    public boolean isWalking() {
        return walking;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String s) {
        detail = s;
    }

    /**
     * Takes the larger latitude and the smaller longitude; e.g. origin (40.0, -3.7) and
     * destination (40.4, -3.6) give (40.4, -3.7).
     */
    public LatLng topLeft() {
        return new LatLng(Math.max(getOrigin().latitude, getDestination().latitude),
            Math.min(getOrigin().longitude, getDestination().longitude));
    }

    /**
     * Takes the opposite extremes to topLeft; with the same example points it gives (40.0, -3.6).
     */
    public LatLng bottomRight() {
        return new LatLng(Math.min(getOrigin().latitude, getDestination().latitude),
            Math.max(getOrigin().longitude, getDestination().longitude));
    }
}
