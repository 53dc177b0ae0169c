/*
 * Holds one computed route's distance and estimated seconds to destination, together with the
 * request that produced it. RouterApiSkobbler builds it from the SDK route info and emits it
 * through its subject. The fields have no setters, so the values are fixed at construction.
 */
package com.ralvovel.parker.router;

import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;

public class RouterModel {

    private Integer distance;
    private Integer secondsToDestination;
    private RouteRequestModel routeRequestModel;

    public RouterModel(Integer distance, Integer secondsToDestination, RouteRequestModel routeRequestModel) {
        this.distance = distance;
        this.secondsToDestination = secondsToDestination;
        this.routeRequestModel = routeRequestModel;
    }

    public RouteRequestModel getRouteRequestModel() {
        return routeRequestModel;
    }

    /**
     * Unboxes the field; a null distance throws a NullPointerException here, and the same applies
     * to getSecondsToDestination.
     */
    public int getDistance() {
        return distance;
    }

    public int getSecondsToDestination() {
        return secondsToDestination;
    }

}
