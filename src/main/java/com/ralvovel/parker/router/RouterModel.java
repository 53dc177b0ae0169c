package com.ralvovel.parker.router;

import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;

/**
 * A route result: distance and estimated time from the route info, plus the request that produced
 * it.
 */
public class RouterModel {

    private Integer distance;
    private Integer minToDestination;
    private RouteRequestModel routeRequestModel;

    public RouterModel(Integer distance, Integer minToDestination, RouteRequestModel routeRequestModel) {
        this.distance = distance;
        this.minToDestination = minToDestination;
        this.routeRequestModel = routeRequestModel;
    }

    public RouteRequestModel getRouteRequestModel() {
        return routeRequestModel;
    }

    /**
     * Unboxes the field; a null distance throws a NullPointerException here, and the same applies
     * to getMinToDestination.
     */
    public int getDistance() {
        return distance;
    }

    public int getMinToDestination() {
        return minToDestination;
    }

}
