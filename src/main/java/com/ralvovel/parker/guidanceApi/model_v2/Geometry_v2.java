package com.ralvovel.parker.guidanceApi.model_v2;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a geometry, made of a type string and a list of numeric coordinate pairs,
 * converted into map LatLng points.
 */
public class Geometry_v2 {

    @SerializedName("coordinates")
    @Expose
    public List<List<Double>> coordinates = new ArrayList<>();
    @SerializedName("type")
    @Expose
    public String type;

    public Geometry_v2() {
    }

    // Coordinates are stored as [longitude, latitude] pairs
    public List<LatLng> getLatLngList() {
        List<LatLng> latLngList = new ArrayList<>();
        // The public field may be set to null, in which case an empty list is returned.
        if (coordinates != null) {
            for (int i = 0; i < coordinates.size(); i++) {
                // Swaps the order: the pair [-122.4, 37.7] becomes LatLng(37.7, -122.4). A pair
                // with fewer than two entries throws IndexOutOfBoundsException.
                latLngList.add(new LatLng(coordinates.get(i).get(1), coordinates.get(i).get(0)));
            }
        }
        return latLngList;
    }

}
