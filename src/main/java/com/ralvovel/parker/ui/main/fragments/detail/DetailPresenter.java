/*
 * Drives the detail panel from navigator actions and from the selected space group held in the map
 * view model. Entering DETAIL expands the panel and fills it through setDetail. Leaving DETAIL
 * collapses the panel and, unless the next mode is GARAGE_DETAIL, clears the selection and redraws
 * the map. A route tap becomes a route request plus ROUTE navigation, but only once fine location
 * permission is granted.
 */
package com.ralvovel.parker.ui.main.fragments.detail;

import com.ralvovel.parker.R;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.BasePresenterStub;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;

public class DetailPresenter extends BasePresenterStub<DetailFragment> {
    private final PreferencesApi preferencesApi;
    private final RouterApiInterface routerApi;
    private final LocationApi locationApi;
    private final DataApi dataApi;
    private final PermissionApi permissionApi;

    public DetailPresenter(MainActivity mainActivity, PreferencesApi preferencesApi, DataApi dataApi, PermissionApi permissionApi, LocationApi locationApi,
                           RouterApiInterface routerApi
    ) {
        // Gives the base presenter the container id and fragment class, and fragment() resolves
        // through them.
        super(mainActivity, R.id.maps_detail_container, DetailFragment.class);

        this.preferencesApi = preferencesApi;
        this.dataApi = dataApi;
        this.permissionApi = permissionApi;
        this.locationApi = locationApi;
        this.routerApi = routerApi;

        // bindToLifecycle ties the subscription to MainActivity's lifecycle, so the callback stops
        // with the activity.
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(action -> {
                    if(action.getAfter() == MapViewModel.DETAIL){
                        if(action.getBefore() == MapViewModel.DETAIL){
                            // A DETAIL-to-DETAIL action only collapses the panel. At full collapse
                            // the fragment's listener sees DETAIL still active, so it calls
                            // setDetail and re-expands, which refreshes the panel for a new
                            // selection.
                            fragment().hideDetailLayout(true);
                        } else {
                            fragment().showDetailLayout(true);
                            setDetail();
                        }
                    }
                    else if(action.getBefore() == MapViewModel.DETAIL) {
                        fragment().hideDetailLayout(true);
                        // Going to GARAGE_DETAIL keeps the selection. Any other target clears it
                        // and redraws the map without it.
                        if (action.getAfter() != MapViewModel.GARAGE_DETAIL) {
                            dataApi.getMapViewModel().setSpaceGroupSelected(null);
                            mainActivity.mapPresenter.draw();
                        }
                    }
                });
    }


    /**
     * A map touch in DETAIL mode navigates to INITIAL. The subscription above then handles this as
     * leaving DETAIL.
     */
    public void onMapActionDown() {
        if(mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.DETAIL) {
            mainActivity.navigator.executeAction(MapViewModel.INITIAL);
        }
    }

    void onRouteButtonClick() {
        // The request pairs the current GPS position with the selected group. Without fine
        // permission no route is requested and the mode stays the same; the user is asked for
        // permission instead.
        if(permissionApi.checkFine()) {
            routerApi.calculateRoute(new RouteRequestModel(locationApi.getGpsPosition(), dataApi.getMapViewModel().getSpaceGroupSelected()));
            mainActivity.navigator.executeAction(MapViewModel.ROUTE);
        }
        else
            permissionApi.askLocationPermission();
    }

    public void setDetail(){
        SpaceGroupInterface selectedSpaceGroup = dataApi.getMapViewModel().getSpaceGroupSelected();
        // With no selection nothing is updated, so the panel keeps its previous contents. The
        // distance is formatted in miles or not according to the preference.
        if(selectedSpaceGroup != null){
            fragment().setDistance(Utils.distanceInText(locationApi.getGpsPosition(), selectedSpaceGroup.getUniquePos(), preferencesApi.isMiles()));
            fragment().setSpaceGroup(selectedSpaceGroup);
            fragment().setBlockDetailsVisible(preferencesApi.isBlockDetailsVisible());
            mainActivity.mapPresenter.draw();
        }
    }
}
