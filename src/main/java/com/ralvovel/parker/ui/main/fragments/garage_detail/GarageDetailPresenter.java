/*
 * Drives the garage detail sheet and the map camera from navigator actions. The constructor
 * subscribes to navigator transitions for the activity's lifetime. Depending on the mode left and
 * the mode entered, it fills and shows the fragment, hides it, clears the selected garage or moves
 * the camera. Entering the expanded mode saves the camera centre and zoom and shifts the view so
 * the garage stays above the sheet; collapsing back restores that centre. The fragment reports
 * sheet expand and collapse events, which become navigator actions and come back through the same
 * subscription.
 */
package com.ralvovel.parker.ui.main.fragments.garage_detail;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.BasePresenterStub;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;

public class GarageDetailPresenter extends BasePresenterStub<GarageDetailFragment> {

    private final ParkerAnalytics parkerAnalytics;
    private final DataApi dataApi;
    private final PermissionApi permissionApi;
    private final RouterApiInterface routerApi;
    private final LocationApi locationApi;

    /**
     * Cleared whenever garage detail is entered from a mode other than GARAGE_DETAIL2, and set on
     * entering GARAGE_DETAIL2; centerOnOldPos does nothing while it is null.
     */
    private LatLng oldPos;
    private float oldZoom;

    public GarageDetailPresenter(MainActivity mainActivity, DataApi dataApi, ParkerAnalytics parkerAnalytics, PermissionApi permissionApi, RouterApiInterface routerApi, LocationApi locationApi) {
        super(mainActivity, R.id.maps_garage_detail_container, GarageDetailFragment.class);
        this.mainActivity = mainActivity;
        this.parkerAnalytics = parkerAnalytics;
        this.dataApi = dataApi;
        this.permissionApi = permissionApi;
        this.routerApi = routerApi;
        this.locationApi = locationApi;

        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(action -> {
                    // Covers a fresh entry into garage detail and a repeat entry from garage
                    // detail itself, such as picking another garage; a collapse from the expanded
                    // mode is handled by the next branch.
                    if (action.getAfter() == MapViewModel.GARAGE_DETAIL && action.getBefore() != MapViewModel.GARAGE_DETAIL2) {
                        SpaceGroupInterface spaceGroupSelected = dataApi.getMapViewModel().getSpaceGroupSelected();

                        oldPos = null;
                        mainActivity.mapPresenter.draw();

                        // On a repeat entry the layout is only hidden; once the collapse ends, the
                        // fragment's expansion listener calls setGarage and expands it again.
                        if(action.getBefore() == MapViewModel.GARAGE_DETAIL) {
                            fragment().hideLayout();
                        } else {
                            fragment().setSpaceGroup(spaceGroupSelected);
                            fragment().showDetailLayout();
                        }

                    } else if (action.getAfter() == MapViewModel.GARAGE_DETAIL && action.getBefore() == MapViewModel.GARAGE_DETAIL2) {
                            // The sheet went from expanded to collapsed, so the camera returns to
                            // where it was before expanding.
                            centerOnOldPos();
                            mainActivity.alarmPresenter.checkAlarm(true);
                            mainActivity.mapPresenter.draw();
                    } else if (action.getAfter() == MapViewModel.GARAGE_DETAIL2) {

                        mainActivity.alarmPresenter.checkAlarm(true);

                        oldPos = mainActivity.mapPresenter.getMapCenter();
                        oldZoom = mainActivity.mapPresenter.getZoom();
                        float oldAngle = mainActivity.mapPresenter.getAngle();

                        SpaceGroupInterface selectedGroup = dataApi.getMapViewModel().getSpaceGroupSelected();
                        LatLng garage = selectedGroup.getUniquePos();

                        // Offset the camera so the garage stays visible above the expanded sheet
                        LatLngBounds areaOnMap = mainActivity.mapPresenter.getAreaOnMap();
                        float pxHidden = mainActivity.getInPixels(250);

                        // Example: with a 2000 px window and 250 converted to 750 px, ratio =
                        // (2000 - 750) / 2000 = 0.625. A visible latitude span of 0.02 gives a
                        // half-span of 0.01 and an offset of 0.00625, which is passed negated to
                        // the camera move.
                        float ratio = (mainActivity.getWindowHeight() - pxHidden) / mainActivity.getWindowHeight();

                        double northDiff = areaOnMap.northeast.latitude - areaOnMap.southwest.latitude;
                        double latDiff = northDiff / 2d;
                        double latOffset = latDiff * ratio;

                        // Converts the double offset to the float that
                        // moveCameraWithOffSetForGarage takes.
                        float exactOffset = Float.parseFloat("" + latOffset);
                        mainActivity.mapPresenter.moveCameraWithOffSetForGarage(garage, -exactOffset, oldAngle);

                    } else if ((action.getBefore() == MapViewModel.GARAGE_DETAIL || action.getBefore() == MapViewModel.GARAGE_DETAIL2) &&
                            (action.getAfter() != MapViewModel.GARAGE_DETAIL && action.getAfter() != MapViewModel.GARAGE_DETAIL2)) {
                        // DETAIL and GARAGE_DETAIL_SIMPLE keep the selected garage; every other
                        // target mode drops it.
                        if(action.getAfter() != MapViewModel.DETAIL && action.getAfter() != MapViewModel.GARAGE_DETAIL_SIMPLE) {
                            dataApi.getMapViewModel().setSpaceGroupSelected(null);
                        }
                        centerOnOldPos();
                        mainActivity.alarmPresenter.checkAlarm(true);
                        fragment().hideLayout();
                        mainActivity.mapPresenter.draw();
                    }
                });
    }

    public boolean isTwoThirds() {
        return fragment().isTwoThirds();
    }

    /**
     * Touching the map in either garage mode goes to INITIAL, which reaches the leaving branch
     * above and closes the sheet.
     */
    public void onMapActionDown() {
        if(mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.GARAGE_DETAIL || mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.GARAGE_DETAIL2) {
            mainActivity.navigator.executeAction(MapViewModel.INITIAL);
        }
    }

    /**
     * Called by the fragment's sheet callback; the navigation it starts reaches the
     * GARAGE_DETAIL2-to-GARAGE_DETAIL branch in the constructor.
     */
    void onGarageDetailCollapsed() {
        mainActivity.navigator.executeAction(MapViewModel.GARAGE_DETAIL);
    }

    /**
     * The navigation it starts reaches the GARAGE_DETAIL2 branch, which saves the camera and
     * offsets it for the garage.
     */
    void onGarageDetailExpanded() {
        mainActivity.navigator.executeAction(MapViewModel.GARAGE_DETAIL2);
    }

    private void centerOnOldPos() {
        if(oldPos != null) {
            mainActivity.mapPresenter.moveCameraWithOffSetForGarage(oldPos, 0, 0);
        }
    }

    void onRouteClick() {
        // Without fine location permission no route is requested on this tap; the user is only
        // asked for the permission.
        if(permissionApi.checkFine()) {
            // Asks for a route from the current GPS position to the selected garage, then switches
            // the screen to route mode.
            RouteRequestModel model = new RouteRequestModel(locationApi.getGpsPosition(), dataApi.getMapViewModel().getSpaceGroupSelected());
            routerApi.calculateRoute(model);
            mainActivity.navigator.executeAction(MapViewModel.ROUTE);
        } else {
            permissionApi.askLocationPermission();
        }
    }

    public void collapse() {
        fragment().collapse();
    }

    /**
     * Called by the fragment's expansion listener to refill the sheet with the current selection
     * before it expands again.
     */
    public void setGarage() {
        fragment().setSpaceGroup(dataApi.getMapViewModel().getSpaceGroupSelected());
    }
}
