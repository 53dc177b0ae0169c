/*
 * Gson target for an autosuggest response. results starts as an empty list, so a response with no
 * results field yields an empty list rather than null. additionalProperties is filled only through
 * setAdditionalProperty.
 */
package com.ralvovel.parker.search.hereSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HereResults {

    private List<HereResult> results = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public List<HereResult> getResults() {
        return results;
    }

    public void setResults(List<HereResult> results) {
        this.results = results;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
