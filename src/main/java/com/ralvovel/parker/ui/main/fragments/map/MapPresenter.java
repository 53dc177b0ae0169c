/*
 * Connects the map fragment to the app's services and navigation. It forwards GPS fixes, pins,
 * camera moves and draw requests to the MapFragment it finds by id, and it turns map icon taps
 * into a selection in the shared MapViewModel plus a navigator action. Camera position and
 * follow/center state are handled by MapPositionInteractor, and compass state by
 * CompassModeInteractor; the constructor builds both once from the activity. The isMapReady flag
 * gates showParkHistory: a state that arrives before onMapReady is stored and replayed there, and
 * onDestroyMap clears the flag again.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.parker.R;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.guidanceApi.model_v3.OffStreetParkedge_v3;
import com.ralvovel.parker.guidanceApi.model_v3.OffStreet_v3;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.parkApi.ParkModel;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MapPresenter {

    private final String TAG = "MapPresenter";

    private MainActivity mainActivity;

    final PreferencesApi preferencesApi;
    final DataApi dataApi;
    final LocationApi locationApi;
    final RouterApiInterface routerApi;
    final GuidanceApi guidanceApi;
    final ParkEdgeApi parkEdgeApi;
    final ParkerAnalytics parkerAnalytics;
    private final ParkApi parkApi;

    private Disposable navigatorDisposable;

    private final CompassModeInteractor compassModeInteractor;
    private final MapPositionInteractor mapPositionInteractor;

    /**
     * Holds at most one pending park-history state; a second call made before the map is ready
     * replaces the first.
     */
    private ParkingStateModel delayedShowParkHistoryEvent;

    public MapPresenter(MainActivity mainActivity, PreferencesApi preferencesApi, LocationApi locationApi,
                        RouterApiInterface routerApi, DataApi dataApi, ParkApi parkApi,
                        ParkerAnalytics parkerAnalytics, GuidanceApi guidanceApi, ParkEdgeApi parkEdgeApi) {
        this.mainActivity = mainActivity;
        this.preferencesApi = preferencesApi;
        this.dataApi = dataApi;
        this.locationApi = locationApi;
        this.routerApi = routerApi;
        this.parkApi = parkApi;
        this.guidanceApi = guidanceApi;
        this.parkEdgeApi = parkEdgeApi;
        this.parkerAnalytics = parkerAnalytics;

        // Both interactors get the activity and live as long as this presenter.
        compassModeInteractor = new CompassModeInteractor(mainActivity);
        mapPositionInteractor = new MapPositionInteractor(mainActivity);
    }


    public void onResume() {
        compassModeInteractor.onResume();
        // The subscription is bound to the activity's PAUSE event, so it ends on each pause and
        // each onResume opens a fresh one, with no manual dispose.
        mainActivity.navigator.navigatorActionObservable()
                .compose(this.mainActivity.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(navigatorAction -> {
                    // Returning to INITIAL only re-checks centering; every other target state
                    // turns compass mode off first, and SETTING_PARKING also forces the 2D view
                    // and drops center mode.
                    if (navigatorAction.getAfter() == (MapViewModel.INITIAL)) {
                        this.mapPositionInteractor.checkCenterAfterBack();
                    } else {
                        this.turnOffCompassMode();
                        if (navigatorAction.getAfter() == (MapViewModel.SEARCH_RESULT)) {
                        } else if (navigatorAction.getAfter() == (MapViewModel.SETTING_PARKING)) {
                            this.mainActivity.mapPresenter.changeMode2d3d(false);
                            this.mainActivity.mapPresenter.turnOffCompassAndCenterMode();
                        }
                    }

                });
    }

    public void onPause() {
        compassModeInteractor.onPause();
    }

    //region MapFrament events handling
    private boolean isMapReady = false;

    private LatLng currentLocationForAPI;

    /**
     * Sets the flag first, so a showParkHistory call made from here is shown at once instead of
     * being buffered again.
     */
    void onMapReady() {
        isMapReady = true;

        LatLng lastGpsPosition = this.locationApi.getGpsPosition();
        // The last known GPS fix is pushed to the fragment before any camera move, so the position
        // marker is present from the start.
        this.fragment().reportNewGPSPosition(lastGpsPosition);
        // Stays in Parked state (if its possible)
        if (this.parkApi.isParked()) {
            this.moveCameraParked(this.parkApi.getParkModel().getLocationParked(), true);
            this.setParkedPin(this.parkApi.getParkModel());
        } else {
            this.moveCameraCenterWhenMapIsReady(lastGpsPosition);
        }

        // Replayed after the parked/GPS camera move, so a pending history position wins the final
        // camera placement; clearing the field makes it show only once.
        if (this.delayedShowParkHistoryEvent != null) {
            this.showParkHistory(this.delayedShowParkHistoryEvent);
            this.delayedShowParkHistoryEvent = null;
        }


    }

    private void moveCameraToParkedPosition() {
        // Does nothing when no car is parked.
        if (this.parkApi.isParked()) {

            LatLng alarmLocation = this.parkApi.getParkModel().getLocationParked();
            this.moveCameraParked(alarmLocation, true);
            this.setParkedPin(this.parkApi.getParkModel());
        }

    }

    /**
     * An unknown uid does nothing. If uid 7 is already selected, tapping 7 again leaves everything
     * as is, while tapping 9 selects it and opens DETAIL.
     */
    void priceIconClicked(int uid) {
        SpaceGroupInterface spaceGroupModel = this.dataApi.getSpaceGroup(uid);
        if (spaceGroupModel != null) {
            // Don't generate ACTION when clicked on a selected icon
            if (this.dataApi.getMapViewModel().getUidSelected() == null || !this.dataApi.getMapViewModel().getUidSelected().equals(spaceGroupModel.getUid())) {
                this.dataApi.getMapViewModel().setSpaceGroupSelected(spaceGroupModel);
                this.mainActivity.navigator.executeAction(MapViewModel.DETAIL);

                Map detailTags = new HashMap();
                detailTags.put("location", spaceGroupModel.getUniquePos().latitude + "," + spaceGroupModel.getUniquePos().longitude);
                detailTags.put("availability", spaceGroupModel.getAvailability());
            }
        }
    }

    /**
     * Taps are ignored while in SETTING_PARKING mode. The runtime type picks the screen:
     * OffStreetParkedge_v3 opens GARAGE_DETAIL and OffStreet_v3 opens DETAIL.
     */
    void garageIconClicked(int uid) {
        SpaceGroupInterface spaceGroupModel = this.dataApi.getSpaceGroup(uid);
        if (spaceGroupModel != null && this.dataApi.getMapViewModel().getMapScreenMode() != MapViewModel.SETTING_PARKING) {

            if (spaceGroupModel instanceof OffStreetParkedge_v3) {
                this.dataApi.getMapViewModel().setSpaceGroupSelected(spaceGroupModel);
                this.mainActivity.navigator.executeAction(MapViewModel.GARAGE_DETAIL);
            }

            if (spaceGroupModel instanceof OffStreet_v3) {
                this.dataApi.getMapViewModel().setSpaceGroupSelected(spaceGroupModel);
                this.mainActivity.navigator.executeAction(MapViewModel.DETAIL);
            }
        }
    }

    void onDismissParkingClick() {
        this.parkApi.dismissParking(true);
    }

    /**
     * The route from the current GPS fix to the parked car is requested before the navigator
     * switches to ROUTE.
     */
    void onWalkToCarClick() {
        this.routerApi.calculateRoute(new RouteRequestModel(
                this.locationApi.getGpsPosition(),
                this.parkApi.getParkModel()));
        this.mainActivity.navigator.executeAction(MapViewModel.ROUTE);

    }

    public void showParkHistory(ParkingStateModel state) {
        // A null state is ignored.
        if (state == null) {
            return;
        }

        // The map is not ready yet: keep the event and show it from onMapReady()
        if (!this.isMapReady) {
            this.delayedShowParkHistoryEvent = state;
            return;
        }

        // Converts the SDK parking location into a Google LatLng for the camera and the pin.
        LatLng parkPosition = new LatLng(state.getParkingLocation().getLatitude(),
                state.getParkingLocation().getLongitude());
        moveCameraForParkHistory(parkPosition);
        // The pin title reads "Parked on " followed by the formatted time of the state, with an
        // empty detail.
        this.fragment().setSearchPin(parkPosition, "Parked on " + Utils.getFormattedTimeForDisplay(state.getStateTimestamp()), "", this.fragment().ANNOTATION_BLUE());

    }

    //endregion
    //region Action and ViewState change handled by the present/organizer

    public LatLng getMapCenter() {
        return this.fragment().getMapCenter();
    }

    private void turnOffCompassAndCenterMode() {
        this.turnOffCompassMode();
        this.mapPositionInteractor.turnOffCenterMode();
    }

    public void draw() {
        // Drawing is skipped while the interactor reports the camera as moving.
        if (!mapPositionInteractor.isMoving()) {
            this.fragment().drawSpaceGroupOnMap(this.dataApi.getMapViewModel().getFilter(), false);
        }
    }

    void onFinishedDrawing() {
        // As in draw(), the refresh waits until the camera has stopped moving.
        if (!mapPositionInteractor.isMoving()) {
            this.fragment().refreshMap();
        }
    }

    public void reportNewGPSPosition(LatLng latLng) {
        this.fragment().reportNewGPSPosition(latLng);
        Logger.v("bug104", "reportNewGPSPosition");
        // Only in follow mode does the camera track the fix and the guidance API get called.
        if (this.mapPositionInteractor.isFollowModeOn()) {
            Logger.v("bug104", "reportNewGPSPosition - is follow mode on");
            this.mapPositionInteractor.moveCamera(latLng, getZoom(), 100, false, false, false, false, null);
            // Call the guidance API again only after moving more than 15 meters
            if (this.currentLocationForAPI == null ||
                    Utils.distanceInMeters(this.currentLocationForAPI,
                            latLng) > 15) {
                this.currentLocationForAPI = latLng;
                this.guidanceApi.callApiNowForCenter(latLng);
            }

        }

    }

    public void moveCameraAfterPermissionGranted(LatLng latlng) {
        // Uses the same arguments as moveCameraCenterWhenMapIsReady, at block zoom.
        this.mapPositionInteractor.moveCamera(latlng, BLOCK_ZOOM_LEVEL, 1, false, true, true, true, true);
    }

    public void moveCameraCenterWhenMapIsReady(LatLng latlng) {
        this.mapPositionInteractor.moveCamera(latlng, BLOCK_ZOOM_LEVEL, 1, false, true, true, true, true);
    }


    public void moveCameraParked(LatLng latlng, boolean state) {
        this.mapPositionInteractor.moveCamera(latlng, BLOCK_ZOOM_LEVEL,
                state ? 1 : 300
                , true, true, true, true, false);
    }

    public void moveCameraSearchResult(LatLng latlng) {
        this.mapPositionInteractor.moveCamera(latlng, BLOCK_ZOOM_LEVEL, 300, true, true, true, true, false);
    }

    public void moveCameraForParkHistory(LatLng latlng) {
        this.mapPositionInteractor.moveCamera(latlng, BLOCK_ZOOM_LEVEL, 300, true, true, true, true, false);
    }

    public void moveCameraWithOffSetForGarage(LatLng latLng, float offset_meter, float offset_angle) {
        // The offset is added straight to the coordinates along the angle: 0 degrees shifts only
        // latitude by offset_meter, and 90 degrees shifts only longitude.
        latLng = new LatLng(latLng.latitude + offset_meter * Math.cos(Math.toRadians(offset_angle)),
                latLng.longitude + offset_meter * Math.sin(Math.toRadians(offset_angle)));
        // Unlike the other camera moves, this one keeps the current zoom.
        this.mapPositionInteractor.moveCamera(latLng, this.getZoom(), 300, true, true, false, true, false);
    }

    public void moveCameraWithMargin(LatLng topLeft, LatLng bottomRight, int margin) {
        this.mapPositionInteractor.turnOffCenterMode();
        this.fragment().moveCameraWithMargin(topLeft, bottomRight, margin);
    }

    public void changeMode2d3d(boolean state) {
        this.fragment().changeMode2d3d(state);
    }

    public void centerButtonClick() {
        this.mapPositionInteractor.centerButtonClick();
    }

    //endregion
    //region Map state

    public LatLngBounds getAreaOnMap() {
        return this.fragment().getAreaOnMap();
    }

    /**
     * Returns null when the fragment has no visible area. The half-width delta is the degree
     * distance from the center to the NE corner, times sqrt(2). For center (0,0) and NE
     * (0.003,0.004), delta is 0.005·1.414 ≈ 0.00707, which gives a square from -0.00707 to
     * 0.00707.
     */
    public LatLngBounds getAreaOnMapExtended() {
        LatLngBounds screenArea = this.getAreaOnMap();
        if (screenArea == null) return null;
        LatLng pos;
        pos = screenArea.getCenter();
        double delta = Math.sqrt(Math.pow(pos.latitude - screenArea.northeast.latitude, 2) + Math.pow(pos.longitude - screenArea.northeast.longitude, 2));

        delta *= Math.sqrt(2);

        screenArea = new LatLngBounds(
                new LatLng(pos.latitude - delta, pos.longitude - delta),
                new LatLng(pos.latitude + delta, pos.longitude + delta)
        );

        // Limit the area to a diagonal of 3300 meters
        float distanceInMeters = Utils.distanceInMeters(screenArea.northeast, screenArea.southwest);
        // If distanceInMeters reports 6600 m, delta is halved and the diagonal drops to about 3300
        // m.
        if (distanceInMeters > 3300.0F) {
            delta = (3300.0F / distanceInMeters) * delta;
            screenArea = new LatLngBounds(
                    new LatLng(pos.latitude - delta, pos.longitude - delta),
                    new LatLng(pos.latitude + delta, pos.longitude + delta)
            );
        }

        // Each side is pushed out by the full width or height of the square, so the result has the
        // same center and three times the size: ±0.00707 becomes ±0.02121.
        Double westLng = screenArea.southwest.longitude - Math.abs(screenArea.southwest.longitude - screenArea.northeast.longitude);
        Double northLat = screenArea.northeast.latitude + Math.abs(screenArea.southwest.latitude - screenArea.northeast.latitude);
        Double eastLng = screenArea.northeast.longitude + Math.abs(screenArea.southwest.longitude - screenArea.northeast.longitude);
        Double southLat = screenArea.southwest.latitude - Math.abs(screenArea.southwest.latitude - screenArea.northeast.latitude);

        return new LatLngBounds(new LatLng(southLat, westLng), new LatLng(northLat, eastLng));
    }

    // ** Zoom
    public static final float CITY_ZOOM_LEVEL = 12;
    /**
     * The default zoom for most camera moves, and the fallback for getZoom.
     */
    public static final float BLOCK_ZOOM_LEVEL = 17;
    public static final float TEXT_SEARCH_ZOOM_LEVEL = 13;

    /**
     * Falls back to BLOCK_ZOOM_LEVEL when there is no fragment or it has no zoom yet.
     */
    public float getZoom() {
        float zoom = BLOCK_ZOOM_LEVEL;
        if (this.fragment() != null && this.fragment().getZoom() != null) {
            zoom = this.fragment().getZoom();
        }
        return zoom;
    }

    /**
     * Returns 0 when there is no fragment.
     */
    public float getAngle() {
        float angle = 0;
        if (this.fragment() != null) {
            angle = this.fragment().getAngle();
        }
        return angle;
    }
    //endregion

    //region Pin - Parked, Search, Dest

    public void reportNewOrientation(double degree) {
    }

    public void setParkedPin(ParkModel parkModel) {
        this.fragment().setParkedPin(parkModel.getLocationParked(), parkModel.getTimeParkedFormatted());
    }

    public void cleanParkedPin() {
        this.fragment().cleanParkedPin();
    }

    public void setSearchPin(SearchResultModel searchResultModel) {
        this.fragment().setSearchPin(searchResultModel.getLocation(),
                searchResultModel.getName(),
                searchResultModel.getDetail(), this.fragment().ANNOTATION_BLUE());
    }

    public void setDestPin(LatLng latLng) {
        this.fragment().setDestPin(latLng, "", "", this.fragment().ANNOTATION_BLUE());
    }

    public void cleanSearchPins() {
        this.fragment().cleanSearchPins();
    }

    public void cleanDestPin() {
        this.fragment().cleanDestPin();
    }

    public void centerNavigation() {
        // Has the same effect as setNavigating(true).
        this.fragment().setNavigating(true);
    }

    public void setNavigating(boolean isNavigating) {
        this.fragment().setNavigating(isNavigating);
    }

    public boolean isNavigating() {
        return this.fragment().isNavigating();
    }

    //endregion
    //region Height / padding

    int getToolbarHeight() {
        return this.mainActivity.toolbarPresenter.getToolbarHeight();
    }

    //endregion
    //region Lifecycle

    void onDestroyMap() {
        // After this call, showParkHistory buffers its state again until the next onMapReady.
        this.isMapReady = false;

    }

    //endregion
    //region Helpers

    public MapFragment getFragment() {
        return this.fragment();
    }

    /**
     * Looks the fragment up by R.id.maps_map the first time and caches it. While the result is
     * null, whether the fragment is not found or the lookup throws, each call tries again and
     * returns null.
     */
    MapFragment fragment() {
        if (this.fragment == null) {
            try {
                this.fragment = (MapFragment) this.mainActivity
                        .getFragmentManager().findFragmentById(
                                R.id.maps_map);
            } catch (Exception ex) {
            }
        }
        return this.fragment;
    }

    private MapFragment fragment;

    //endregion


    public void onActionPan() {
        // A pan also turns compass mode off before the interactor is told.
        this.turnOffCompassMode();
        this.mapPositionInteractor.onActionPan();
    }

    // for mapPresenter position --------------------------------------------------
    MapPositionInteractor getMapPositionInteractor() {
        // Lets MapSurfaceListener forward raw touch and region events to the interactor.
        return this.mapPositionInteractor;
    }

    // for mapPresenter compass --------------------------------------------------

    public void turnOnCompassMode() {
        this.compassModeInteractor.turnOnCompassMode();
    }

    public void turnOffCompassMode() {
        this.compassModeInteractor.turnOffCompassMode();
    }


    public boolean isCompassModeOn() {
        return this.compassModeInteractor.isCompassModeOn();
    }
}
