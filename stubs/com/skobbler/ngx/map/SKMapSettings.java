// Stand-in for the Skobbler SDK class SKMapSettings.
package com.skobbler.ngx.map;

/**
 * Display settings of a map surface. The stand-in draws no POIs and no compass and has no rotate
 * gesture, so those settings change nothing.
 */
public class SKMapSettings {

    public enum SKHeadingMode {
        NONE, ROTATING_MAP, ROUTE
    }

    public enum SKMapDisplayMode {
        MODE_2D, MODE_3D
    }

    private SKHeadingMode headingMode = SKHeadingMode.NONE;
    private SKMapDisplayMode mapDisplayMode = SKMapDisplayMode.MODE_2D;
    private boolean followPositions;

    public SKHeadingMode getHeadingMode() {
        return headingMode;
    }

    /**
     * In ROTATING_MAP the map turns to each heading reported to the surface.
     */
    public void setHeadingMode(SKHeadingMode headingMode) {
        this.headingMode = headingMode;
    }

    public SKMapDisplayMode getMapDisplayMode() {
        return mapDisplayMode;
    }

    public void setMapDisplayMode(SKMapDisplayMode mapDisplayMode) {
        this.mapDisplayMode = mapDisplayMode;
    }

    public boolean getFollowPositions() {
        return followPositions;
    }

    /**
     * When on, navigation keeps the camera on the current position.
     */
    public void setFollowPositions(boolean followPositions) {
        this.followPositions = followPositions;
    }

    public void setCityPoisShown(boolean shown) {
    }

    public void setGeneratedPoisShown(boolean shown) {
    }

    public void setImportantPoisShown(boolean shown) {
    }

    public void setMapPoiIconsShown(boolean shown) {
    }

    public void setCompassShown(boolean shown) {
    }

    public void setMapRotationEnabled(boolean enabled) {
    }
}
