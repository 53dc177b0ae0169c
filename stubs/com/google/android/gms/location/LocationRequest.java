// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (no Play services host here).
package com.google.android.gms.location;

import android.location.LocationManager;

/**
 * How often and how precisely locations are wanted. The stand-in clients forward every platform
 * fix as it comes, which the real client allows too ("updates may be delivered sooner"), so the
 * rates and the batching window need no state here.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** The platform provider that serves this priority: GPS for high accuracy, else the network. */
    String getProvider() {
        return priority == PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }
}
