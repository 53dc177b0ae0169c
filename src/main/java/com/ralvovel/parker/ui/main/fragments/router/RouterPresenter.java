/*
 * Drives the route panel from navigator state changes. The constructor shows the fragment the
 * first time the navigator enters ROUTE. Entering ROUTE fills the panel from the current route
 * request and shows the calculating state. A missing detail is filled by reverse geocoding, then
 * the first router result shows distance and time and frames the camera. Leaving ROUTE collapses
 * the panel and, unless the next state is NAVIGATION, clears the destination pin, the route and
 * the selections. Walking routes and the start button both reach startNavigation.
 */
package com.ralvovel.parker.ui.main.fragments.router;

import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApi;
import com.ralvovel.parker.router.RouteMode;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BasePresenter;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import java.util.HashMap;
import java.util.Map;

public class RouterPresenter extends BasePresenter<RouterFragment, RouterFragmentInterface> {
    private final DataApi dataApi;
    private final RouterApiInterface routerApi;
    private final PreferencesApi preferencesApi;
    private final ParkerAnalytics parkerAnalytics;
    private final ReverseGeocoderApi reverseGeocoderApi;

    private double calculatedDistance = 0;

    public RouterPresenter(
            MainActivity mainActivity,
            DataApi dataApi,
            RouterApiInterface routerApi,
            PreferencesApi preferencesApi,
            ParkerAnalytics parkerAnalytics,
            ReverseGeocoderApi reverseGeocoderApi)
    {
        // Registers RouterFragment for the router container, and also passes
        // RouterFragmentAdapter, the no-op implementation of the same interface.
        super(mainActivity, R.id.maps_router_container, RouterFragment.class, RouterFragmentAdapter.class);
        this.dataApi = dataApi;
        this.routerApi = routerApi;
        this.preferencesApi = preferencesApi;
        this.parkerAnalytics = parkerAnalytics;
        this.reverseGeocoderApi = reverseGeocoderApi;

        // take(1) limits this to the first entry into ROUTE, and bindToLifecycle ends the
        // subscription with the activity's lifecycle.
        mainActivity.navigator
            .navigatorActionObservable()
            .compose(mainActivity.bindToLifecycle())
            .filter(action -> action.getAfter() == MapViewModel.ROUTE)
            .take(1)
            .subscribe(action -> show());
    }

    @Override
    protected void onFragmentResume(boolean animate) {
        super.onFragmentResume(animate);

        // Subscribes on every resume; the animate value captured here is used for showRouteLayout.
        mainActivity.navigator
            .navigatorActionObservable()
            .compose(mainActivity.bindToLifecycle())
            .subscribe(action -> {
                if (action.getAfter() == MapViewModel.ROUTE) {

                    // The name and detail show at once, while the distance and time texts stay
                    // empty until the route result arrives.
                    fragment().setRouteModel(
                        new RouterFragmentModel(
                            routerApi.getRouteRequestModel(),
                            preferencesApi.isMiles()));
                    mainActivity.toolbarPresenter.setSearchText(
                        routerApi.getRouteRequestModel().getName());
                    fragment().showRouteLayout(animate, routerApi.getRouteRequestModel().isWalking());
                    fragment().setProgressBarVisible(true);

                    // If the request has no detail string, reverse geocode the origin for one
                    if (routerApi.getRouteRequestModel().getDetail() == null) {
                        reverseGeocoderApi.reverseGeo(
                            routerApi.getRouteRequestModel().getOrigin(),
                            (finalAddress) -> {
                                // The address is written into both the request and the fragment's
                                // stored model, so a model rebuilt later from this request also
                                // carries it.
                                routerApi.getRouteRequestModel().setDetail(finalAddress.getAddressLine(0));
                                fragment().setRouteModel(
                                    fragment().getRouterFragmentModel().setDetail(finalAddress.getAddressLine(0)));
                            });
                    }

                    // take(1) handles only the next route result. On error, only the calculating
                    // state is cleared, and the panel keeps the request texts.
                    routerApi.getObservable()
                        .take(1)
                        .subscribe(
                            routerModel -> {
                                fragment().setRouteModel(new RouterFragmentModel(routerModel, preferencesApi.isMiles()));
                                fragment().setProgressBarVisible(false);
                                // The camera frames both origin and destination, with the panel's
                                // height as margin so the panel does not cover the route.
                                mainActivity.mapPresenter.moveCameraWithMargin(
                                    routerModel.getRouteRequestModel().topLeft(),
                                    routerModel.getRouteRequestModel().bottomRight(),
                                    fragment().getHeight());
                                // A walking route skips the start button and goes straight into
                                // navigation.
                                if (routerModel.getRouteRequestModel().isWalking()) {
                                    startNavigation(true);
                                }
                            },
                            error -> {
                                fragment().setProgressBarVisible(false);
                            });

                } else if (action.getBefore() == MapViewModel.ROUTE) {
                    // Leaving ROUTE redraws the map and collapses the panel, whatever the next
                    // state is.
                    mainActivity.mapPresenter.draw();
                    fragment().hideRouteLayout(true);

                    // Going on to NAVIGATION keeps the pin, route and selections; any other next
                    // state discards them.
                    if (action.getAfter() != MapViewModel.NAVIGATION) {
                        mainActivity.mapPresenter.cleanDestPin();
                        routerApi.cancelRoute();
                        dataApi.getMapViewModel().setSearchResultSelected(null);
                        dataApi.getMapViewModel().setSpaceGroupSelected(null);
                    }
                }
            });
    }

    private void startNavigation(Boolean walking) {
        // Does nothing unless routerApi reports the route as prepared.
        if (routerApi.isRoutePrepared()) {

            Map<String, String> additionalData = new HashMap<>();
            additionalData.put("distanceFromDestination", String.valueOf(calculatedDistance));

            // Enter Navigation Mode
            mainActivity.navigator.executeAction(MapViewModel.NAVIGATION);
            fragment().hideRouteLayout(true);
            mainActivity.mapPresenter.changeMode2d3d(true);

            routerApi.setRouterPresenter(this);
            routerApi.setRouteMode(RouteMode.NAVIGATING_TO_INITIAL_DEST);
            routerApi.launchRouteCalculated(mainActivity.navigationPresenter, walking);
      }
    }

    /**
     * Navigation started from the button always runs in non-walking mode, even for a walking
     * request.
     */
    void onStartNavigatonClick() {
      startNavigation(false);
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }
}
