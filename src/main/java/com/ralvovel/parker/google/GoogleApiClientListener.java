package com.ralvovel.parker.google;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connection state of the shared GoogleApiClient, as GoogleApiClientApi reports it.
 */
public interface GoogleApiClientListener {
    void onConnected(GoogleApiClient googleApiClient);

    void onConnectionSuspended(GoogleApiClient googleApiClient);

    void onConnectionFailed(GoogleApiClient googleApiClient);

    /**
     * Called while the client is still connected, so the listener can remove its requests.
     */
    void onDisconnected(GoogleApiClient googleApiClient);
}
