/*
 * Supplies fixed starting lists of regions as SearchResultModel entries.
 * hardcodedInitialRegionList_old builds thirteen regions, each with a short id, a "City, ST" name,
 * an empty detail, a coordinate and type 1. hardcodedInitialRegionList returns no regions. Each
 * call builds a new mutable list, so a caller can change its copy without affecting later calls.
 */
package com.ralvovel.parker.search;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class HardCodedCities {
    public static List<SearchResultModel> hardcodedInitialRegionList_old() {
        List<SearchResultModel> regionList = new ArrayList<>();
        // LatLng takes latitude first and longitude second, so the negative second values place
        // these points west of Greenwich.
        LatLng coordinatesLA = new LatLng(34.049999, -118.250000);
        regionList.add(new SearchResultModel("la", "Los Angeles, CA", "", coordinatesLA, 1));
        LatLng coordinatesSM = new LatLng(37.5629917, -122.3255254);
        regionList.add(new SearchResultModel("sm", "San Mateo, CA", "", coordinatesSM, 1));
        LatLng coordinatesSF = new LatLng(37.796520, -122.411392);
        regionList.add(new SearchResultModel("sfpark", "San Francisco, CA", "", coordinatesSF, 1));
        LatLng coordinatesWA = new LatLng(38.900318, -77.036484);
        regionList.add(new SearchResultModel("wmata", "Washington, DC", "", coordinatesWA, 1));
        LatLng coordinatesSa = new LatLng(37.857681, -122.481071);
        regionList.add(new SearchResultModel("sau", "Sausalito, CA", "", coordinatesSa, 1));

        //from PE
        regionList.add(new SearchResultModel("peRegion9","Boston, MA", "", new LatLng(42.354351, -71.073181), 1));

        regionList.add(new SearchResultModel("peRegion32","Laguna Beach, CA", "", new LatLng(33.543434, -117.783417), 1));

        regionList.add(new SearchResultModel("peRegion45","Mountain View, CA", "", new LatLng(37.391129, -122.080559), 1));

        regionList.add(new SearchResultModel("peRegion50","New York, NY", "", new LatLng(40.716202, -74.004486), 1));

        regionList.add(new SearchResultModel("peRegion51","Oakland, CA", "", new LatLng(37.809055, -122.268227), 1));

        regionList.add(new SearchResultModel("peRegion61","San Diego, CA", "", new LatLng(32.715736, -117.161102), 1));

        regionList.add(new SearchResultModel("peRegion63","San Jose, CA", "", new LatLng(37.333439, -121.890152), 1));

        regionList.add(new SearchResultModel("peRegion64","Santa Monica, CA", "", new LatLng(34.019371, -118.490822), 1));
        return regionList;
    }

    /**
     * Builds a new empty ArrayList on every call, so callers get no preset regions but may still
     * add to the list.
     */
    public static List<SearchResultModel> hardcodedInitialRegionList() {
        return new ArrayList<>();
    }
}
