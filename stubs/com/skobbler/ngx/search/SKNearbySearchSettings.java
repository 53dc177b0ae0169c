// Stand-in for the Skobbler SDK class SKNearbySearchSettings.
package com.skobbler.ngx.search;

import com.skobbler.ngx.SKCoordinate;

/**
 * A nearby search request. The stand-in has no places to search, so the settings change nothing.
 */
public class SKNearbySearchSettings {

    public enum SKSearchResultSortType {
        MATCH_SORT
    }

    public void setLocation(SKCoordinate location) {
    }

    public void setSearchTerm(String searchTerm) {
    }

    public void setSearchResultsNumber(int searchResultsNumber) {
    }

    public void setRadius(short radius) {
    }

    public void setSearchResultSortType(SKSearchResultSortType sortType) {
    }

    public void setSearchMode(SKSearchManager.SKSearchMode searchMode) {
    }
}
