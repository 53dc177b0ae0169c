/*
 * Contract for a router that calculates routes, by walking flag or from a RouteRequestModel, and
 * runs navigation. It publishes RouterModel updates through an RxJava Observable. Callers launch a
 * calculated route with a NavigationListener, and can query whether a route is prepared, along
 * with its request, mode and last advice.
 */
package com.ralvovel.parker.router;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;
import com.ralvovel.parker.ui.main.fragments.router.RouterPresenter;

import io.reactivex.Observable;

public interface RouterApiInterface {

    void calculateRoute(LatLng origin, LatLng destination, boolean walking);
    void calculateRoute(RouteRequestModel routeRequestModel);
    void cancelRoute();
    void muteTTS();
    void routeForParkingFound();
    void routeForParkingNotFound();

    void launchRouteCalculated(NavigationListener listener, Boolean walking);
    void cancelNavigation();
    Observable<RouterModel> getObservable();

    void setListener(NavigationListener listener);
    boolean isRoutePrepared();

    RouteRequestModel getRouteRequestModel();
    RouteMode getRouteMode();
    Advice getLastAdvice();

    void setRouteMode(RouteMode routeMode);

    void setRouterPresenter(RouterPresenter routerPresenter);
}
