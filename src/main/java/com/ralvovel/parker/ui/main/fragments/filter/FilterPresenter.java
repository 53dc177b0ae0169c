/*
 * Shows and hides the filter panel in answer to two navigator streams, one of map state changes
 * and one of filter open or close requests. It also stores each new FilterModel in the map view
 * model before redrawing the map. Opening and closing go through navigator.filterAction, so the
 * filter stream's subscription, not the click handler, changes the layouts and shadows.
 */
package com.ralvovel.parker.ui.main.fragments.filter;

import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.ui.main.BasePresenterStub;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

public class FilterPresenter extends BasePresenterStub<FilterFragment> {

    private DataApi dataApi;
    private ParkerAnalytics parkerAnalytics;

    public FilterPresenter(MainActivity mainActivity, DataApi dataApi, ParkerAnalytics parkerAnalytics) {
        super(mainActivity, R.id.maps_filter_container, FilterFragment.class);
        this.dataApi = dataApi;
        this.parkerAnalytics = parkerAnalytics;
        // LOADING targets are filtered out, and branch order matters. Leaving LOADING for INITIAL
        // only restores the control selections from the stored filter. Any other entry into
        // INITIAL, or any exit from SEARCH, resets to the initial look, and entering SEARCH hides
        // everything.
        mainActivity.navigator.navigatorActionObservable().compose(mainActivity.bindToLifecycle()).filter(navigatorAction -> navigatorAction.getAfter() != MapViewModel.LOADING).subscribe(navigatorAction -> {
            if(navigatorAction.getAfter() == MapViewModel.INITIAL && navigatorAction.getBefore() == MapViewModel.LOADING){
                fragment().setFilterFromModel(dataApi.getMapViewModel().getFilter());
            } else if(navigatorAction.getAfter() == MapViewModel.INITIAL || navigatorAction.getBefore() == MapViewModel.SEARCH){
                showInitial();
            } else if (navigatorAction.getAfter() == MapViewModel.SEARCH){
                hideAll();
            }
        });
        mainActivity.navigator.navigatorFilterObservable().compose(mainActivity.bindToLifecycle()).subscribe(value -> {
            if(value) {
                showFilterSettings();
            } else {
                showInitial();
            }
        });
    }

    /**
     * Toggles by asking the navigator, whose filter stream then calls showFilterSettings or
     * showInitial.
     */
    public void onFilterButtonClick() {
        if (fragment().isFilterExpanded()) {
            mainActivity.navigator.filterAction(false);
        } else {
            mainActivity.navigator.filterAction(true);
        }
    }

    public boolean isFilterOpen (){
        return fragment().isFilterExpanded();
    }

    /**
     * The model is stored first, so the stored filter is already the new one when draw runs.
     */
    void onFilterChanged(FilterModel filterModel) {
        dataApi.getMapViewModel().setFilter(filterModel);

        mainActivity.mapPresenter.draw();
    }

    private void showInitial() {
        fragment().hideFilterSettingsLayout(true);
        mainActivity.hideShadow1();
        mainActivity.toolbarPresenter.hideShadowForFilter2();
        // The collapsed label row stays visible only while the stored filter differs from the
        // default.
        if(dataApi.getMapViewModel().getFilter().isFilterLabelVisible()){
            fragment().showFilterLayout(true);
        } else {
            fragment().hideFilterLayout(true);
        }
    }

    private void showFilterSettings() {
        fragment().showFilterLayout(true);
        fragment().showFilterSettingsLayout(true);
        mainActivity.showShadowForFilter1();
        mainActivity.toolbarPresenter.showShadowForFilter2();
    }

    private void hideAll(){
        fragment().hideFilterLayout(true);
        fragment().hideFilterSettingsLayout(true);
        mainActivity.hideShadow1();
        mainActivity.toolbarPresenter.hideShadowForFilter2();
    }
}
