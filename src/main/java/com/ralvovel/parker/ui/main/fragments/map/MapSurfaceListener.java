/*
 * Adapts the map SDK's surface callbacks to the app. When the surface is created, it sets up the
 * map view, hands the view and holder to MapFragmentSkobbler and signals onMapReady to the
 * activity's MapPresenter. Touch down/up and region change events go to the presenter's
 * MapPositionInteractor, pans go to the presenter, and object and annotation selections go to the
 * fragment. The other callbacks only log or do nothing.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import android.graphics.Bitmap;

import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKCoordinateRegion;
import com.skobbler.ngx.map.SKMapCustomPOI;
import com.skobbler.ngx.map.SKMapPOI;
import com.skobbler.ngx.map.SKMapSurfaceListener;
import com.skobbler.ngx.map.SKMapSurfaceView;
import com.skobbler.ngx.map.SKMapViewHolder;
import com.skobbler.ngx.map.SKPOICluster;
import com.skobbler.ngx.map.SKScreenPoint;
import com.ralvovel.parker.logger.Logger;

public class MapSurfaceListener implements SKMapSurfaceListener {
    private final String TAG = getClass().getName();

    /**
     * The fragment receiving the surface view, and the path through which the activity and its
     * presenter are reached.
     */
    private final MapFragmentSkobbler mapFragmentSkobbler;


    public MapSurfaceListener(MapFragmentSkobbler mapFragmentSkobbler) {
        this.mapFragmentSkobbler = mapFragmentSkobbler;
    }

    @Override
    public void onSurfaceCreated(SKMapViewHolder skMapViewHolder) {
        Logger.v(TAG, "onSurfaceCreated - centerOnCurrentPosition =" + skMapViewHolder.getMapSurfaceView().getMapCenter().toString());
        SKMapSurfaceView mapSurfaceView = skMapViewHolder.getMapSurfaceView();
        mapSurfaceView.getMapSettings().setCompassShown(false);
        mapSurfaceView.getMapSettings().setMapRotationEnabled(true);
        this.mapFragmentSkobbler.setMapSurfaceView(mapSurfaceView);
        this.mapFragmentSkobbler.setMapViewHolder(skMapViewHolder);
        // onMapReady is called only when the fragment, its activity and the presenter are all
        // present.
        if (this.mapFragmentSkobbler != null && this.mapFragmentSkobbler.getMainActivity() != null && this.mapFragmentSkobbler.getMainActivity().mapPresenter != null) {
            this.mapFragmentSkobbler.getMainActivity().mapPresenter.onMapReady();
        }
    }

    @Override
    public void onObjectSelected(int i) {
        Logger.v(TAG, "onObjectSelected");
        this.mapFragmentSkobbler.objectClicked(i);
    }

    @Override
    public void onInternetConnectionNeeded() {
        Logger.v(TAG, "onInternetConnectionNeeded");
    }

    @Override
    public void onMapActionDown(SKScreenPoint skScreenPoint) {
        Logger.v(TAG, "onMapActionDown");
        this.mapFragmentSkobbler.getMainActivity().mapPresenter.getMapPositionInteractor().onMapActionDown();
    }

    @Override
    public void onMapActionUp(SKScreenPoint skScreenPoint) {
        Logger.v(TAG, "onMapActionUp");
        this.mapFragmentSkobbler.getMainActivity().mapPresenter.getMapPositionInteractor().onMapActionUp();
    }

    @Override
    public void onSingleTap(SKScreenPoint skScreenPoint) {
        Logger.v(TAG, "onSingleTap");
    }

    @Override
    public void onDoubleTap(SKScreenPoint skScreenPoint) {
        Logger.v(TAG, "onDoubleTap");
    }

    @Override
    public void onRotateMap() {
        Logger.v(TAG, "onRotateMap");
    }

    @Override
    public void onLongPress(SKScreenPoint skScreenPoint) {
        Logger.v(TAG, "onLongPress");
    }

    @Override
    public void onInternationalisationCalled(int i) {
        Logger.v(TAG, "onInternationalisationCalled");
    }

    @Override
    public void onBoundingBoxImageRendered(int i) {
        Logger.v(TAG, "onBoundingBoxImageRendered");
    }

    @Override
    public void onGLInitializationError(String s) {
        Logger.v(TAG, "onGLInitializationError");
    }

    @Override
    public void onAnnotationSelected(SKAnnotation skAnnotation) {
        Logger.v(TAG, "onAnnotationSelected");
        this.mapFragmentSkobbler.annotationClicked(skAnnotation);
    }

    @Override
    public void onCustomPOISelected(SKMapCustomPOI skMapCustomPOI) {
        Logger.v(TAG, "onCustomPOISelected");
    }

    @Override
    public void onMapRegionChangeStarted(SKCoordinateRegion skCoordinateRegion) {
        Logger.v(TAG, "onMapRegionChangeStarted");
    }

    @Override
    public void onMapRegionChanged(SKCoordinateRegion skCoordinateRegion) {
        Logger.v(TAG, "onMapRegionChanged");
        this.mapFragmentSkobbler.getMainActivity().mapPresenter.getMapPositionInteractor().onMapRegionChanged(UtilsSkobbler.fromSkToGm(skCoordinateRegion.getCenter()));
    }

    @Override
    public void onMapRegionChangeEnded(SKCoordinateRegion skCoordinateRegion) {
        Logger.v(TAG, "onMapRegionChangeEnded");
        this.mapFragmentSkobbler.getMainActivity().mapPresenter.getMapPositionInteractor().onMapRegionChangeEnded();
    }

    @Override
    public void onPOIClusterSelected(SKPOICluster skpoiCluster) {
        Logger.v(TAG, "onPOIClusterSelected");
    }

    @Override
    public void onMapPOISelected(SKMapPOI skMapPOI) {
        Logger.v(TAG, "onMapPOISelected");
    }

    @Override
    public void onCompassSelected() {
        Logger.v(TAG, "onCompassSelected");
    }

    @Override
    public void onCurrentPositionSelected() {
        Logger.v(TAG, "onCurrentPositionSelected");
    }

    @Override
    public void onActionPan() {
        Logger.v(TAG, "onActionPan");
        this.mapFragmentSkobbler.getMainActivity().mapPresenter.onActionPan();
    }

    @Override
    public void onActionZoom() {

    }

    @Override
    public void onScreenshotReady(Bitmap bitmap) {

    }
}
