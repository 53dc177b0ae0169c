/*
 * Retrofit description of the autosuggest GET request. Each parameter becomes a query-string
 * field, and the mobility mode is sent as the query parameter "X-Mobility-Mode", not as a header.
 */
package com.ralvovel.parker.search.hereSearch;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HereHttpInterface{

    @GET ("places/v1/autosuggest")
    Observable<HereResults> autocomplete(
            @Query("app_code") String app_code,
            @Query("app_id") String app_id,
            @Query("at") String at,
            @Query("pretty") String pretty,
            @Query("X-Mobility-Mode") String mode,
            @Query("q") String query);
}
