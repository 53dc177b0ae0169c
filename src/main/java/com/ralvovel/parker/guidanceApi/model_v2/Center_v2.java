/*
 * Gson model of a JSON point whose keys are lat and long, turned into a map LatLng on request.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Center_v2 {
    @SerializedName("lat")
    @Expose
    public Double lat;

    public Center_v2() {
    }

    public LatLng getLatLng() {
        // Unboxes both fields, so a response missing either key throws NullPointerException here.
        return new LatLng(lat, _long);
    }

    @SerializedName("long")
    @Expose
    public Double _long;

}
