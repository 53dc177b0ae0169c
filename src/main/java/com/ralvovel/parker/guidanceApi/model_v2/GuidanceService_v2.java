/*
 * Retrofit declarations of the two v2 GET endpoints: locations near a point, and locations inside
 * a bounding box. Each returns an observable of the parsed v2 response.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GuidanceService_v2 {

    /**
     * The leading slash makes the path absolute, so a base URL path such as /api/ is replaced and
     * the request goes to /v2/locations.
     */
    @GET("/v2/locations")
    Observable<GuidanceApiObject_v2> loadLimitWithApiKeyOff(@Query("latitude") String latitude, @Query("longitude") String longitude, @Query("limit") String limit, @Query("api_key") String apiKey);

    /**
     * Takes no limit parameter, so the server decides how many results an area request returns.
     */
    @GET("/v2/area")
    Observable<GuidanceApiObject_v2> loadByAreaOff(@Query("min_lat") String minLat, @Query("min_long") String minLong, @Query("max_lat") String maxLat, @Query("max_long") String maxLong, @Query("api_key") String apiKey);
}
