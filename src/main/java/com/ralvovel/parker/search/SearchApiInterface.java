/*
 * Contract for search back ends: searchFor starts a query near a coordinate, and both methods
 * return result streams.
 */
package com.ralvovel.parker.search;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

import java.util.List;

/**
 * Interface to provide search capability
 */

public interface SearchApiInterface {

    Observable<List<SearchResultModel>> searchFor(String text, LatLng otherCoordinates);

    Observable<List<SearchResultModel>> getObservable();
}
