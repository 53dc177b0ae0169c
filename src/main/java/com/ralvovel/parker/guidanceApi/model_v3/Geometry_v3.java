/*
 * Gson-mapped geometry whose coordinate pairs getLatLngList turns into map points, keeping their
 * JSON order.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Geometry_v3 {

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("coordinates")
    @Expose
    public List<List<Double>> coordinates = new ArrayList<>();

    public List<LatLng> getLatLngList() {
        List<LatLng> list = new ArrayList<>();
        if(coordinates!=null) {
            for(int i=0;i<coordinates.size();i++) {
                // Each pair is [longitude, latitude], e.g. [-122.4, 37.7] becomes LatLng(37.7,
                // -122.4); a null list gives an empty result, and a pair with fewer than two
                // numbers throws.
                list.add(new LatLng(coordinates.get(i).get(1),coordinates.get(i).get(0)));
            }
        }
        return list;
    }

}
