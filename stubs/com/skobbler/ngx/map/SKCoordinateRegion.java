// Stand-in for the Skobbler SDK class SKCoordinateRegion.
package com.skobbler.ngx.map;

import com.skobbler.ngx.SKCoordinate;

/**
 * A camera position: center and zoom level.
 */
public class SKCoordinateRegion {

    private final SKCoordinate center;
    final float zoomLevel;

    SKCoordinateRegion(SKCoordinate center, float zoomLevel) {
        this.center = center;
        this.zoomLevel = zoomLevel;
    }

    public SKCoordinate getCenter() {
        return center;
    }
}
