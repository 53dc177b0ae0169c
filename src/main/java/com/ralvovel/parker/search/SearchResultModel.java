package com.ralvovel.parker.search;

import com.google.android.gms.maps.model.LatLng;

/**
 * One search list entry. Type 1 is a fixed city, 2 a place result and 4 a search history entry.
 */
public class SearchResultModel {
    public static final int TYPE_HISTORY = 4;

    private String id;
    private String name;
    private String detail;
    private LatLng location;
    private int type;
    /**
     * Where the user was and which unit was in use when the result was chosen.
     */
    private LatLng origin;
    private boolean miles;

    public SearchResultModel(String id, String name, String detail, LatLng location, int type) {
        this.id = id;
        this.name = name;
        this.detail = detail;
        this.location = location;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrigin(LatLng origin) {
        this.origin = origin;
    }

    public void setMiles(boolean miles) {
        this.miles = miles;
    }
}
