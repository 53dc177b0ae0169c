/*
 * Holds one record read by Gson from JSON and adapts it to the OffStreet contract. Gson fills only
 * the @Expose fields, under their serialized names. The getters shape these fields into an integer
 * id, a map position, an "estimated/capacity" label and a price line with a time limit. getColor
 * maps the FilterModel's availability string through a static color table, with the selection flag
 * taking priority. shouldShow returns false for every instance.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

import android.graphics.Color;

import com.cube.geojson.GeoJsonObject;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.geo.LatLngBoundsExt;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffStreet_v3 extends OffStreet {

    @Expose
    @SerializedName("availability_state")
    public String availabilityState;
    @Expose
    @SerializedName("capacity")
    public Integer capacity;
    @Expose
    @SerializedName("consumer_parking_allowed")
    public Boolean consumerParkingAllowed;
    @Expose
    @SerializedName("distance_from_center")
    public Double distanceFromCenter;
    @Expose
    @SerializedName("estimated_spaces")
    public String estimatedSpaces;
    @Expose
    @SerializedName("geojson_center")
    public GeojsonCenter_v3 geojsonCenterV3;
    @Expose
    @SerializedName("geojson_geometry")
    public GeoJsonObject geojsonGeometry;
    @Expose
    @SerializedName("kind")
    public String kind;
    @Expose
    @SerializedName("max_duration_mins")
    public Integer maxDurationMins;
    @Expose
    @SerializedName("max_hourly_rate")
    public Integer maxHourlyRate;
    @Expose
    @SerializedName("min_hourly_rate")
    public Integer minHourlyRate;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("next_disallowed_type")
    public String nextDisallowedType;
    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("until")
    public String until;
    /**
     * Shared static table filled once at class load. Availability strings select a color, "selGar"
     * marks selection, and "null" is the fallback for anything unmatched.
     */
    private static Map<String, Integer> colorMap = new HashMap<>();

    static {
        colorMap.put("null", Color.parseColor("#0000FF"));
        colorMap.put("high", Color.parseColor("#40a53e"));
        colorMap.put("low", Color.parseColor("#FB0006"));
        colorMap.put("med", Color.parseColor("#FEDB0A"));
        colorMap.put("unknown", Color.parseColor("#FEDB0A"));
        colorMap.put("pol", Color.parseColor("#7F7F7F"));
        colorMap.put("selGar", Color.parseColor("#800080"));
    }

    @Override
    public Integer getUid() {
        // Keeps only the digits of the string id and parses them, so "ab12c3" becomes 123. An id
        // with no digits leaves an empty string and throws NumberFormatException, as does one
        // whose digits exceed the int range. A null uid throws NullPointerException.
        return Integer.parseInt(uid.replaceAll("[^0-9]",""));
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
        // No coordinate list is provided; this returns null, so callers must null-check.
        return null;
    }

    @Override
    public LatLng getUniquePos() {
        // GeoJSON order is longitude then latitude, hence index 1 feeds latitude. The values pass
        // through float before LatLng receives them.
        return new LatLng(geojsonCenterV3.coordinates.get(1).floatValue(), geojsonCenterV3.coordinates.get(0).floatValue());
    }

    @Override
    public boolean isInside(LatLngBoundsExt latLngBoundsExt) {
        return latLngBoundsExt.contains(getUniquePos());
    }

    @Override
    public Integer getColor(boolean isSelected, FilterModel mFilterModel) {
        if (isSelected) {
            return colorMap.get("selGar");
        }else {
            String availability = mFilterModel.getAvailability(this);
            // Unknown or null availability strings are not keys, so they fall back to the "null"
            // color.
            if (colorMap.keySet().contains(availability)) {
                return colorMap.get(availability);
            } else {
                return colorMap.get("null");
            }
        }
    }

    @Override
    public boolean shouldShow(boolean isSelected, FilterModel mFilterModel) {
        // Every instance reports hidden, whatever the selection or filter state.
        return false;
    }

    @Override
    public String getCapacityText() {
        // Combines the estimated count with capacity, so "12" and 40 give "12/40". A null or empty
        // estimate, or a null or zero capacity, gives "".
        if(hasCapacityText()) {
            return estimatedSpaces+"/"+capacity;
        }else {
            return "";
        }
    }
    @Override
    public boolean hasCapacityText() {
        return estimatedSpaces != null && !estimatedSpaces.equals("") && capacity != null && capacity != 0;
    }
    @Override
    public Boolean getConsumerParkingAllowed(){
        return consumerParkingAllowed;
    }

    @Override
    public Integer getMax_duration_mins() {
        return maxDurationMins;
    }

    @Override
    public Integer getMax_hourly_rate(){
        return maxHourlyRate;
    }

    @Override
    public String getUntil() {
        return until;
    }

    @Override
    public String getDetailText() {
        String price = "";
        // A null flag is treated as not allowed, which leaves the text empty.
        if (getConsumerParkingAllowed() != null && getConsumerParkingAllowed()){
            price = "$" + Utils.formatMoney(getMax_hourly_rate()) + "/hour";
            int timeLimit = 0;
            // A missing duration counts as 0, which suppresses the whole limit suffix below.
            if(getMax_duration_mins() != null)
                timeLimit = getMax_duration_mins();
            price += (timeLimit > 0 ? ", " : "");
            // Splits the minutes into hours and a remainder. 90 appends ", 1 hr 30 min limit", 120
            // appends ", 2 hr limit" and 45 appends ", 45 min limit".
            price += (timeLimit/60 > 0 ? timeLimit/60 + " hr " : "");
            price += (timeLimit%60 > 0 ? timeLimit%60 + " min " : "");
            price += (timeLimit > 0 ? "limit" : "");
        }
        return price;
    }

    @Override
    public String toString() {
        // Multi-line dump of the raw fields. The center is null-guarded, so a record without
        // geojson_center still prints.
        return "uid = " + this.uid + "\n" + "name = " + this.name + "\n" +
                "kind = " + this.kind + "\n" +
                "capacity = " + this.capacity + "\n" + "until = " + this.until + "\n" + "max_duration_mins = " +
                this.maxDurationMins + "\n" + "min_hourly_rate = " + this.minHourlyRate + "\n" +
                "max_hourly_rate = " + this.maxHourlyRate + "\n" + "availability_state = " +
                this.availabilityState + "\n" + "estimated_spaces = " + this.estimatedSpaces + "\n" +
                "next_disallowed_type = " + this.nextDisallowedType + "\n" +
                "consumer_parking_allowed = " + this.consumerParkingAllowed + "\n" + "distance_from_center = " +
                this.distanceFromCenter + "\n" + "geojson_center = " +
                (this.geojsonCenterV3 == null ? null : this.geojsonCenterV3.coordinates);
    }
}
