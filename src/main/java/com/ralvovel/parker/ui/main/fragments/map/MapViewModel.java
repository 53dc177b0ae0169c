/*
 * Holds the map screen's shared state: the current screen mode as an int constant, the selected
 * space group with its uid, the selected search result and the active filter. MapPresenter reads
 * the uid to ignore repeated icon taps, and reads the mode to block garage taps while parking is
 * being set. The mode constants are grouped by tens: setup, parking, search and detail screens,
 * route, and navigation.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapViewModel {
    public static final int INITIAL = 0;
    public static final int LOADING = -1;
    public static final int TUTORIAL = 2;

    public static final int SETTING_PARKING = 11;
    public static final int PARKED = 12;
    public static final int SETTING_ALARM = 13;
    public static final int CANCELLING_ALARM = 14;
    public static final int PAYMENT = 15;

    public static final int SEARCH = 21;
    public static final int MULTIPLE_RESULT = 22;
    public static final int SEARCH_RESULT = 23;
    public static final int DETAIL = 24;
    public static final int GARAGE_DETAIL = 25;
    public static final int GARAGE_DETAIL2 = 26;
    public static final int GARAGE_DETAIL_SIMPLE = 27;

    public static final int ROUTE = 30;

    public static final int NAVIGATION = 40;

    // Marks values that are one of the screen mode constants above
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapScreenMode {
    }

    /**
     * Starts at 0, which is INITIAL, until setMapScreenMode is called.
     */
    private @MapScreenMode int mapScreenMode;

    /**
     * Kept in step with spaceGroupSelected by its setter, and null when nothing is selected.
     */
    private Integer uidSelected;
    private SpaceGroupInterface spaceGroupSelected;

    private SearchResultModel searchResultSelected;



    /**
     * A non-null default filter, so getFilter returns a value before any setFilter call.
     */
    private FilterModel filter = new FilterModel(0, 5, true, true, 1);


    public Integer getUidSelected() {
        return this.uidSelected;
    }


    public SpaceGroupInterface getSpaceGroupSelected() {
        return spaceGroupSelected;
    }

    /**
     * Passing null clears both the group and its uid. Otherwise the uid is copied, and a missing
     * or empty name is replaced on the passed object itself.
     */
    public void setSpaceGroupSelected(SpaceGroupInterface spaceGroupSelected) {

        if (spaceGroupSelected == null) {
            this.uidSelected = null;
        } else {
            this.uidSelected = spaceGroupSelected.getUid();
            // if the space group has no name, assign "Garage" to it.
            if (spaceGroupSelected.getName() == null || spaceGroupSelected.getName().equals(""))
                spaceGroupSelected.setName("Garage");
        }

        this.spaceGroupSelected = spaceGroupSelected;
    }

    public void setFilter(FilterModel filter) {
        this.filter = filter;
    }

    public FilterModel getFilter() {
        return filter;
    }

    public SearchResultModel getSearchResultSelected() {
        return searchResultSelected;
    }

    public void setSearchResultSelected(SearchResultModel searchResultSelected) {
        this.searchResultSelected = searchResultSelected;
    }


    public @MapScreenMode int getMapScreenMode() {
        return mapScreenMode;
    }

    public void setMapScreenMode(@MapScreenMode int mapScreenMode) {
        this.mapScreenMode = mapScreenMode;
    }
}
