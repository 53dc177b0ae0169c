// Stand-in for the Skobbler SDK class SKSearchResult.
package com.skobbler.ngx.search;

import com.skobbler.ngx.SKCoordinate;

/**
 * A place found by a search. The stand-in search finds none.
 */
public class SKSearchResult {

    private long id;
    private String name;
    private SKCoordinate location;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SKCoordinate getLocation() {
        return location;
    }
}
