// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient (no Play services host here).
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Locations come from the platform {@link LocationManager}: each registration (a PendingIntent, a
 * {@link LocationCallback} or a {@link LocationListener}) is one platform listener that forwards
 * every fix as a {@link LocationResult}. Registrations are shared by every client in the process,
 * as the Play services host keeps them, and a new request for the same target replaces the old
 * one. Without location permission a request throws SecurityException, as the real client does.
 */
public class FusedLocationProviderClient {

    private static final Map<Object, android.location.LocationListener> registrations =
            Collections.synchronizedMap(new HashMap<Object, android.location.LocationListener>());

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final PendingIntent pendingIntent) {
        register(pendingIntent, request, Looper.getMainLooper(), new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    pendingIntent.send(context, 0,
                            LocationResult.create(Collections.singletonList(location)).toIntent());
                } catch (PendingIntent.CanceledException e) {
                    unregister(pendingIntent);
                }
            }
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        unregister(pendingIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        register(callback, request, looper, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        unregister(callback);
        return Tasks.forResult(null);
    }

    /** The newest fix the platform holds, GPS before network; the result is null when there is none. */
    public Task<Location> getLastLocation() {
        Location location = locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return Tasks.forResult(location);
    }

    void register(Object target, LocationRequest request, Looper looper, android.location.LocationListener listener) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission");
        }
        unregister(target);
        locationManager().requestLocationUpdates(request.getProvider(), 0L, 0f, listener, looper);
        registrations.put(target, listener);
    }

    void unregister(Object target) {
        android.location.LocationListener listener = registrations.remove(target);
        if (listener != null) {
            locationManager().removeUpdates(listener);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
