/*
 * Retrofit interface for the two guidance endpoints, each answering with a GuidanceApiObject_v3
 * that Gson parses. All query values are strings, and Retrofit leaves out any parameter whose
 * argument is null.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GuidanceService_v3 {

    /**
     * The leading slash makes Retrofit resolve the path from the host, dropping any path in the
     * base URL.
     */
    @GET("/v3/guidance/by-point")
    Observable<GuidanceApiObject_v3> loadLimitWithApiKeyOff(@Query("latitude") String latitude,
                                                             @Query("longitude") String longitude,
                                                             @Query("limit") String limit,
                                                             @Query("api_key") String key);


    @GET("/v3/guidance/by-area")
    Observable<GuidanceApiObject_v3> loadByAreaOff(@Query("min_lat") String minLat,
                                         @Query("min_long") String minLong,
                                         @Query("max_lat") String maxLat,
                                         @Query("max_long") String maxLong,
                                         @Query("api_key") String key);

}
