/*
 * Gives every RouterApiInterface method an empty body: void methods do nothing, object getters
 * return null and isRoutePrepared returns false. A subclass can override only the methods it uses.
 */
package com.ralvovel.parker.router;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;
import com.ralvovel.parker.ui.main.fragments.router.RouterPresenter;

import io.reactivex.Observable;

public class RouterApiInterfaceAdaptor implements RouterApiInterface {
    @Override
    public void calculateRoute(LatLng origin, LatLng destination, boolean walking) {

    }

    @Override
    public void calculateRoute(RouteRequestModel routeRequestModel) {

    }

    @Override
    public void cancelRoute() {

    }

    @Override
    public void muteTTS() {

    }

    @Override
    public void routeForParkingFound() {

    }

    @Override
    public void routeForParkingNotFound() {

    }


    @Override
    public void launchRouteCalculated(NavigationListener listener,
                                      Boolean walking) {

    }

    @Override
    public void cancelNavigation() {

    }

    /**
     * No observable is created; a caller receives null and must not subscribe to it.
     */
    @Override
    public Observable<RouterModel> getObservable() {
        return null;
    }

    @Override
    public void setListener(NavigationListener listener) {

    }


    /**
     * Always reports that no route is prepared.
     */
    @Override
    public boolean isRoutePrepared() {
        return false;
    }

    @Override
    public RouteRequestModel getRouteRequestModel() {
        return null;
    }

    @Override
    public RouteMode getRouteMode() {
        return null;
    }

    /**
     * Null here means no advice has been produced.
     */
    @Override
    public Advice getLastAdvice() {
        return null;
    }

    @Override
    public void setRouteMode(RouteMode routeMode) {

    }

    @Override
    public void setRouterPresenter(RouterPresenter routerPresenter) {

    }
}
