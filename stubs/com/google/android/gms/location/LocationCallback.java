// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback (no Play services host here).
package com.google.android.gms.location;

/**
 * Receives the locations that {@link FusedLocationProviderClient#requestLocationUpdates(LocationRequest,
 * LocationCallback, android.os.Looper)} delivers, on the looper given there.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
