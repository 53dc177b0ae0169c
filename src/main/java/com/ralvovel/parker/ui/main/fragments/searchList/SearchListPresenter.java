/*
 * Runs the search panel: it shows the panel full, half or hidden as the navigator moves into or
 * out of the search modes, and runs text queries around the map center. Each query's results are
 * merged with up to two matching history entries, history first, and pushed into the shared
 * adapter. A click on a result stores it in the search history and navigates to the result mode;
 * the multiple-result action pins nearby results and frames the camera around them. searchString
 * and searchList hold the last query and its results between calls, and both subscriptions are
 * cancelled when the activity pauses.
 */
package com.ralvovel.parker.ui.main.fragments.searchList;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.R;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.search.SearchAdapter;
import com.ralvovel.parker.search.SearchApiInterface;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.search.hereSearch.SearchApiHere;
import com.ralvovel.parker.ui.main.BasePresenterStub;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SearchListPresenter extends BasePresenterStub<SearchListFragment> {

    private final DataApi dataApi;
    private final SearchApiInterface searchApi;
    private final ParkerAnalytics parkerAnalytics;
    private final PreferencesApi preferencesApi;
    private final PermissionApi permissionApi;
    private final LocationApi locationApi;
    /**
     * The query in progress; replaced on every new search and disposed on pause.
     */
    private Disposable searchDisposable;
    /**
     * Waits for the first search emission when the multiple-result action comes before any
     * results.
     */
    private Disposable searchWaitDisposable;
    private SearchAdapter searchAdapter;
    /**
     * Last accepted query, used to skip repeats and to filter the history.
     */
    private String searchString;
    /**
     * Null until the first search finishes; onMultipleSearchClick treats null like an empty list.
     */
    private List<SearchResultModel> searchList;


    public SearchListPresenter(MainActivity mainActivity, SearchApiHere searchApi, DataApi dataApi, ParkerAnalytics parkerAnalytics, PreferencesApi preferencesApi, PermissionApi permissionApi, LocationApi locationApi) {
        super(mainActivity, R.id.maps_search_list_container, SearchListFragment.class);
        this.dataApi = dataApi;
        this.searchApi = searchApi;
        this.parkerAnalytics = parkerAnalytics;
        this.preferencesApi = preferencesApi;
        this.permissionApi = permissionApi;
        this.locationApi = locationApi;
        // Created once and refilled by notifyFragment rather than replaced.
        searchAdapter = new SearchAdapter(mainActivity, R.layout.list_item_search, this);
        // The subscription ends with the activity's lifecycle. The branches are tried in order:
        // going from SEARCH to MULTIPLE_RESULT hits the second branch, so the panel goes
        // half-height instead of hiding; only actions leaving both modes reach the third branch.
        mainActivity.navigator.navigatorActionObservable().compose(mainActivity.bindToLifecycle()).subscribe((navigatorAction) -> {
            if (navigatorAction.getAfter() == MapViewModel.SEARCH) {
                mainActivity.alarmPresenter.checkAlarm(true);
                fragment().showSearchListLayout();
            } else if (navigatorAction.getAfter() == MapViewModel.MULTIPLE_RESULT) {
                fragment().hideKeyboard();
                fragment().showHalfSearchListLayout();
                mainActivity.toolbarPresenter.showSandwicheButton();
            } else if (navigatorAction.getBefore() == MapViewModel.SEARCH || navigatorAction.getBefore() == MapViewModel.MULTIPLE_RESULT) {
                mainActivity.toolbarPresenter.showSandwicheButton();
                mainActivity.alarmPresenter.checkAlarm(true);
                mainActivity.mapPresenter.cleanSearchPins();
                fragment().hideSearchListLayout();
                fragment().hideKeyboard();
            }

        });
        fragment();
    }


    @Override
    public void onMainPause() {
        super.onMainPause();
        // Cancels both the query and the wait, so no callback changes the fragment while paused.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        if (searchWaitDisposable != null) {
            searchWaitDisposable.dispose();
        }
    }

    //============================================================================
    // Public Methods
    // ============================================================================
    public void filterSearch(String searchString) {
        if (searchString == null) {
            return;
        }
        // A repeated non-empty query is ignored, but an empty one always runs, so clearing the
        // field always resets the list: "cafe" twice runs once, "" twice runs twice.
        if ((!searchString.equals("") && (searchString.equals(this.searchString)))) {
            return;
        }
        // Outside SEARCH mode the text is ignored and searchString is not updated, so the same
        // text can still run later.
        if (mainActivity.mainPresenter.getMapScreenMode() != MapViewModel.SEARCH) {
            return;
        }
        // Stored before the query so notifyFragment filters the history with it.
        this.searchString = searchString;
        fragment().showProgressBar();
        fragment().hideError();
        executeSearch(searchString);
    }

    public void onMultipleSearchClick() {
        fragment().hideError();
        LatLng center = mainActivity.mapPresenter.getMapCenter();
        double latUp;
        double lonRight;
        double latDown;
        double lonLeft;
        // The box starts as the map center point, so the center always stays inside the framed
        // area.
        latUp = latDown = center.latitude;
        lonRight = lonLeft = center.longitude;
        if (searchList != null && searchList.size() > 0) {
            // Only the first five results count, and only those within 10 000 m of the center get
            // a pin and widen the box. Example: center (40.0, -3.0) with results at (40.02, -3.01)
            // and (39.99, -2.98) gives latUp 40.02, latDown 39.99, lonLeft -3.01, lonRight -2.98.
            for (int i = 0; i < searchList.size() && i < 5; i++) {
                SearchResultModel searchResultModel = searchList.get(i);
                if (Utils.distanceInMeters(center, searchResultModel.getLocation()) < 10000) {
                    mainActivity.mapPresenter.setSearchPin(searchResultModel);
                    if (searchResultModel.getLocation().latitude > latUp) {
                        latUp = searchResultModel.getLocation().latitude;
                    }
                    if (searchResultModel.getLocation().latitude < latDown) {
                        latDown = searchResultModel.getLocation().latitude;
                    }
                    if (searchResultModel.getLocation().longitude > lonRight) {
                        lonRight = searchResultModel.getLocation().longitude;
                    }
                    if (searchResultModel.getLocation().longitude < lonLeft) {
                        lonLeft = searchResultModel.getLocation().longitude;
                    }
                }
            }
            // Runs even if no result is close enough; the box then collapses to the center point.
            mainActivity.navigator.executeAction(MapViewModel.MULTIPLE_RESULT);
            // Corners are north-west (latUp, lonLeft) and south-east (latDown, lonRight).
            mainActivity.mapPresenter.moveCameraWithMargin(new LatLng(latUp, lonLeft), new LatLng(latDown, lonRight), fragment().getListViewHeight());
        } else {
            // With no results yet, this waits for the first emission of the search API and then
            // runs again. An error ends the wait and shows the error text instead.
            // Kept apart from searchDisposable, so the running search can still be cancelled.
            if (searchWaitDisposable != null) {
                searchWaitDisposable.dispose();
            }
            // Runs on the io scheduler but delivers on the main thread, because both callbacks
            // touch views; firstElement takes a single emission.
            searchWaitDisposable = searchApi.getObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .firstElement()
                    .subscribe(search -> {
                        onMultipleSearchClick();
                    }, error -> {
                        fragment().hideProgressBar();
                        fragment().showError();
                    });
        }
    }

    //============================================================================
    // Package Methods
    // ============================================================================
    void onItemClick(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("searchTerm", searchString);
        int previousMapScreenMode = dataApi.getMapViewModel().getMapScreenMode();
        // The position indexes the merged list, so history entries come before API results.
        SearchResultModel searchResultModel = this.searchAdapter.getItem(position);
        // Origin and unit are stamped on the result before it is stored, so the history entry
        // carries them.
        searchResultModel.setOrigin(locationApi.getGpsPosition());
        searchResultModel.setMiles(preferencesApi.isMiles());
        dataApi.setSearchHistory(searchResultModel);
        // Added to the history in memory first, then written to disk.
        dataApi.saveSearchHistoryOnDisk();
        // The selection is set on the view model before navigating, so SEARCH_RESULT handling
        // finds it.
        dataApi.getMapViewModel().setSearchResultSelected(searchResultModel);
        mainActivity.navigator.executeAction(MapViewModel.SEARCH_RESULT);


    }

    float getWindowHeight() {
        return mainActivity.getWindowHeight();
    }

    int getToolbarHeight() {
        return mainActivity.toolbarPresenter.getToolbarHeight();
    }

    public String getDistanceTo(LatLng latLng) {
        // With fine location permission the distance is from the GPS position, otherwise from the
        // map center.
        if (permissionApi.checkFine()) {
            return Utils.distanceInText(locationApi.getGpsPosition(), latLng, preferencesApi.isMiles());
        }
        return Utils.distanceInText(mainActivity.mapPresenter.getMapCenter(), latLng, preferencesApi.isMiles());
    }

    // ============================================================================
    // Private Methods
    // ============================================================================
    private void executeSearch(@NotNull String searchString) {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // An empty query clears the API results locally without a request, but history still shows
        // through notifyFragment.
        if (!searchString.equals("")) {
            searchDisposable = searchApi.searchFor(searchString, mainActivity.mapPresenter.getMapCenter()).subscribe(searchList -> {
                        this.searchList = searchList;
                        fragment().hideProgressBar();
                        fragment().hideError();
                        notifyFragment();
                    },
                    error -> {
                        // On error the results become empty rather than stale, so only matching
                        // history remains listed.
                        this.searchList = new ArrayList<>();
                        fragment().hideProgressBar();
                        fragment().showError();
                        notifyFragment();
                    });
        } else {
            searchList = new ArrayList<>();
            fragment().hideProgressBar();
            notifyFragment();
        }
    }

    /**
     * Every time that we change something from here, we notify the fragment to be updated.
     */
    private void notifyFragment() {
        // A new list each time, history first and then results.
        List<SearchResultModel> searchResultModels = new ArrayList<>();
        // searchString is never null here, because filterSearch sets it before executeSearch runs.
        searchResultModels.addAll(getHistory(searchString));
        searchResultModels.addAll(searchList);
        this.searchAdapter.setSearch(searchResultModels);
    }

    SearchAdapter getSearchAdapter() {
        return searchAdapter;
    }

    /**
     * Filter the search history with the string given, keeping at most two entries.
     *
     * @param searchString that is used to filter the search results.
     * @return List<SearchResultModel> filtered list.
     */
    private List<SearchResultModel> getHistory(@NotNull String searchString) {
        List<SearchResultModel> history = dataApi.getSearchHistory();
        Iterator<SearchResultModel> iterator = history.iterator();
        while (iterator.hasNext()) {
            SearchResultModel searchResultModel = iterator.next();
            // Case-insensitive substring match; an empty filter keeps every entry, for example
            // "bar" matches "Sidebar Café".
            if (!searchResultModel.getName().toLowerCase().contains(searchString.toLowerCase())) {
                // Entries are removed from the list returned by getSearchHistory itself.
                iterator.remove();
            }
        }
        if (history.size() > 2) {
            // Keeps the first two in stored order; subList returns a view of that same list.
            return history.subList(0, 2);
        }
        return history;
    }
}
