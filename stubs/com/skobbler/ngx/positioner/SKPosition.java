// Stand-in for the Skobbler SDK class SKPosition.
package com.skobbler.ngx.positioner;

import com.skobbler.ngx.SKCoordinate;

/**
 * A GPS fix.
 */
public class SKPosition {

    private final SKCoordinate coordinate;

    public SKPosition(double latitude, double longitude) {
        coordinate = new SKCoordinate(longitude, latitude);
    }

    public SKCoordinate getCoordinate() {
        return coordinate;
    }
}
