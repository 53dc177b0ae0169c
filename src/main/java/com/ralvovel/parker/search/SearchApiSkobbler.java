/*
 * Runs a nearby text search through the Skobbler SDK. searchFor sets up an online search for up to
 * ten matches around the given coordinate and starts it. The SDK reports back through
 * onReceivedSearchResults, because this object is passed as the listener. Results are converted
 * into SearchResultModel entries with type 2, using the result id as a string key. Both
 * Observable-returning methods return null.
 */
package com.ralvovel.parker.search;

import com.google.android.gms.maps.model.LatLng;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.search.SKNearbySearchSettings;
import com.skobbler.ngx.search.SKSearchListener;
import com.skobbler.ngx.search.SKSearchManager;
import com.skobbler.ngx.search.SKSearchResult;
import com.ralvovel.parker.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchApiSkobbler implements SearchApiInterface, SKSearchListener {


    @Override
    public Observable<List<SearchResultModel>> searchFor(String text, LatLng otherCoordinates) {
        Logger.v("Davi", "search text = " + text);

        SKSearchManager searchManager = new SKSearchManager(this);
        // The coordinate is built from longitude then latitude, the reverse of the LatLng order.
        SKCoordinate coordinate = new SKCoordinate(otherCoordinates.longitude, otherCoordinates.latitude);
        SKNearbySearchSettings skNearbySearchSettings = new SKNearbySearchSettings();
        skNearbySearchSettings.setLocation(coordinate);
        skNearbySearchSettings.setSearchTerm(text);
        skNearbySearchSettings.setSearchResultsNumber(10);
        // Short.MAX_VALUE is 32767, the largest value a short holds.
        skNearbySearchSettings.setRadius(Short.MAX_VALUE);
        skNearbySearchSettings.setSearchResultSortType(SKNearbySearchSettings.SKSearchResultSortType.MATCH_SORT);
        skNearbySearchSettings.setSearchMode(SKSearchManager.SKSearchMode.ONLINE);

        searchManager.nearbySearch(skNearbySearchSettings);
        return null;


    }

    @Override
    public void onReceivedSearchResults(List<SKSearchResult> list) {
        // A null or empty list skips conversion entirely.
        if (list != null && list.size() > 0) {
            List<SearchResultModel> searchResults = new ArrayList<>();

            for (SKSearchResult r : list) {
                LatLng latLag = new LatLng(r.getLocation().getLatitude(), r.getLocation().getLongitude());

                searchResults.add(new SearchResultModel(Long.toString(r.getId()), r.getName().toString(), "",
                        latLag, 2));

            }
        }
    }

    @Override
    public Observable<List<SearchResultModel>> getObservable() {
        return null;
    }
}
