// Stand-in for the Skobbler SDK class SKScreenPoint.
package com.skobbler.ngx.map;

/**
 * A point on the map surface in pixels.
 */
public class SKScreenPoint {

    final float x;
    final float y;

    public SKScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
