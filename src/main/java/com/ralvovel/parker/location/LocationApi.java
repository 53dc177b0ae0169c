package com.ralvovel.parker.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.GoogleApiClientApi;
import com.ralvovel.parker.google.GoogleApiClientListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Class that handles the location API and holds the latest location for the parker app.
 * Also allows the location to be simulated, in which case listeners are updated with the simulated
 * location and the actual location will not trigger location changes.
 * When simulation is turned off, listeners are notified with the actual location.
 */
public class LocationApi implements LocationListener, GoogleApiClientListener {

    private static final String TAG = "LocationApi";
    /**
     * Listeners are held weakly, so a caller must keep its own strong reference or it stops
     * getting updates. Cleared entries are skipped when notifying but stay in the list.
     */
    private List<WeakReference<LocationCallback>> locationListeners = new ArrayList<>();
    private LatLng gpsPosition;
    private GoogleApiClientApi googleApiClientApi;
    private LatLng simulatedGpsPosition;
    private boolean simulating;
    private final DataApi dataApi;

    /**
     * This object is compared by identity in getGpsPosition to tell that no real or stored fix has
     * been used yet.
     */
    public static LatLng initialPosition = new LatLng(37.563, -122.3255);

    public LocationApi(GoogleApiClientApi googleApiClientApi, DataApi dataApi) {
        this.googleApiClientApi = googleApiClientApi;
        this.dataApi = dataApi;
        // Every instance starts at the same shared default, so the identity check below works.
        gpsPosition = initialPosition;
    }

    /**
     * called to connect to google play, and sets up location requests
     */
    public void startGettingPosition() {
        googleApiClientApi.connect(this);
    }

    /**
     * called to disconnect from google play
     */
    public void stopGettingPosition() {
        googleApiClientApi.disconnect(this);
    }

    /**
     * Duplicates are found by equals among live references only, so a listener is registered at
     * most once.
     */
    public void addListener(LocationCallback listener) {
        boolean listenerExists = false;
        listenerSearch:
        for (WeakReference<LocationCallback> locationListener : locationListeners) {
            if (locationListener.get() != null && locationListener.get().equals(listener)) {
                listenerExists = true;
                break listenerSearch;
            }
        }
        if (!listenerExists) {
            locationListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * All live entries equal to the listener are removed, and cleared references are left in
     * place.
     */
    public void removeListener(LocationCallback listener) {
        Iterator<WeakReference<LocationCallback>> iterator = locationListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<LocationCallback> locationListener = iterator.next();
            if (locationListener.get() != null && locationListener.get().equals(listener)) {
                iterator.remove();
            }
        }
    }

    @NotNull
    public LatLng getGpsPosition() {
        //if simulating and we have a simulated location then return that
        if (simulating && simulatedGpsPosition != null) {
            return simulatedGpsPosition;
        }
        //replace the initial position with the location stored in the data api, if there is one
        LatLng dataPosition = dataApi.getGpsLocation();
        // This swaps in the stored location only while the default is still in use. Once a real
        // fix arrives, the stored value is ignored.
        if (gpsPosition == initialPosition && dataPosition != null) {
            gpsPosition = dataPosition;
        }
        return gpsPosition;
    }

    public void setSimulatedGpsPosition(final LatLng simulatedGpsPosition) {
        this.simulatedGpsPosition = simulatedGpsPosition;
        // The new simulated position reaches listeners only while simulating. Otherwise it is just
        // kept for later.
        if (simulating) {
            for (WeakReference<LocationCallback> listener : locationListeners) {
                if (listener.get() != null) {
                    listener.get().onLocationChanged(simulatedGpsPosition);
                }
            }
        }
    }

    public void setSimulating(boolean simulating) {
        this.simulating = simulating;
        //if we turn off simulating mode tell the listeners about our actual location
        if (!this.simulating) {
            for (WeakReference<LocationCallback> locationListener : locationListeners) {
                if (locationListener.get() != null) {
                    locationListener.get().onLocationChanged(getGpsPosition());
                }
            }
        }
    }

    // region LocationListener

    @Override
    public void onLocationChanged(Location receivedLoc) {
        gpsPosition = new LatLng(receivedLoc.getLatitude(), receivedLoc.getLongitude());

        // The fix is stored and persisted even while simulating, so switching simulation off
        // reports a current position.
        dataApi.setGpsLocation(gpsPosition);

        if (!simulating) {
            for (WeakReference<LocationCallback> listener : locationListeners) {
                if (listener.get() != null) {
                    listener.get().onLocationChanged(gpsPosition);
                }
            }
        }
    }
    // endregion

    // region GoogleApiClientListener

    @Override
    public void onConnected(GoogleApiClient api) {
        // After connecting to Google Play, kick off a request for location updates
        if (api != null) {
            LocationRequest request = new LocationRequest();
            request.setInterval(3000); // 3 seconds
            // A fastest interval of 0 accepts updates as often as they are delivered, not only
            // every 3 seconds.
            request.setFastestInterval(0);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(api, request, this);
        }
    }

    @Override
    public void onConnectionSuspended(GoogleApiClient googleApiClient) {
        // Updates are removed only while the client still reports being connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onConnectionFailed(GoogleApiClient googleApiClient) {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onDisconnected(GoogleApiClient googleApiClient) {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }
    //endregion
}
