package com.ralvovel.parker.search.hereSearch;

import java.util.List;

/**
 * One entry of the HERE autosuggest "results" list. Field names are the JSON keys.
 */
public class HereResult {

    private String title;
    private String vicinity;
    private String href;
    private String type;
    /**
     * Latitude, then longitude.
     */
    private List<Double> position;

    public String getTitle() {
        return title;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getHref() {
        return href;
    }

    public String getType() {
        return type;
    }

    public List<Double> getPosition() {
        return position;
    }
}
