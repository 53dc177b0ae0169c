/*
 * Mutable latitude and longitude pair filled by CoordinateTypeAdapter; get returns latitude for
 * index 0 and longitude for any other index.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

public class GuidanceApiLatLng {
    public double lat;
    public double lon;

    public Double get(int index) {
        if(index == 0) return lat;
        return lon;
    }

    public Double[] value() {
        return new Double[]{lat, lon};
    }
}
