/*
 * Maps one on-street parking segment from Gson JSON, with pricing, duration limits, a center and a
 * line geometry, into the OnStreet type. getUniquePos picks a single map position, taken from the
 * center when present or else from the geometry points, while isInside tests every raw geometry
 * point against the visible bounds. Price and detail texts depend on consumerParkingAllowed. A
 * static colour table turns the FilterModel's availability string into a marker colour that also
 * decides visibility.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.geo.LatLngBoundsExt;
import com.ralvovel.parker.guidanceApi.model.OnStreet;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnStreet_v2 extends OnStreet {
    @SerializedName("uid")
    @Expose
    public Integer uid;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("kind")
    @Expose
    public String kind;
    @SerializedName("capacity")
    @Expose
    public Object capacity;
    @SerializedName("until")
    @Expose
    public Object until;
    @SerializedName("max_duration_mins")
    @Expose
    public Integer maxDurationMins;
    @SerializedName("min_hourly_rate")
    @Expose
    public Object minHourlyRate;
    @SerializedName("max_hourly_rate")
    @Expose
    public Integer maxHourlyRate;
    @SerializedName("availability_state")
    @Expose
    public String permissiveAvailability;
    @SerializedName("next_disallowed_type")
    @Expose
    public Object nextDisallowedType;
    @SerializedName("consumer_parking_allowed")
    @Expose
    public Boolean consumerParkingAllowed;
    @SerializedName("distance_from_center")
    @Expose
    public Double distanceFromCenter;
    @SerializedName("center")
    @Expose
    public Center_v2 center;
    @SerializedName("geometry")
    @Expose
    public Geometry_v2 geometry;
    @SerializedName("note")
    @Expose
    public String note;

    /**
     * Unlike the off-street table it has "np" instead of a highlight colour, and "null" is the
     * fallback that shouldShow treats as hidden.
     */
    private static Map<String, Integer> colorMap = new HashMap<>();

    static {
        colorMap.put("null",Color.parseColor("#0000FF"));
        colorMap.put("high",Color.parseColor("#40a53e"));
        colorMap.put("low",Color.parseColor("#FB0006"));
        colorMap.put("med",Color.parseColor("#FEDB0A"));
        colorMap.put("unknown",Color.parseColor("#FEDB0A"));
        colorMap.put("pol",Color.parseColor("#7F7F7F"));
        colorMap.put("np",Color.parseColor("#FB0006"));
    }

    @Override
    public Integer getMax_duration_mins() {
        return this.maxDurationMins;
    }

    @Override
    public Integer getMax_hourly_rate() {
        return this.maxHourlyRate;
    }

    @Override
    public String getAvailability() {
        return this.permissiveAvailability;
    }

    @Override
    public Integer getUid() {
        return uid;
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
    public Boolean getConsumerParkingAllowed() {
        return this.consumerParkingAllowed;
    }

    @Override
    public LatLng getUniquePos() {
        if(center != null) {
            return center.getLatLng();
        }  else {
            // Without a center the position comes from the geometry list, which is rebuilt on each
            // getCoordinates call: none gives null, one gives that point, two give their midpoint,
            // and three or more give the element at size/2, e.g. index 2 for both 4 and 5 points.
            if(getCoordinates().size() == 0) {
                return null;
            } else if (getCoordinates().size() == 1){
                return getCoordinates().get(0);
            } else if(getCoordinates().size() == 2) {
                double latitude = (getCoordinates().get(0).latitude + getCoordinates().get(1).latitude)/2.0;
                double longitude = (getCoordinates().get(0).longitude + getCoordinates().get(1).longitude)/2.0;
                return new LatLng(latitude,longitude);
            }else {
                int index = getCoordinates().size()/2;
                return getCoordinates().get(index);
            }
        }


    }

    @Override
    public List<LatLng> getCoordinates() {
        // Returns an empty list rather than null, so getUniquePos and toString need no null check.
        if(geometry == null) {
            return new ArrayList<>();
        } else {
            return geometry.getLatLngList();
        }
    }

    @Override
    public String getPriceTextForIcon() {
        // Only an explicit false shows "No parking"; a null flag is treated like allowed and shows
        // the maximum hourly rate.
        if(getConsumerParkingAllowed() != null && !getConsumerParkingAllowed()) {
            return "No parking";
        } else {
            return Utils.formatMoney(getMax_hourly_rate());
        }
    }

    @Override
    public String getDetailText() {
        // Here a null flag counts as not allowed and gives empty text, unlike the icon price.
        if(getConsumerParkingAllowed() == null || !getConsumerParkingAllowed()) {
            return "";
        } else {
            String text = "";
            text += "$" + Utils.formatMoney(getMax_hourly_rate()) + "/hour";
            // Example with max_duration_mins 90: ", " then "1 hr " from 90/60 and "30 min " from
            // 90%60, then "limit", giving "$<rate>/hour, 1 hr 30 min limit"; 120 gives "2 hr
            // limit", and null or zero adds nothing after the rate.
            Integer duration = getMax_duration_mins() != null ? getMax_duration_mins() : 0;
            text += duration > 0 ? ", " : "";
            text += duration/60 > 0 ? "" + duration/60 + " hr " : "";
            text += duration%60 > 0 ? "" + duration%60 + " min " : "";
            text += duration > 0 ? "limit" : "";
            return text;
        }
    }

    @Override
    public boolean isInside(LatLngBoundsExt bds) {
        if(geometry != null && geometry.coordinates != null) {
            for(int i =0;i<geometry.coordinates.size();i++) {
                // Each raw pair is [longitude, latitude], so index 1 is passed as latitude; the
                // center is not consulted, and the first point inside returns true.
                if(bds.contains(new LatLng(geometry.coordinates.get(i).get(1),geometry.coordinates.get(i).get(0)))) {
                    return true;
                }
            }
        }

        return false;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints the raw fields, so absent values appear as null.
        return "uid = " + this.uid + "\n" +"name = " + this.name + "\n" +
                "kind = " + this.kind + "\n" +
                "capacity = " + this.capacity + "\n" + "until = " + this.until + "\n" + "max_duration_mins = " +
                this.maxDurationMins + "\n" + "min_hourly_rate = "+ this.minHourlyRate + "\n" +
                "max_hourly_rate = " + this.maxHourlyRate + "\n" + "permissive_availability = " +
                this.permissiveAvailability + "\n" + "next_disallowed_type = " + this.nextDisallowedType + "\n"
                + "consumer_parking_allowed = " + this.consumerParkingAllowed + "\n" + "distance_from_center = "  +
                this.distanceFromCenter + "\n" + "coordinates = " + "\n" + this.getCoordinates().toString() + "\n" +
                "note = " + this.note;
    }

    @Override
    public Integer getColor(boolean shouldHighLight,FilterModel filterModel) {
        // shouldHighLight is not consulted here, so highlighting does not change an on-street
        // colour; a null or unlisted availability string falls back to "null".
        String s = filterModel.getAvailability(this);
        if(colorMap.keySet().contains(s)){
            return colorMap.get(s);
        } else {
            return colorMap.get("null");
        }
    }

    @Override
    public boolean shouldShow(boolean shouldHighLight,FilterModel filterModel) {
        // False exactly when getColor returned the "null" fallback entry.
        return getColor(shouldHighLight,filterModel) == colorMap.get("null") ? false : true;
    }

}
