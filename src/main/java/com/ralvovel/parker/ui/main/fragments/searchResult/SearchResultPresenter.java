package com.ralvovel.parker.ui.main.fragments.searchResult;

import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.ui.main.BasePresenterStub;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;

/**
 * Shows the search result chosen in the list (screen mode 23): its pin, the camera on it and its
 * card, whose route button asks for a route to it (30).
 */
public class SearchResultPresenter extends BasePresenterStub<SearchResultFragment> {
    private final DataApi dataApi;
    private final PermissionApi permissionApi;
    private final ParkerAnalytics parkerAnalytics;
    private final RouterApiInterface routerApi;
    private final LocationApi locationApi;

    public SearchResultPresenter(MainActivity mainActivity, DataApi dataApi, PermissionApi permissionApi, ParkerAnalytics parkerAnalytics, RouterApiInterface routerApi, LocationApi locationApi) {
        super(mainActivity, R.id.maps_search_result_container, SearchResultFragment.class);
        this.dataApi = dataApi;
        this.permissionApi = permissionApi;
        this.parkerAnalytics = parkerAnalytics;
        this.routerApi = routerApi;
        this.locationApi = locationApi;

        // SearchListPresenter cleans the search pins on the same action 23 before this one pins
        // the result. The pin stays while routing to it.
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(action -> {
                    if (action.getAfter() == MapViewModel.SEARCH_RESULT) {
                        SearchResultModel searchResult = dataApi.getMapViewModel().getSearchResultSelected();
                        mainActivity.mapPresenter.setSearchPin(searchResult);
                        mainActivity.mapPresenter.moveCameraSearchResult(searchResult.getLocation());
                        fragment().setSearchResult(searchResult, mainActivity.searchListPresenter.getDistanceTo(searchResult.getLocation()));
                        fragment().showSearchResultLayout(true);
                    } else if (action.getBefore() == MapViewModel.SEARCH_RESULT) {
                        fragment().hideSearchResultLayout(true);
                        if (action.getAfter() != MapViewModel.ROUTE) {
                            mainActivity.mapPresenter.cleanSearchPins();
                        }
                    }
                });
    }

    /**
     * The route starts at the GPS position, so without fine location the user is asked for it
     * and no route is requested.
     */
    void onRouteClick() {
        if (permissionApi.checkFine()) {
            routerApi.calculateRoute(new RouteRequestModel(locationApi.getGpsPosition(), dataApi.getMapViewModel().getSearchResultSelected()));
            mainActivity.navigator.executeAction(MapViewModel.ROUTE);
        } else {
            permissionApi.askLocationPermission();
        }
    }
}
