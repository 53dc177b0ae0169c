/*
 * Connects navigator state and routing advice to the bottom bar. BasePresenter receives the
 * container id, the fragment class and the no-op adapter class. The constructor shows the fragment
 * the first time the navigator moves into NAVIGATION. Each fragment resume subscribes to navigator
 * actions to expand or collapse the bar. Advice and button calls go through fragment(), and
 * cancelNavigation resets the navigator.
 */
package com.ralvovel.parker.ui.main.fragments.navigationBottom;

import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.Advice;
import com.ralvovel.parker.router.RouteMode;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BasePresenter;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import java.util.HashMap;
import java.util.Map;

public class NavigationBottomPresenter extends BasePresenter<NavigationBottomFragment, NavigationBottomFragmentInterface> {

    private final PreferencesApi preferencesApi;
    private final RouterApiInterface routerApi;
    private final ParkerAnalytics parkerAnalytics;

    public NavigationBottomPresenter(MainActivity mainActivity,
                                     PreferencesApi preferencesApi,
                                     RouterApiInterface routerApi,
                                     ParkerAnalytics parkerAnalytics) {
        super(mainActivity,
                R.id.maps_navigation_bottom_container,
                NavigationBottomFragment.class,
                NavigationBottomFragmentAdapter.class);

        // Assigned here even though mainActivity was already passed to super.
        this.mainActivity = mainActivity;
        this.preferencesApi = preferencesApi;
        this.routerApi = routerApi;
        this.parkerAnalytics = parkerAnalytics;

        // Show the fragment the first time the navigator enters state 40
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .filter(action -> action.getAfter() == MapViewModel.NAVIGATION)
                .take(1L)
                .subscribe(action -> this.show());
    }

    /**
     * The resume subscription uses the animate value passed to this call only for expanding;
     * collapsing is always animated.
     */
    @Override
    public void onFragmentResume(boolean animate) {
        super.onFragmentResume(animate);

        // bindToLifecycle ties the stream to the activity lifecycle, not to the fragment.
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(action -> {
                    // An action whose before and after are both NAVIGATION takes this branch and
                    // expands. Example: before NAVIGATION, after INITIAL skips it, collapses the
                    // bar and hides the center button.
                    if (action.getAfter() == MapViewModel.NAVIGATION) {
                        fragment().showNavigationBottomLayout(animate);
                    } else if (action.getBefore() == MapViewModel.NAVIGATION) {
                        fragment().hideNavigationBottomLayout(true);
                        fragment().hideCenterButton();
                    }
                });
    }

    public void setAdvice(Advice advice) {
        // isMiles is read on each advice, so a changed preference applies from the next advice on.
        fragment().setAdvice(advice, preferencesApi.isMiles());
    }

    public void showCenterButton() {
        fragment().showCenterButton();
    }

    public void cancelNavigation() {
        // If the navigator then reports leaving NAVIGATION, the resume subscription collapses the
        // bar and hides the center button.
        mainActivity.navigator.executeAction(MapViewModel.INITIAL);
        Map<String, String> params = new HashMap<>();
        // With no last advice, the distance key is left out instead of failing on null.
        if (routerApi.getLastAdvice() != null) {
            params.put("distanceFromDestination", routerApi.getLastAdvice().getDistance().toString());
        }
        // Only RouteMode.NAVIGATING_TO_BEST_PARKING yields "true"; every other mode, including
        // null, yields "false".
        params.put("isDirectingToParking", routerApi.getRouteMode() == RouteMode.NAVIGATING_TO_BEST_PARKING ? "true" : "false");
    }
}
