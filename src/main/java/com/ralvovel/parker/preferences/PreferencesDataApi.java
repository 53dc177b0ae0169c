/*
 * Maps each piece of app state to a fixed key and hands reads and writes to PreferencesApi. Each
 * load passes the class to rebuild, or for the search history a Gson TypeToken, so the list comes
 * back with SearchResultModel elements. Only the policy description and search history loads swap
 * a missing value for "" or a new empty list; every other load hands null to its caller. The save
 * and load of one value share the same key constant.
 */
package com.ralvovel.parker.preferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.parkApi.ParkModel;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's state kept on disk between runs: each value is stored whole under its own key.
 * A load gives null (or an empty value) when nothing was saved.
 */
public class PreferencesDataApi {
    /**
     * Changing one of these strings leaves a value saved under the old key unread, so the matching
     * load returns its empty case.
     */
    private static final String KEY_POLICY_DESCRIPTION = "policy_description";
    private static final String KEY_ALARM_MODEL = "alarm_model";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_FILTER = "filter";
    private static final String KEY_GPS_LOCATION = "gps_location";
    private static final String KEY_PARK_MODEL = "park_model";

    private final PreferencesApi preferencesApi;

    public PreferencesDataApi(PreferencesApi preferencesApi) {
        this.preferencesApi = preferencesApi;
    }

    /**
     * "" when no description was stored yet.
     */
    public String loadPolicyDescription() {
        String policyDescription = preferencesApi.loadObject(KEY_POLICY_DESCRIPTION, String.class);
        return policyDescription == null ? "" : policyDescription;
    }

    public void savePolicyDescription(String policyDescription) {
        preferencesApi.saveObject(KEY_POLICY_DESCRIPTION, policyDescription);
    }

    public AlarmModel loadAlarmModel() {
        return preferencesApi.loadObject(KEY_ALARM_MODEL, AlarmModel.class);
    }

    public void saveAlarmModel(AlarmModel alarmModel) {
        preferencesApi.saveObject(KEY_ALARM_MODEL, alarmModel);
    }

    public List<SearchResultModel> loadSearchHistory() {
        // The anonymous subclass keeps the element type at runtime, which a plain List.class would
        // lose to erasure.
        List<SearchResultModel> searchHistory = preferencesApi.loadObject(KEY_SEARCH_HISTORY,
                new TypeToken<ArrayList<SearchResultModel>>() {}.getType());
        // A fresh list each time, so adding to it stores nothing until saveSearchHistory is called
        // with it.
        return searchHistory == null ? new ArrayList<>() : searchHistory;
    }

    public void saveSearchHistory(List<SearchResultModel> searchHistory) {
        preferencesApi.saveObject(KEY_SEARCH_HISTORY, searchHistory);
    }

    public FilterModel loadFilter() {
        return preferencesApi.loadObject(KEY_FILTER, FilterModel.class);
    }

    public void saveFilter(FilterModel filterModel) {
        preferencesApi.saveObject(KEY_FILTER, filterModel);
    }

    public LatLng loadGpsLocation() {
        return preferencesApi.loadObject(KEY_GPS_LOCATION, LatLng.class);
    }

    public void saveGpsLocation(LatLng gpsLocation) {
        preferencesApi.saveObject(KEY_GPS_LOCATION, gpsLocation);
    }

    public ParkModel loadParkModel() {
        return preferencesApi.loadObject(KEY_PARK_MODEL, ParkModel.class);
    }

    /**
     * Null removes the parked car.
     */
    public void saveParkModel(ParkModel parkModel) {
        preferencesApi.saveObject(KEY_PARK_MODEL, parkModel);
    }
}
