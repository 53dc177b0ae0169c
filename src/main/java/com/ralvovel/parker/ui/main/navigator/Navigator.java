package com.ralvovel.parker.ui.main.navigator;

import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.main.fragments.parked.ParkedPresenter;

import java.util.ArrayDeque;
import java.util.Queue;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Owns the main screen mode. An action sets the mode at once through MainPresenter, then reaches
 * every presenter as a NavigatorAction(before, after). A new subscriber gets the latest action
 * first (LOADING to LOADING before initital), and an action run while another is being sent
 * waits until that one has reached everybody.
 */
public class Navigator {
    private final MainActivity mainActivity;
    private final BehaviorSubject<NavigatorAction> actions =
            BehaviorSubject.createDefault(new NavigatorAction(MapViewModel.LOADING, MapViewModel.LOADING));
    private final PublishSubject<Boolean> filter = PublishSubject.create();
    private final Queue<Integer> pending = new ArrayDeque<>();
    private boolean sending;

    public Navigator(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The first real state: from LOADING to the plain map.
     */
    public void initital() {
        mainActivity.mainPresenter.setMapScreenMode(MapViewModel.LOADING);
        executeAction(MapViewModel.INITIAL);
    }

    public void executeAction(int action) {
        pending.add(action);
        if (sending) {
            return;
        }
        sending = true;
        while (!pending.isEmpty()) {
            int before = mainActivity.mainPresenter.getMapScreenMode();
            int after = pending.poll();
            mainActivity.mainPresenter.setMapScreenMode(after);
            actions.onNext(new NavigatorAction(before, after));
        }
        sending = false;
    }

    /**
     * Opens (true) or closes (false) the filter settings; FilterPresenter does the layout work.
     */
    public void filterAction(boolean open) {
        filter.onNext(open);
    }

    public Observable<NavigatorAction> navigatorActionObservable() {
        return actions;
    }

    public Observable<Boolean> navigatorFilterObservable() {
        return filter;
    }

    /**
     * Closes the drawer, the filter or the expanded garage sheet first, returns from an alarm or
     * payment panel to the parked card and from any other screen to the plain map. Returns true
     * only on the plain map, where back leaves the activity.
     */
    public boolean onBackPressed() {
        int mode = mainActivity.mainPresenter.getMapScreenMode();
        if (mainActivity.toolbarPresenter.isDrawerOpen()) {
            mainActivity.toolbarPresenter.closeDrawer();
        } else if (mainActivity.filterPresenter.isFilterOpen()) {
            filterAction(false);
        } else if (mode == MapViewModel.GARAGE_DETAIL2) {
            mainActivity.garageDetailPresenter.collapse();
        } else if (ParkedPresenter.isAnyParkedScreen(mode) && mode != MapViewModel.PARKED) {
            executeAction(MapViewModel.PARKED);
        } else if (mode != MapViewModel.INITIAL) {
            executeAction(MapViewModel.INITIAL);
        } else {
            return true;
        }
        return false;
    }
}
