/*
 * Shows the parking map on the Skobbler map SDK behind the MapFragment interface that the
 * presenter calls. onCreateView injects the data and preferences services, registers the surface
 * listener, starts SDK initialisation with this fragment as its callback and builds the
 * space-group drawer. onLibraryInitialized later stores resource paths and runs initialise. The
 * map surface and view holder arrive through their setters, so until then each map call does
 * nothing or returns a fallback. Pins use fixed annotation IDs plus a running count of search
 * pins, and taps are looked up in the drawer's ID maps and passed to the presenter.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.SKMapsInitializationListener;
import com.skobbler.ngx.map.SKAnimationSettings;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKAnnotationView;
import com.skobbler.ngx.map.SKBoundingBox;
import com.skobbler.ngx.map.SKCalloutView;
import com.skobbler.ngx.map.SKCoordinateRegion;
import com.skobbler.ngx.map.SKMapFragment;
import com.skobbler.ngx.map.SKMapSettings;
import com.skobbler.ngx.map.SKMapSurfaceView;
import com.skobbler.ngx.map.SKMapViewHolder;
import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.positioner.SKPositionerManager;
import com.skobbler.ngx.versioning.SKVersioningManager;
import com.ralvovel.parker.AppComponentSkobbler;
import com.ralvovel.parker.AppSkobbler;
import com.ralvovel.parker.R;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.RouteMode;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import javax.inject.Inject;

public class MapFragmentSkobbler extends SKMapFragment implements MapFragment, SKMapsInitializationListener {
    private static final String TAG = "MapFragmentSkobbler";

    // Below every space group id (price icons take the uid, garages -uid), so pins never replace them.
    private static final int DESTINATION_ANNOTATION_ID = Integer.MIN_VALUE;
    private static final int PARKING_ANNOTATION_ID = Integer.MIN_VALUE + 1;

    /**
     * Number of search pins now on the map. setSearchPin raises it before building an ID from it,
     * and cleanSearchPins uses it as the upper bound of its delete loop and then resets it to
     * zero.
     */
    private int annotationCount = 0;

    @Inject
    PreferencesApi preferencesApi;
    @Inject
    DataApi dataApi;

    /**
     * Source of the callout view used by setParkedPin and cleanParkedPin; it is set through
     * setMapViewHolder.
     */
    private SKMapViewHolder mapViewHolder;
    /**
     * Null until setMapSurfaceView runs, which is why nearly every method checks it first.
     */
    private SKMapSurfaceView mapSurfaceView;
    /**
     * Draws space groups and owns the garage, price and polyline ID maps that objectClicked looks
     * up.
     */
    private SkobblerSpaceGroupDrawer skobblerSpaceGroupDrawer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);

        ((AppComponentSkobbler) getApp().getAppComponent()).inject(this);
        setMapSurfaceListener(new MapSurfaceListener(this));
        // Starts SDK setup with this fragment as listener, which leads to onLibraryInitialized.
        SKMaps.getInstance().initializeSKMaps(getApp(), this);
        skobblerSpaceGroupDrawer = new SkobblerSpaceGroupDrawer(getMainActivity(), dataApi, preferencesApi);

        return mapView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The surface follows the fragment's pause and resume only once it has been set.
        if (mapSurfaceView != null) {
            mapSurfaceView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapSurfaceView != null) {
            mapSurfaceView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * City POIs stay shown while generated, important and icon POIs are hidden; refreshMap
     * reapplies this after clearing the overlay.
     */
    public void suppressPOI() {
        if (mapSurfaceView != null) {
            mapSurfaceView.getMapSettings().setCityPoisShown(true);
            mapSurfaceView.getMapSettings().setGeneratedPoisShown(false);
            mapSurfaceView.getMapSettings().setImportantPoisShown(false);
            mapSurfaceView.getMapSettings().setMapPoiIconsShown(false);
        }
    }


    @Override
    public void drawSpaceGroupOnMap(FilterModel filterModel, boolean showInitialPinsIfAvailable) {
        // Both space group calls go straight to the drawer, which shares this fragment's surface
        // through setMapSurfaceView.
        skobblerSpaceGroupDrawer.drawSpaceGroupOnMap(filterModel, showInitialPinsIfAvailable);
    }

    @Override
    public void clearSpaceGroupOnMap() {
        skobblerSpaceGroupDrawer.clearSpaceGroupOnMap();
    }

    @Override
    public void setSearchPin(LatLng position, String name, String address, int pinColor) {
        // A null position or a missing surface adds nothing and leaves the count unchanged.
        if (mapSurfaceView != null && position != null) {
            // Search pins get the IDs after the parked pin's, so cleanSearchPins can delete them by
            // walking the same range.
            annotationCount++;
            SKAnnotation annotation = new SKAnnotation(PARKING_ANNOTATION_ID + annotationCount);
            annotation.setLocation(UtilsSkobbler.fromGmToSk(position));
            // pinColor is passed unchanged as the SDK annotation type.
            annotation.setAnnotationType(pinColor);
            mapSurfaceView.addAnnotation(annotation, SKAnimationSettings.ANIMATION_NONE);
        }
    }

    @Override
    public void cleanSearchPins() {
        if (mapSurfaceView != null) {
            // After three search pins the count is 3, so those three IDs are deleted and numbering
            // restarts. Without a surface the count is left unchanged.
            for (int i = 1; i <= annotationCount; i++) {
                mapSurfaceView.deleteAnnotation(PARKING_ANNOTATION_ID + i);
            }
            annotationCount = 0;
        }
    }

    @Override
    public void setDestPin(LatLng latLng, String destTitle, String destAddress, int pinType) {
        if (mapSurfaceView != null && latLng != null) {

            // The destination pin is added under the same fixed ID every time, and cleanDestPin
            // removes it by that ID.
            SKAnnotation annotation = new SKAnnotation(DESTINATION_ANNOTATION_ID);
            annotation.setLocation(UtilsSkobbler.fromGmToSk(latLng));
            annotation.setAnnotationType(pinType);
            mapSurfaceView.addAnnotation(annotation, SKAnimationSettings.ANIMATION_NONE);
        }
    }


    @Override
    public void cleanDestPin() {
        if (mapSurfaceView != null) {
            mapSurfaceView.deleteAnnotation(DESTINATION_ANNOTATION_ID);
        }
    }

    @Override
    public void setParkedPin(LatLng latLng, String parkedAddress) {
        // An activity is needed to inflate the pin and callout layouts, so without one nothing is
        // drawn.
        if (mapSurfaceView != null && latLng != null && getActivity() != null) {

            SKAnnotation annotation = new SKAnnotation(PARKING_ANNOTATION_ID);
            annotation.setLocation(UtilsSkobbler.fromGmToSk(latLng));
            // The parked pin is drawn with an inflated custom view rather than an annotation type.
            SKAnnotationView annotationView = new SKAnnotationView();
            View pinView = View.inflate(getActivity(), R.layout.pin_layout_parked_at, null);
            annotationView.setView(pinView);
            annotation.setAnnotationView(annotationView);

            mapSurfaceView.addAnnotation(annotation, SKAnimationSettings.ANIMATION_NONE);

            // Fill callout view

            SKCalloutView calloutView = mapViewHolder.getCalloutView();
            View view = View.inflate(getActivity(), R.layout.callout_view_custom_view, null);
            calloutView.setCustomView(view);
            ViewGroup walkingDirectionsButton = view.findViewById(R.id.walking_directions_button);
            walkingDirectionsButton.setClickable(true);
            // The callout buttons hand the tap to the main activity's map presenter, which decides
            // what walking to the car or dismissing the spot does.
            walkingDirectionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMainActivity().mapPresenter.onWalkToCarClick();
                }
            });

            ImageView dismissButton = view.findViewById(R.id.dismiss_park_location_button);
            dismissButton.setClickable(true);
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMainActivity().mapPresenter.onDismissParkingClick();
                }
            });
            TextView parkedL = view.findViewById(R.id.youParkedAtTxt);
            parkedL.setText("Parked at " + parkedAddress);
            // The callout is placed at the parked location, raised by a third of the pin view's
            // measured height, and then made visible.
            calloutView.showAtLocation(UtilsSkobbler.fromGmToSk(latLng), true);
            calloutView.setVerticalOffset(pinView.getMeasuredHeight()/3);
            calloutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cleanParkedPin() {
        if (mapSurfaceView != null) {
            mapSurfaceView.deleteAnnotation(PARKING_ANNOTATION_ID);
            // The callout is hidden along with the pin, because setParkedPin shows it separately
            // from the annotation.
            mapViewHolder.getCalloutView().setVisibility(View.GONE);
        }
    }

    @Override
    public void turnOnCompassMode() {
        if (mapSurfaceView != null) {
            // Compass mode rotates the map with the device heading in 3D, while turnOffCompassMode
            // returns to a fixed 2D map. Neither uses ROUTE heading, so isNavigating stays false
            // in both.
            mapSurfaceView.getMapSettings().setHeadingMode(SKMapSettings.SKHeadingMode.ROTATING_MAP);
            mapSurfaceView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_3D);
        }
    }

    @Override
    public void turnOffCompassMode() {
        if (mapSurfaceView != null) {
            mapSurfaceView.getMapSettings().setHeadingMode(SKMapSettings.SKHeadingMode.NONE);
            mapSurfaceView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_2D);
        }
    }

    @Override
    public void reportNewOrientation(double newOrientation) {
        // Device headings reach the map only when no route is running, so during navigation the
        // route heading set by setNavigating is left alone.
        if (mapSurfaceView != null &&
                getMainActivity().mapPresenter.routerApi.getRouteMode() == RouteMode.NO_NAVIGATING) {
            mapSurfaceView.reportNewHeading(newOrientation);
        }
    }

    /**
     * Garage IDs are checked first, then price icons, then polylines. An ID found in none of the
     * three maps is ignored.
     */
    public void objectClicked(int obUniqueID) {
        if (skobblerSpaceGroupDrawer.mapGarageIcon.containsKey(obUniqueID)) {
            garageIconClicked(obUniqueID);
        } else if (skobblerSpaceGroupDrawer.mapPriceIcon.containsKey(obUniqueID)) {
            priceIconClicked(obUniqueID);
        } else if (skobblerSpaceGroupDrawer.mapPolyline.containsKey(obUniqueID)) {
            polylineClicked(obUniqueID);
        }
    }

    public void annotationClicked(SKAnnotation annotation) {
        objectClicked(annotation.getUniqueID());
    }

    /**
     * A polyline tap is handled the same way as a tap on the price icon with the same ID.
     */
    public void polylineClicked(int obUniqueID) {
        priceIconClicked(obUniqueID);
    }

    private void garageIconClicked(int obUniqueID) {
        // Garage icons are keyed by the negated uid, so negating again recovers it: annotation -42
        // reaches the presenter as 42.
        getMainActivity().mapPresenter.garageIconClicked(0 - obUniqueID);
    }

    private void priceIconClicked(int obUniqueID) {
        getMainActivity().mapPresenter.priceIconClicked(obUniqueID);
    }

    @Override
    public void reportNewGPSPosition(LatLng location) {
        // GPS fixes go to the SDK positioner singleton even before a surface exists, so location
        // must not be null.
        SKPositionerManager.getInstance().reportNewGPSPosition(new SKPosition(location.latitude, location
                .longitude));
    }

    @Override
    public void changeMode2d3d(Boolean enable) {
        if (mapSurfaceView == null) return;

        // null toggles between the two modes, where anything other than MODE_2D counts as 3D. true
        // forces 3D and false forces 2D.
        if (enable == null) {
            if (mapSurfaceView.getMapSettings().getMapDisplayMode() == SKMapSettings.SKMapDisplayMode.MODE_2D) {
                mapSurfaceView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_3D);
            } else {
                mapSurfaceView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_2D);
            }
        } else if (enable) {
                mapSurfaceView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_3D);
        } else {
                mapSurfaceView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_2D);
        }
    }

    @Override
    public void centerOnCurrentPosition(int duration) {
        if (mapSurfaceView != null) {
            // Centres at zoom 17 with the given animation duration.
            mapSurfaceView.centerOnCurrentPosition(17f, true, duration);
        }
    }

    @Override
    public void refreshMap() {
        if (mapSurfaceView == null) {
            return;
        }
        // The work is queued on the surface's event queue. The field is checked again inside the
        // runnable because it may have been cleared before the runnable runs.
        mapSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mapSurfaceView != null) {
                    mapSurfaceView.clearOverlay(0);
                }
                suppressPOI();
            }
        });
    }

    @Override
    public void moveCamera(LatLng newCenter, float newZoom, int duration) {
        if (mapSurfaceView != null && newCenter != null) {
            // The zoom is set at once, and only the change of position is animated over duration.
            mapSurfaceView.setZoom(newZoom);
            mapSurfaceView.animateToLocation(UtilsSkobbler.fromGmToSk(newCenter), duration);
        }
    }

    @Override
    public void moveCameraWithMargin(LatLng topLeft, LatLng bottomRight, int margin) {
        if (mapSurfaceView != null && topLeft != null && bottomRight != null) {
            SKBoundingBox box = new SKBoundingBox(UtilsSkobbler.fromGmToSk(topLeft), UtilsSkobbler.fromGmToSk(bottomRight));
            // Following the left, top, right, bottom order of the other overload, this uses 50 px
            // left and top, 50 plus margin on the right, and two and a half toolbar heights at the
            // bottom. The bottom uses integer arithmetic, so a 57 px toolbar gives 285 / 2 = 142.
            mapSurfaceView.fitBoundingBox(box, 50, 50, 50 + margin, getMainActivity().mapPresenter.getToolbarHeight() * 5/2);
        }
    }

    @Override
    public void moveCameraWithMargin(LatLng topLeft, LatLng bottomRight, int left, int top, int right, int bottom) {
        if (mapSurfaceView != null && topLeft != null && bottomRight != null) {
            SKBoundingBox box = new SKBoundingBox(UtilsSkobbler.fromGmToSk(topLeft), UtilsSkobbler.fromGmToSk(bottomRight));
            mapSurfaceView.fitBoundingBox(box, left, top, right, bottom);
        }
    }

    @Override
    public void rotateToNorth() {
        if (mapSurfaceView != null) {
            mapSurfaceView.animateToBearing(0.0f, false, 0);
        }
    }

    @Override
    public void setZoom(float zoom) {
        if (mapSurfaceView != null) {
            mapSurfaceView.setZoom(zoom);
        }
    }

    @Override
    public LatLng getMapCenter() {
        if (mapSurfaceView != null) {
            // Returns null without a surface, so callers must handle that.
            return UtilsSkobbler.fromSkToGm(mapSurfaceView.getMapCenter());
        } else {
            return null;
        }
    }

    @Override
    public LatLngBounds getAreaOnMap() {
        if (mapSurfaceView != null) {
            SKCoordinateRegion region = mapSurfaceView.getCurrentMapRegion();
            // The visible region is turned into a bounding box and then into Google bounds.
            return UtilsSkobbler.fromSkToGm(mapSurfaceView.getBoundingBoxForRegion(region));
        } else {
            return null;
        }
    }

    @Override
    public Float getZoom() {
        if (mapSurfaceView != null) {
            return mapSurfaceView.getZoomLevel();
        } else {
            // Without a surface the zoom reads as 16 and the angle below as 0, never null.
            return 16f;
        }
    }

    @Override
    public float getAngle() {
        if (mapSurfaceView != null) {
            return mapSurfaceView.getMapBearing();
        } else {
            return 0.0f;
        }
    }

    public SKMapSurfaceView getMapSurfaceView() {
        return mapSurfaceView;
    }

    @Override
    public void setNavigating(boolean navigating) {
        if (mapSurfaceView != null && mapSurfaceView.getMapSettings() != null) {
            // Navigating sets zoom 17.5, 3D, route heading and position following. Leaving
            // restores 2D, no heading and no following, but keeps the current zoom.
            if (navigating) {
                mapSurfaceView.setZoom(17.5f);
                mapSurfaceView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_3D);
                mapSurfaceView.getMapSettings().setHeadingMode(SKMapSettings.SKHeadingMode.ROUTE);
                mapSurfaceView.getMapSettings().setFollowPositions(true);
            } else {
                mapSurfaceView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_2D);
                mapSurfaceView.getMapSettings().setHeadingMode(SKMapSettings.SKHeadingMode.NONE);
                mapSurfaceView.getMapSettings().setFollowPositions(false);
            }
        }
    }

    @Override
    public boolean isNavigating() {
        // Navigation is inferred from the ROUTE heading mode alone, which in this class only
        // setNavigating(true) sets.
        return mapSurfaceView != null &&
                mapSurfaceView.getMapSettings().getHeadingMode() == SKMapSettings.SKHeadingMode.ROUTE;
    }

    public void setMapSurfaceView(SKMapSurfaceView mapSurfaceView) {
        this.mapSurfaceView = mapSurfaceView;
        // The drawer gets the same surface, so this must run after onCreateView has created the
        // drawer.
        skobblerSpaceGroupDrawer.setMapSurfaceView(mapSurfaceView);
    }


    /// initialisation ///
    @Override
    public void onLibraryInitialized(boolean isLibraryInitialized) {
        // A failed initialisation does nothing further, and neither does one that finishes after
        // the fragment has lost its activity.
        if (isLibraryInitialized) {
            final AppSkobbler app = getApp();
            if (app == null) return;

            //Store the path to map creator.
            app.setMapCreatorFilePath(SKMaps.getInstance().getMapInitSettings().getMapResourcesPath()
                    + "MapCreator/mapcreatorFile.json");
            //Store the path to map resources directory.
            app.setMapResourcesDirPath(SKMaps.getInstance().getMapInitSettings().getMapResourcesPath());

            // The resource paths are stored on the app before these helpers run, and both helpers
            // are handed that same app.
            UtilsSkobbler.copyOtherResources(app);
            UtilsSkobbler.prepareMapCreatorFile(app);
            SKVersioningManager.getInstance().setMapUpdateListener(new MapVersioningListener());

            // initialise runs last, once the resources and the versioning listener are in place.
            initialise();
        }
    }

    public void setMapViewHolder(SKMapViewHolder mapViewHolder) {
        this.mapViewHolder = mapViewHolder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told only after the SDK fragment's own teardown.
        getMainActivity().mapPresenter.onDestroyMap();
    }

    public AppSkobbler getApp() {
        // Returns null once the fragment is detached, which onLibraryInitialized checks for.
        return getActivity() != null ? (AppSkobbler) getActivity().getApplication() : null;
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public int ANNOTATION_BLUE() {
        return 33;
    }

    @Override
    public int ANNOTATION_RED() {
        return 39;
    }

    @Override
    public int ANNOTATION_GREEN() {
        return 38;
    }
}
