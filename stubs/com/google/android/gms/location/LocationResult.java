// Stand-in for Google Play services' com.google.android.gms.location.LocationResult (no Play services host here).
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * The locations of one delivery, oldest first. Sent to a PendingIntent in the {@link #EXTRA} extra,
 * or handed to a {@link LocationCallback}.
 */
public class LocationResult {

    /** The extra that holds the locations in the delivered intent. */
    public static final String EXTRA = "com.google.android.gms.location.EXTRA_LOCATION_RESULT";

    private final ArrayList<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = new ArrayList<>(locations);
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public static LocationResult extractResult(Intent intent) {
        ArrayList<Location> locations = intent == null ? null : intent.<Location>getParcelableArrayListExtra(EXTRA);
        return locations == null ? null : new LocationResult(locations);
    }

    /** Puts this result in an intent the way {@link #extractResult} reads it. */
    Intent toIntent() {
        return new Intent().putParcelableArrayListExtra(EXTRA, locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The newest location, or null when there is none. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
