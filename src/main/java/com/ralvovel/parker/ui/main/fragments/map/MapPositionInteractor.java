/*
 * Tracks camera and follow-mode state between map gestures and the main activity's presenters. A
 * region change only sets a flag, and the next touch release consumes it to refresh the address,
 * redraw and optionally query the API. moveCamera stores whether to redraw, which
 * onMapRegionChangeEnded consumes once. isFollowModeOn records whether the map is centred on the
 * user: panning clears it, and the center button cycles it.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.router.RouteMode;
import com.ralvovel.parker.ui.main.MainActivity;

public class MapPositionInteractor {

    private boolean onMapRegionChanged = false;
    private boolean isFollowModeOn = false;

    private boolean shouldDrawAfterMoving;
    private MainActivity mainActivity;

    public MapPositionInteractor(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    private MapPresenter mapPresenter() {
        return mainActivity.mapPresenter;
    }

    void onMapActionDown() {}

    void onMapActionUp() {
        // Nothing happens on release unless the region changed since the last release, so a tap
        // without any movement causes no redraw.
        if (onMapRegionChanged) {
            onMapRegionChanged = false;
            if (mapPresenter().dataApi.getMapViewModel().getMapScreenMode() == MapViewModel.SETTING_PARKING) {

                mainActivity.addressPresenter.refreshAddress(mapPresenter().getMapCenter());
            }
            // Only outside route navigation does the release leave navigating and redraw, and with
            // auto refresh on it also asks the API about the extended visible area.
            if (mapPresenter().routerApi.getRouteMode() == RouteMode.NO_NAVIGATING) {
                mapPresenter().fragment().setNavigating(false);
                mapPresenter().draw();
                if (mapPresenter().preferencesApi.isAutoRefresh()) {
                    mapPresenter().guidanceApi.callApiNowForArea(true, mapPresenter().getAreaOnMapExtended());
                }
            }
        }
    }

    void onMapRegionChanged(LatLng center) {
        onMapRegionChanged = true;
    }

    void onMapRegionChangeEnded() {
        if (shouldDrawAfterMoving) {
            shouldDrawAfterMoving = false;
            mapPresenter().draw();
        }
    }

    void onActionPan() {
        // Any pan drops center mode. In navigation screen mode it also stops route following and
        // shows the center button; otherwise it only turns compass mode off.
        turnOffCenterMode();
        if (mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.NAVIGATION) {
            mapPresenter().fragment().setNavigating(false);
            mainActivity.navigationBottomPresenter.showCenterButton();
        } else {
            mapPresenter().fragment().turnOffCompassMode();
        }
    }

    void turnOffCenterMode() {
        isFollowModeOn = false;
        mainActivity.fabsPresenter.changeIconToNotCentered();
    }

    private void turnOnCenterMode() {
        isFollowModeOn = true;
        mainActivity.fabsPresenter.changeIconToCentered();
    }

    boolean isFollowModeOn() {
        return isFollowModeOn;
    }

    void onCompassModeStarted() {
        // Sets follow mode without changing the fab icon.
        isFollowModeOn = true;
    }

    void centerButtonClick() {
        // There are three states. When not following, the map centres on the user over 300 ms and
        // asks the API about the GPS position. When following without compass, compass mode is
        // turned on. When following with compass, compass mode is turned off and the icon goes
        // back to centred.
        if (isFollowModeOn) {
            if (mapPresenter().isCompassModeOn()) {
                mapPresenter().turnOffCompassMode();
                mainActivity.fabsPresenter.changeIconToCentered();
            } else {
                mapPresenter().turnOnCompassMode();
            }
        } else {
            turnOnCenterMode();
            mapPresenter().fragment().centerOnCurrentPosition(300);
            mapPresenter().guidanceApi.callApiNowForCenter(mapPresenter().locationApi.getGpsPosition());
        }
    }

    void moveCamera(LatLng newCenter,
                    float zoom,
                    int  duration,
                    boolean updateCountry,
                    boolean shouldDrawAfterMoving,
                    boolean shouldCallApi,
                    boolean shouldTurnOffCompass,
                    Boolean shouldCenter) {

        // A null shouldCenter leaves follow mode as it is.
        if (shouldCenter != null) {
            if (shouldCenter) {
                turnOnCenterMode();
            } else {
                turnOffCenterMode();
            }
        }
        if (shouldTurnOffCompass) {
            mapPresenter().turnOffCompassMode();
        }
        // The redraw is not done here but when the camera movement's region change ends.
        this.shouldDrawAfterMoving = shouldDrawAfterMoving;
        if (shouldCallApi) {
            mapPresenter().guidanceApi.callApiNowForCenter(newCenter);
        }
        mapPresenter().fragment().moveCamera(newCenter, zoom, duration);
    }

    boolean isMoving() {
        return false;
    }

    void checkCenterAfterBack() {

    }
}
