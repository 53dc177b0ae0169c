// Stand-in for the Skobbler SDK class SKRouteSettings.
package com.skobbler.ngx.routing;

import com.skobbler.ngx.SKCoordinate;

/**
 * A route request. The stand-in always returns one route and has no route display, so the
 * number of routes and the exposed flag change nothing.
 */
public class SKRouteSettings {

    public enum SKRouteMode {
        PEDESTRIAN, CAR_FASTEST
    }

    SKCoordinate startCoordinate;
    SKCoordinate destinationCoordinate;
    SKRouteMode routeMode = SKRouteMode.CAR_FASTEST;

    public void setStartCoordinate(SKCoordinate startCoordinate) {
        this.startCoordinate = startCoordinate;
    }

    public void setDestinationCoordinate(SKCoordinate destinationCoordinate) {
        this.destinationCoordinate = destinationCoordinate;
    }

    public void setRouteMode(SKRouteMode routeMode) {
        this.routeMode = routeMode;
    }

    public void setMaximumReturnedRoutes(int maximumReturnedRoutes) {
    }

    public void setRouteExposed(boolean routeExposed) {
    }
}
