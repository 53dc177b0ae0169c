/*
 * Holds one record read by Gson from JSON and adapts it to the OffStreet contract. Gson fills only
 * the @Expose fields, under their serialized names. Capacity text, map position and the bounds
 * test all come from these public fields. getColor combines the selection flag with an
 * availability string from the FilterModel and looks the result up in a shared static color table.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.data.geojson.GeoJsonGeometryCollection;
import com.ralvovel.parker.geo.LatLngBoundsExt;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkingInformation;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffStreetParkedge_v3 extends OffStreet {


    @Expose
    @SerializedName("availability_state")
    public String availabilityState;
    @Expose
    @SerializedName("available_spaces")
    public Integer availableSpaces;
    @Expose
    @SerializedName("capacity")
    public Integer capacity;
    @Expose
    @SerializedName("distance_from_center")
    public Double distanceFromCenter;
    @Expose
    @SerializedName("geojson_center")
    public GeojsonCenter_v3 geojsonCenterV3;
    @Expose
    @SerializedName("geojson_geometry")
    public GeoJsonGeometryCollection geojsonGeometry;
    @Expose
    @SerializedName("kind")
    public String kind;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("parkedge_id")
    public Integer parkedgeId;
    @Expose
    @SerializedName("parking_information")
    public ParkingInformation parkingInformation;
    /**
     * Static table shared by all instances and filled once when the class loads. Keys are
     * availability strings plus "selGar" for the selected state, and the "null" key holds the
     * fallback color.
     */
    private static Map<String, Integer> colorMap = new HashMap<>();

    static {
        colorMap.put("null", Color.parseColor("#7F7F7F"));
        colorMap.put("high", Color.parseColor("#40a53e"));
        colorMap.put("low", Color.parseColor("#FB0006"));
        colorMap.put("med", Color.parseColor("#FEDB0A"));
        colorMap.put("unknown", Color.parseColor("#FEDB0A"));
        colorMap.put("pol", Color.parseColor("#7F7F7F"));
        colorMap.put("selGar", Color.parseColor("#800080"));
    }

    @Override
    public String getCapacityText() {
        // Text appears only when both counts are present and capacity is nonzero; for example, 5
        // available of 20 gives "5/20". Otherwise the result is an empty string.
        if (hasCapacityText()) {
            return availableSpaces + "/" + capacity;
        } else {
            return "";
        }
    }

    @Override
    public boolean hasCapacityText() {
        return availableSpaces != null && !availableSpaces.equals("") && capacity != null && capacity != 0;
    }

    @Override
    public Integer getUid() {
        return parkedgeId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvailability() {
        return availabilityState;
    }

    @Override
    public List<LatLng> getCoordinates() {
        // Returns null rather than a list, so callers must check before iterating.
        return null;
    }

    @Override
    public LatLng getUniquePos() {
        // GeoJSON positions store longitude first, so index 1 becomes latitude and index 0
        // longitude. A null center or a list shorter than two entries throws.
        return new LatLng(geojsonCenterV3.coordinates.get(1).floatValue(), geojsonCenterV3.coordinates.get(0).floatValue());
    }

    @Override
    public boolean isInside(LatLngBoundsExt latLngBoundsExt) {
        return latLngBoundsExt.contains(getUniquePos());
    }

    @Override
    public Integer getColor(boolean isSelected, FilterModel mFilterModel) {
        // Selection overrides availability. Any availability string missing from the table,
        // including null, falls back to the "null" entry.
        if (isSelected) return colorMap.get("selGar");
        String availability = mFilterModel.getAvailability(this);
        if (colorMap.keySet().contains(availability)) {
            return colorMap.get(availability);
        } else {
            return colorMap.get("null");
        }
    }

    @Override
    public boolean shouldShow(boolean isSelected, FilterModel mFilterModel) {
        // Always shown, whatever the selection or filter state.
        return true;
    }
}
