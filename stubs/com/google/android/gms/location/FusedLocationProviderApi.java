// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi (no Play services host here).
package com.google.android.gms.location;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The older, GoogleApiClient-based form of {@link FusedLocationProviderClient}; locations reach the
 * listener on the calling thread's looper.
 */
public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        new FusedLocationProviderClient(client.getContext()).register(listener, request, Looper.myLooper(),
                new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(android.location.Location location) {
                        listener.onLocationChanged(location);
                    }
                });
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        new FusedLocationProviderClient(client.getContext()).unregister(listener);
    }
}
