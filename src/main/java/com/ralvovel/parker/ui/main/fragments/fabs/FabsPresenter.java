/*
 * Drives the floating action buttons over the map. A subscription on the navigator's action stream
 * shows or hides the center and park button layouts for each new map state, and most other public
 * methods pass icon, loading and park-button colour changes on to the fragment. Clicks come back
 * from the fragment and go onward: park goes to a navigator action chosen by parked state, center
 * goes to the map presenter once fine location permission is held, and refresh goes to the
 * guidance API for the extended map area. The subscription is tied to the activity lifecycle
 * through bindToLifecycle.
 */
package com.ralvovel.parker.ui.main.fragments.fabs;

import com.ralvovel.parker.R;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.ui.main.BasePresenterStub;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

public class FabsPresenter extends BasePresenterStub<FabsFragment> {

    private final PermissionApi permissionApi;
    private final ParkApi parkApi;
    private final PreferencesApi preferencesApi;
    private final GuidanceApi guidanceApi;

    public FabsPresenter(MainActivity mainActivity, ParkApi parkApi, PreferencesApi preferencesApi, PermissionApi permissionApi, InferenceApi inferenceApi, GuidanceApi guidanceApi) {
        super(mainActivity, R.id.maps_fab_container, FabsFragment.class);
        this.mainActivity = mainActivity;
        this.parkApi = parkApi;
        this.preferencesApi = preferencesApi;
        this.permissionApi = permissionApi;
        this.guidanceApi = guidanceApi;

        // Only the state being entered is checked. INITIAL shows both layouts, SETTING_PARKING
        // keeps center but hides park, and any other state except LOADING hides both, so a LOADING
        // step leaves the layouts as the previous state set them.
        mainActivity.navigator.navigatorActionObservable().compose(mainActivity.bindToLifecycle()).subscribe(navigatorAction -> {
            if (navigatorAction.getAfter() == MapViewModel.INITIAL) {
                fragment().showCenterFabLayout(true);
                fragment().showParkFabLayout(true);
            } else if(navigatorAction.getAfter() == MapViewModel.SETTING_PARKING){
                fragment().showCenterFabLayout(true);
                fragment().hideParkFabLayout(true);
            } else {
                if(navigatorAction.getAfter() != MapViewModel.LOADING){
                    fragment().hideCenterFabLayout(true);
                    fragment().hideParkFabLayout(true);
                }
            }
        });
    }

    /**
     * Preferences and park state are re-read on each call, so this can be invoked whenever they
     * may have changed; hiding passes false, so the refresh and test layouts vanish without
     * animation while showing animates.
     */
    public void updateButtons() {
        //refresh button
        if (preferencesApi.isRefreshButtonVisible()) {
            fragment().showRefreshFabLayout(true);
        } else {
            fragment().hideRefreshFabLayout(false);
        }

        //test button
        if (preferencesApi.isTestButtonVisible()) {
            fragment().showTestFabLayout(true);
        } else {
            fragment().hideTestFabLayout(false);
        }

        //park button
        fragment().setParkButton(parkApi.isParked());
    }

    public void changeIconToCompass() {
        fragment().changeIconToCompass();
    }

    public void changeIconToCentered() {
        fragment().changeIconToCentered();
    }

    public void changeIconToNotCentered() {
        fragment().changeIconToNotCentered();
    }

    public void setProgressBarStatus(boolean status) {
        if (status) {
            fragment().setLoading();
        } else {
            fragment().setNotLoading();
        }
    }

    public void changeParkBtnToGreen() {
        fragment().setParkButton(true);
    }

    public void changeParkBtnToWhite() {
        fragment().setParkButton(false);
    }

    /**
     * When already parked this goes to PARKED; otherwise it enters SETTING_PARKING, which the
     * constructor's subscription answers by hiding the park layout.
     */
    void parkFabClick() {
        if (parkApi.isParked()) {
            mainActivity.navigator.executeAction(MapViewModel.PARKED);
        } else {
            mainActivity.navigator.executeAction(MapViewModel.SETTING_PARKING);
        }
    }

    /**
     * Without fine location permission the request is started instead, and this click does not
     * center the map.
     */
    void onCenterButtonClick() {
        if (permissionApi.checkFine()) {
            mainActivity.mapPresenter.centerButtonClick();
        } else {
            permissionApi.askLocationPermission();
        }
    }

    /**
     * Requests data for the extended map area at once and switches the fragment to loading;
     * nothing in this method clears it, and setProgressBarStatus(false) is the shown way back.
     */
    void refreshButtonClick() {
        guidanceApi.callApiNowForArea(true, mainActivity.mapPresenter.getAreaOnMapExtended());
        fragment().setLoading();
    }

    void inferenceTest() {
    }
}
