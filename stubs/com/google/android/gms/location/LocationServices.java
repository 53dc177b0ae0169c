// Stand-in for Google Play services' com.google.android.gms.location.LocationServices (no Play services host here).
package com.google.android.gms.location;

import android.content.Context;

/**
 * Entry points to the location stand-in.
 */
public class LocationServices {

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
