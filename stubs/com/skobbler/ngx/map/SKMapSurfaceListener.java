// Stand-in for the Skobbler SDK interface SKMapSurfaceListener.
package com.skobbler.ngx.map;

import android.graphics.Bitmap;

/**
 * Map surface events. The stand-in surface reports onSurfaceCreated, touches (down, up, pan,
 * single tap, annotation selected) and camera changes (region change started, changed, ended).
 */
public interface SKMapSurfaceListener {
    void onSurfaceCreated(SKMapViewHolder mapViewHolder);

    void onObjectSelected(int id);

    void onInternetConnectionNeeded();

    void onMapActionDown(SKScreenPoint point);

    void onMapActionUp(SKScreenPoint point);

    void onSingleTap(SKScreenPoint point);

    void onDoubleTap(SKScreenPoint point);

    void onRotateMap();

    void onLongPress(SKScreenPoint point);

    void onInternationalisationCalled(int result);

    void onBoundingBoxImageRendered(int id);

    void onGLInitializationError(String message);

    void onAnnotationSelected(SKAnnotation annotation);

    void onCustomPOISelected(SKMapCustomPOI customPOI);

    void onMapRegionChangeStarted(SKCoordinateRegion region);

    void onMapRegionChanged(SKCoordinateRegion region);

    void onMapRegionChangeEnded(SKCoordinateRegion region);

    void onPOIClusterSelected(SKPOICluster poiCluster);

    void onMapPOISelected(SKMapPOI mapPOI);

    void onCompassSelected();

    void onCurrentPositionSelected();

    void onActionPan();

    void onActionZoom();

    void onScreenshotReady(Bitmap bitmap);
}
