// Stand-in for the Skobbler SDK class SKSearchManager.
package com.skobbler.ngx.search;

import java.util.ArrayList;

/**
 * The stand-in has no map data and no search server: every search finds nothing.
 */
public class SKSearchManager {

    public enum SKSearchMode {
        ONLINE
    }

    private final SKSearchListener listener;

    public SKSearchManager(SKSearchListener listener) {
        this.listener = listener;
    }

    public void nearbySearch(SKNearbySearchSettings settings) {
        listener.onReceivedSearchResults(new ArrayList<>());
    }
}
