// Stand-in for the Skobbler SDK class SKMaps.
package com.skobbler.ngx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Library entry point. There are no map data to unpack: initialisation sets the resources path
 * under the app's files directory and reports success from the main looper.
 */
public class SKMaps {

    public enum SKDistanceUnitType {
        DISTANCE_UNIT_KILOMETER_METERS, DISTANCE_UNIT_MILES_FEET
    }

    private static SKMaps instance;

    private SKMapsInitSettings mapInitSettings;

    public static synchronized SKMaps getInstance() {
        if (instance == null) {
            instance = new SKMaps();
        }
        return instance;
    }

    public void initializeSKMaps(Context context, final SKMapsInitializationListener listener) {
        mapInitSettings = new SKMapsInitSettings(context.getFilesDir().getPath() + "/SKMaps/");
        new Handler(Looper.getMainLooper()).post(() -> listener.onLibraryInitialized(true));
    }

    /**
     * Null until initializeSKMaps has run.
     */
    public SKMapsInitSettings getMapInitSettings() {
        return mapInitSettings;
    }
}
