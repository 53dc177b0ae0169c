/*
 * Holds one on-street record read by Gson from JSON and adapts it to the OnStreet contract.
 * Besides the point center, it carries a Geometry_v3 whose coordinate list feeds getCoordinates
 * and toString. Coloring ignores selection and maps the FilterModel's availability string through
 * a static table. shouldShow then hides any record whose color resolves to the fallback entry,
 * which ties visibility to color. The icon price text and the detail line are built from the
 * hourly rate, the duration limit and the consumer-parking flag.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.geo.LatLngBoundsExt;
import com.ralvovel.parker.guidanceApi.model.OnStreet;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnStreet_v3 extends OnStreet {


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
    public Geometry_v3 geojsonGeometry;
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
     * Static table filled once at class load. It has no selection key, and "np" is a separate
     * entry carrying the same color string as "low".
     */
    private static Map<String, Integer> colorMap = new HashMap<>();

    static {
        colorMap.put("null", Color.parseColor("#0000FF"));
        colorMap.put("high", Color.parseColor("#40a53e"));
        colorMap.put("low", Color.parseColor("#FB0006"));
        colorMap.put("med", Color.parseColor("#FEDB0A"));
        colorMap.put("unknown", Color.parseColor("#FEDB0A"));
        colorMap.put("pol", Color.parseColor("#7F7F7F"));
        colorMap.put("np", Color.parseColor("#FB0006"));
    }



    @Override
    public Integer getUid() {
        // Parses only the digits of the string id, so "ab12c3" gives 123. An id with no digits, or
        // digits beyond the int range, throws NumberFormatException.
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
        // Falls back to a fresh empty list when no geometry was sent. This method therefore never
        // returns null, and toString calls it directly.
        return geojsonGeometry==null?new ArrayList<LatLng>():geojsonGeometry.getLatLngList();
    }

    @Override
    public LatLng getUniquePos() {
        // GeoJSON stores longitude first, so index 1 becomes latitude and index 0 longitude.
        return new LatLng(geojsonCenterV3.coordinates.get(1).floatValue(), geojsonCenterV3.coordinates.get(0).floatValue());
    }

    @Override
    public boolean isInside(LatLngBoundsExt latLngBoundsExt) {
        return latLngBoundsExt.contains(getUniquePos());
    }

    @Override
    public Integer getColor(boolean isSelected, FilterModel mFilterModel) {
        // The isSelected flag plays no part in the color here.
        String availability = mFilterModel.getAvailability(this);
        if(colorMap.keySet().contains(availability)) {
            return colorMap.get(availability);
        }else {
            return colorMap.get("null");
        }
    }

    @Override
    public boolean shouldShow(boolean isSelected, FilterModel mFilterModel) {
        // Compares Integer objects by reference. On fallback, getColor returns the very object
        // stored under "null". Records with an unmatched or null availability are therefore
        // hidden, as is a literal "null" availability string.
        return getColor(isSelected,mFilterModel) != colorMap.get("null");
    }

    @Override
    public Boolean getConsumerParkingAllowed(){
        return consumerParkingAllowed;
    }

    /*
    iF consumer parking allowed: is true, display the price
		if false, display "No parking"
     */
    @Override
    public String getPriceTextForIcon() {
        // A missing flag counts as allowed, so the rate is shown. Only an explicit false yields
        // "No parking".
        if(getConsumerParkingAllowed() == null || getConsumerParkingAllowed()) {
            return Utils.formatMoney(getMax_hourly_rate());
        }
        return "No parking";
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
        // Unlike the icon text, a null flag here yields an empty string.
        if(getConsumerParkingAllowed() != null && getConsumerParkingAllowed()){
            price = "$" + Utils.formatMoney(getMax_hourly_rate()) + "/hour";
            int timeLimit = 0;
            if(getMax_duration_mins() != null)
                timeLimit = getMax_duration_mins();
            price += (timeLimit > 0 ? ", " : "");
            // A 150-minute limit adds ", 2 hr 30 min limit". A null or 0 limit leaves only the
            // hourly rate.
            price += (timeLimit/60 > 0 ? timeLimit/60 + " hr " : "");
            price += (timeLimit%60 > 0 ? timeLimit%60 + " min " : "");
            price += (timeLimit > 0 ? "limit" : "");

        }
        return price;
    }

    @Override
    public String toString() {
        // Same field dump as the off-street model, plus the geometry's coordinate list.
        // getCoordinates supplies an empty list when the geometry is absent.
        return "uid = " + this.uid + "\n" + "name = " + this.name + "\n" +
                "kind = " + this.kind + "\n" +
                "capacity = " + this.capacity + "\n" + "until = " + this.until + "\n" + "max_duration_mins = " +
                this.maxDurationMins + "\n" + "min_hourly_rate = " + this.minHourlyRate + "\n" +
                "max_hourly_rate = " + this.maxHourlyRate + "\n" + "availability_state = " +
                this.availabilityState + "\n" + "estimated_spaces = " + this.estimatedSpaces + "\n" +
                "next_disallowed_type = " + this.nextDisallowedType + "\n" +
                "consumer_parking_allowed = " + this.consumerParkingAllowed + "\n" + "distance_from_center = " +
                this.distanceFromCenter + "\n" + "geojson_center = " +
                (this.geojsonCenterV3 == null ? null : this.geojsonCenterV3.coordinates) + "\n" +
                "coordinates = " + "\n" + this.getCoordinates().toString();
    }
}
