/*
 * Presenter for the navigation panel and listener for routing events. It registers itself with the
 * router, reacts to navigator state changes by showing, expanding or collapsing the panel and
 * cancelling the route, and forwards each Advice to the panel and the bottom presenter. Cancel and
 * arrival both reset the map: back to the initial state, not navigating, no simulation, no pins.
 * The mute button flips a stored preference that the panel icon and the router's speech follow.
 */
package com.ralvovel.parker.ui.main.fragments.navigation;

import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.Advice;
import com.ralvovel.parker.router.NavigationListener;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BasePresenter;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import org.jetbrains.annotations.NotNull;

public class NavigationPresenter extends BasePresenter<NavigationFragment, NavigationFragmentInterface> implements NavigationListener {

    private final RouterApiInterface routerApi;
    private final LocationApi locationApi;
    private final ParkerAnalytics parkerAnalytics;
    private final DataApi dataApi;
    private final PreferencesApi preferencesApi;
    private final GuidanceApi guidanceApi;

    public NavigationPresenter(MainActivity mainActivity,
                               RouterApiInterface routerApi,
                               PreferencesApi preferencesApi,
                               ParkerAnalytics parkerAnalytics,
                               LocationApi locationApi,
                               GuidanceApi guidanceApi,
                               DataApi dataApi) {

        // The adapter class is given next to the fragment class, so fragment() can return an
        // object on which calls do nothing.
        super(mainActivity, R.id.maps_navigation_container, NavigationFragment.class,
                NavigationFragmentAdapter.class);

        this.routerApi = routerApi;
        this.parkerAnalytics = parkerAnalytics;
        this.preferencesApi = preferencesApi;
        this.locationApi = locationApi;
        this.guidanceApi = guidanceApi;
        this.dataApi = dataApi;

        // From here on routing events arrive through the NavigationListener methods below.
        this.routerApi.setListener(this);

        // Only the first change into NAVIGATION calls show(); take(1) ends the subscription, and
        // the lifecycle binding ends it early if the activity goes away first.
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .filter(action -> action.getAfter() == MapViewModel.NAVIGATION)
                .take(1)
                .subscribe(action -> show());

    }

    @Override
    public void onFragmentResume(boolean animate) {
        super.onFragmentResume(animate);

        // Each resume subscribes again for the activity's lifetime; entering NAVIGATION refreshes
        // the mute icon and expands the panel, and leaving NAVIGATION collapses it and cancels the
        // route.
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(action -> {
                    if (action.getAfter() == MapViewModel.NAVIGATION) {
                        fragment().setMuteFabImage(preferencesApi.isVoiceGuidanceOn());
                        fragment().showNavigationLayout(true);
                    } else if (action.getBefore() == MapViewModel.NAVIGATION) {
                        fragment().hideNavigationLayout(true);
                        routerApi.cancelNavigation();
                    }
                });
    }

    public void setAdvice(@NotNull Advice advice) {
        fragment().setAdvice(advice, preferencesApi.isMiles());
    }

    void onMuteFabClick() {
        // Toggles the stored flag and re-reads it: on becomes off, the icon turns silent and
        // speech is muted; off becomes on and only the icon changes, with no unmute call here.
        preferencesApi.setVoiceGuidanceOn(!preferencesApi.isVoiceGuidanceOn());
        fragment().setMuteFabImage(preferencesApi.isVoiceGuidanceOn());
        if (!preferencesApi.isVoiceGuidanceOn()) {
            this.routerApi.muteTTS();
        }
    }

    // NavigationListener

    @Override
    public void onNavigationCanceled() {
        // The same reset as onDestinationReached: initial map state, navigation off, GPS
        // simulation off, search and destination pins removed.
        mainActivity.navigator.executeAction(MapViewModel.INITIAL);
        mainActivity.mapPresenter.setNavigating(false);
        locationApi.setSimulating(false);

        mainActivity.mapPresenter.cleanSearchPins();
        mainActivity.mapPresenter.cleanDestPin();

    }

    @Override
    public void onDestinationReached() {
        mainActivity.navigator.executeAction(MapViewModel.INITIAL);
        mainActivity.mapPresenter.setNavigating(false);
        locationApi.setSimulating(false);

        mainActivity.mapPresenter.cleanSearchPins();
        mainActivity.mapPresenter.cleanDestPin();
    }

    @Override
    public void onUpdateNavigationState(Advice advice, boolean update) {
        // When navigating and the router marks this as an update, the simulated GPS position is
        // moved to the current map centre.
        if (mainActivity.mapPresenter.isNavigating() && update) {
            locationApi.setSimulatedGpsPosition(mainActivity.mapPresenter.getMapCenter());
        }
        if (advice != null) {
            mainActivity.navigationPresenter.setAdvice(advice);
        }
        // The bottom presenter gets the advice even when it is null, unlike the panel above.
        mainActivity.navigationBottomPresenter.setAdvice(advice);
    }

    @Override
    public void onInsideRadius() {
        // On entering the destination radius, guidance is requested right away for the route's
        // destination.
        guidanceApi.callApiNowForCenter(routerApi.getRouteRequestModel().getDestination());
    }

    @Override
    public void onStartNavigation() {
        // Switching to NAVIGATION triggers the subscriptions above, which show and expand the
        // panel; the map is then put into its 3D mode.
        mainActivity.navigator.executeAction(MapViewModel.NAVIGATION);
        mainActivity.mapPresenter.changeMode2d3d(true);
    }
}
