/*
 * Transport contract: each call method starts an HTTP request from string coordinates, limit and
 * key, and returns an observable of the parsed response. stop cancels work in flight and
 * refreshUrl rebuilds the client against a new base URL.
 */
package com.ralvovel.parker.guidanceApi;

import io.reactivex.Observable;

public interface GuidanceHttp {
    /**
     * Exposes the stream of the most recent request rather than starting a new one.
     */
    Observable<? extends GuidanceApiObject> getObservable();

    Observable<? extends GuidanceApiObject> call(String latStr, String lonStr, String limitStr, String apiKey);

    Observable<? extends GuidanceApiObject> callArea(boolean isPost30, String minLat, String minLng, String maxLat, String maxLng, String limit, String apiKey);

    Observable<? extends GuidanceApiObject> callForParkApi(String latStr, String lonStr, String limitStr, String apiKey);

    void stop();

    void refreshUrl(String guidanceApiBaseUrl);
}
