/*
 * Declares how callers start guidance requests by map center or by bounds, follow their progress
 * as events, fetch a one-off result for park lookups, and stop or re-point the HTTP client.
 */
package com.ralvovel.parker.guidanceApi;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface GuidanceApi {
    Observable<GuidanceApiEvent> getObservable();

    void callApiNowForCenter(@NotNull LatLng latLng);

    void callApiNowForArea(final boolean isPost30, @NotNull LatLngBounds latLngBounds);

    Observable<GuidanceApiObject>  callApiForParkApi(@NotNull LatLng latLng);

    void stopApi();

    void reloadApiUrl();
}
