/*
 * Wraps one GoogleApiClient, built with this object as its connection callback, and relays connect
 * and suspend events to the one listener passed to the latest connect. After disconnect the
 * listener is cleared and callbacks are dropped.
 */
package com.ralvovel.parker.google;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Owns the app's GoogleApiClient for the location API and reports its connection to one listener.
 */
public class GoogleApiClientApi implements GoogleApiClient.ConnectionCallbacks {

    private final GoogleApiClient googleApiClient;
    private GoogleApiClientListener listener;

    public GoogleApiClientApi(Context context) {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .build();
    }

    /**
     * An already connected client is reported at once.
     */
    public void connect(GoogleApiClientListener listener) {
        // Stored before connecting so that the asynchronous onConnected callback can find it; a
        // later call replaces an earlier listener.
        this.listener = listener;
        if (googleApiClient.isConnected()) {
            listener.onConnected(googleApiClient);
        } else {
            googleApiClient.connect();
        }
    }

    public void disconnect(GoogleApiClientListener listener) {
        // The listener passed in is told first, before the stored listener is cleared and before
        // the client disconnects.
        listener.onDisconnected(googleApiClient);
        this.listener = null;
        googleApiClient.disconnect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (listener != null) {
            listener.onConnected(googleApiClient);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (listener != null) {
            listener.onConnectionSuspended(googleApiClient);
        }
    }
}
