// Stand-in for Google Play services' com.google.android.gms.location.LocationListener (no Play services host here).
package com.google.android.gms.location;

import android.location.Location;

/**
 * Receives each location that {@link FusedLocationProviderApi#requestLocationUpdates} delivers.
 */
public interface LocationListener {

    void onLocationChanged(Location location);
}
