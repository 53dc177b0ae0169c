package com.ralvovel.parker.data;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.model.OnStreet;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.parkApi.ParkModel;
import com.ralvovel.parker.preferences.PreferencesDataApi;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The app's data in memory: the map state, the space groups of the last guidance answer, the
 * alarm, the parked car, the search history and the last position. What outlives a run is loaded
 * at construction and written through PreferencesDataApi by the save methods.
 */
public class DataApi {
    private final PreferencesDataApi preferencesDataApi;
    private final MapViewModel mapViewModel = new MapViewModel();
    /**
     * Replaced whole on every answer, never changed in place, so a drawer still iterating the
     * previous list is not disturbed.
     */
    private List<OnStreet> onStreet = new ArrayList<>();
    private List<OffStreet> offStreet = new ArrayList<>();
    private AlarmModel alarmModel;
    private ParkModel parkModel;
    private final List<SearchResultModel> searchHistory;
    private LatLng gpsLocation;

    public DataApi(PreferencesDataApi preferencesDataApi) {
        this.preferencesDataApi = preferencesDataApi;
        alarmModel = preferencesDataApi.loadAlarmModel();
        if (alarmModel == null) {
            alarmModel = new AlarmModel(0, 0, false);
        }
        parkModel = preferencesDataApi.loadParkModel();
        searchHistory = preferencesDataApi.loadSearchHistory();
        gpsLocation = preferencesDataApi.loadGpsLocation();
        FilterModel filter = preferencesDataApi.loadFilter();
        if (filter != null) {
            mapViewModel.setFilter(filter);
        }
    }

    public MapViewModel getMapViewModel() {
        return mapViewModel;
    }

    /**
     * Never null; the same instance until setAlarmModel, so changes made to it are what
     * saveAlarmModelOnDisk writes.
     */
    public AlarmModel getAlarmModel() {
        return alarmModel;
    }

    public void setAlarmModel(AlarmModel alarmModel) {
        this.alarmModel = alarmModel;
    }

    public void saveAlarmModelOnDisk() {
        preferencesDataApi.saveAlarmModel(alarmModel);
    }

    /**
     * Null while no car is parked.
     */
    public ParkModel getParkModel() {
        return parkModel;
    }

    public void setParkModel(ParkModel parkModel) {
        this.parkModel = parkModel;
    }

    public void saveParkModelOnDisk() {
        preferencesDataApi.saveParkModel(parkModel);
    }

    public void setOnStreet(List<? extends OnStreet> onStreet) {
        this.onStreet = onStreet == null ? new ArrayList<>() : new ArrayList<>(onStreet);
    }

    public void setOffStreet(List<? extends OffStreet> offStreet) {
        this.offStreet = offStreet == null ? new ArrayList<>() : new ArrayList<>(offStreet);
    }

    public Collection<OnStreet> getOnStreet() {
        return onStreet;
    }

    public List<OffStreet> getOffStreet() {
        return offStreet;
    }

    public void resetSpaceGroupData() {
        onStreet = new ArrayList<>();
        offStreet = new ArrayList<>();
    }

    /**
     * The group with this uid, on-street first; null if none.
     */
    public SpaceGroupInterface getSpaceGroup(int uid) {
        for (SpaceGroupInterface spaceGroup : allSpaceGroups()) {
            if (spaceGroup.getUid() != null && spaceGroup.getUid() == uid) {
                return spaceGroup;
            }
        }
        return null;
    }

    /**
     * The group nearest to the destination that shows free space ("high" or "med") under the
     * current filter; null if none does.
     */
    public SpaceGroupInterface closestToAvailable(LatLng destination) {
        SpaceGroupInterface closest = null;
        for (SpaceGroupInterface spaceGroup : allSpaceGroups()) {
            String availability = mapViewModel.getFilter().getAvailability(spaceGroup);
            if ((availability.equals("high") || availability.equals("med"))
                    && (closest == null || spaceGroup.distanceFrom(destination) < closest.distanceFrom(destination))) {
                closest = spaceGroup;
            }
        }
        return closest;
    }

    private List<SpaceGroupInterface> allSpaceGroups() {
        List<SpaceGroupInterface> spaceGroups = new ArrayList<>(onStreet);
        spaceGroups.addAll(offStreet);
        return spaceGroups;
    }

    /**
     * Writes the map filter and the last position.
     */
    public void saveOnDisk() {
        preferencesDataApi.saveFilter(mapViewModel.getFilter());
        preferencesDataApi.saveGpsLocation(gpsLocation);
    }

    /**
     * Adds the chosen result as the newest history entry; an entry of the same name is replaced.
     */
    public void setSearchHistory(SearchResultModel searchResultModel) {
        for (int i = searchHistory.size() - 1; i >= 0; i--) {
            if (searchHistory.get(i).getName().equals(searchResultModel.getName())) {
                searchHistory.remove(i);
            }
        }
        searchResultModel.setType(SearchResultModel.TYPE_HISTORY);
        searchHistory.add(0, searchResultModel);
    }

    public void saveSearchHistoryOnDisk() {
        preferencesDataApi.saveSearchHistory(searchHistory);
    }

    /**
     * A copy, newest first, that the caller may change.
     */
    public List<SearchResultModel> getSearchHistory() {
        return new ArrayList<>(searchHistory);
    }

    public void setGpsLocation(LatLng gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    /**
     * Null until a position was known.
     */
    public LatLng getGpsLocation() {
        return gpsLocation;
    }
}
