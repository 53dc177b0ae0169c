/*
 * Maps one off-street parking entry from Gson JSON into the OffStreet type the app uses for maps
 * and lists. Its position comes only from the "center" object, whose string latitude and longitude
 * are parsed on each call, so distance and bounds checks both go through getUniquePos. A shared
 * static table turns the availability string chosen by a FilterModel into a colour. shouldShow
 * hides any entry that ends on the fallback colour, and highlighting overrides the filter result
 * with its own colour.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.geo.LatLngBoundsExt;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffStreet_v2 extends OffStreet {

    @SerializedName("uid")
    @Expose
    public Integer uid;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("availability_state")
    @Expose
    public String availabilityState;
    @SerializedName("capacity")
    @Expose
    public Integer capacity;
    @SerializedName("available_spaces")
    @Expose
    public String availableSpaces;
    @SerializedName("center")
    @Expose
    public Center center;
    @SerializedName("geometry")
    @Expose
    public Object geometry;

    /**
     * Shared by all instances and filled once in the static block; "med" and "unknown" map to the
     * same colour, and "null" is the fallback that shouldShow treats as hidden.
     */
    private static Map<String, Integer> colorMap = new HashMap<>();

    static {
        colorMap.put("null",Color.parseColor("#0000FF"));
        colorMap.put("high",Color.parseColor("#40a53e"));
        colorMap.put("low",Color.parseColor("#FB0006"));
        colorMap.put("med",Color.parseColor("#FEDB0A"));
        colorMap.put("unknown",Color.parseColor("#FEDB0A"));
        colorMap.put("pol",Color.parseColor("#7F7F7F"));
        colorMap.put("selGar",Color.parseColor("#800080"));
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
    public String getAvailability() {
        return availabilityState;
    }

    @Override
    public double distanceFrom(@NotNull LatLng location) {
        return Utils.distanceInMeters(getUniquePos(),location);
    }

    @Override
    public LatLng getUniquePos() {
        // Each call parses the center strings anew; a missing center gives null, and a non-numeric
        // value throws from Double.parseDouble.
        if(center != null) {
            return center.getLatLng();
        } else {
            return null;
        }
    }

    @Override
    public boolean isInside(@NotNull LatLngBoundsExt bounds) {
        // Any exception, such as one from a null position or bad center text, is swallowed and the
        // entry counts as outside.
        try {
            return bounds.contains(getUniquePos());
        } catch (Exception ignore) {
        }
        return false;
    }

    @NotNull
    @Override
    public String toString() {
        // Fields this type lacks print as empty text, and coordinates print as null because
        // getCoordinates returns null.
        return "uid = " + this.uid + "\n" +"name = " + this.name + "\n" +
                "kind = " + "" + "\n" +
                "capacity = " + this.capacity + "\n" + "until = " + "" + "\n" + "max_duration_mins = " +
                this.getMax_duration_mins() + "\n" + "min_hourly_rate = "+ "" + "\n" +
                "max_hourly_rate = " + this.getMax_hourly_rate() + "\n" + "permissive_availability = " +
                this.getAvailability() + "\n" + "next_disallowed_type = " + "" + "\n"
                + "consumer_parking_allowed = " + "" + "\n" + "distance_from_center = "  + "" + "\n" +
                "coordinates = " + "\n" + String.valueOf(this.getCoordinates()) + "\n" + "note = " + "";
    }

    @Override
    public String getCapacityText() {
        // Example: availableSpaces "12" and capacity 40 give "12/40"; otherwise the text is empty.
        if(hasCapacityText()) {
            return availableSpaces + "/" + capacity;
        } else {
            return "";
        }
    }

    @Override
    public boolean hasCapacityText() {
        // Requires non-empty spaces text and a non-null, non-zero capacity, so texts such as "5/0"
        // or "/40" are never produced.
        return availableSpaces!=null && !availableSpaces.equals("") && capacity !=null && capacity != 0;
    }

    @Override
    public List<LatLng> getCoordinates() {
        return null;
    }

    @Override
    public Integer getColor(boolean shouldHighLight, FilterModel filterModel) {
        // Highlight wins over the filter, so a selected garage keeps its own colour whatever its
        // availability.
        if(shouldHighLight) {
            return colorMap.get("selGar");
        } else {
            String s = filterModel.getAvailability(this);
            // A null or unlisted availability string has no key in the map, so it falls back to
            // the "null" colour.
            if(colorMap.keySet().contains(s)){
                return colorMap.get(s);
            } else {
                return colorMap.get("null");
            }
        }
    }

    @Override
    public boolean shouldShow(boolean shouldHighLight,FilterModel filterModel) {
        // False exactly when getColor returned the "null" entry, that is when the entry is not
        // highlighted and the filter yields "null", null or an unknown string.
        return getColor(shouldHighLight,filterModel) == colorMap.get("null") ? false : true;
    }

    /**
     * Gson target for the "center" object; latitude and longitude arrive as strings and are parsed
     * only when getLatLng is called.
     */
    private class Center {

        @SerializedName("lat")
        @Expose
        public String lat;

        @SerializedName("long")
        @Expose
        public String _long;

        public LatLng getLatLng() {
            return new LatLng(Double.parseDouble(lat),Double.parseDouble(_long));
        }

    }

    private class Geometry {

        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("coordinates")
        @Expose
        public List<Double> coordinates = new ArrayList<>();

        /**
         * Reads index 0 as latitude and index 1 as longitude, and throws if fewer than two numbers
         * are present.
         */
        public LatLng getLatLng() {
            return new LatLng(coordinates.get(0), coordinates.get(1));
        }

        public List<LatLng> getLatLngList() {
            List<LatLng> list = new ArrayList<>();
            list.add(getLatLng());
            return list;
        }

    }

}
