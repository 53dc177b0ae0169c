// Stand-in for the Skobbler SDK class SKRouteInfo.
package com.skobbler.ngx.routing;

import com.skobbler.ngx.SKCoordinate;

/**
 * A calculated route: a straight line from start to destination.
 */
public class SKRouteInfo {

    private final SKCoordinate startCoordinate;
    private final SKCoordinate destinationCoordinate;
    private final int distance;
    private final int estimatedTime;

    SKRouteInfo(SKCoordinate startCoordinate, SKCoordinate destinationCoordinate, int distance,
            int estimatedTime) {
        this.startCoordinate = startCoordinate;
        this.destinationCoordinate = destinationCoordinate;
        this.distance = distance;
        this.estimatedTime = estimatedTime;
    }

    public SKCoordinate getStartCoordinate() {
        return startCoordinate;
    }

    public SKCoordinate getDestinationCoordinate() {
        return destinationCoordinate;
    }

    /**
     * In metres.
     */
    public int getDistance() {
        return distance;
    }

    /**
     * In seconds.
     */
    public int getEstimatedTime() {
        return estimatedTime;
    }
}
