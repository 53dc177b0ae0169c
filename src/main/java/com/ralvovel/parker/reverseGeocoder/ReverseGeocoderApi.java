/*
 * Resolves a map point to an address and reports it to a listener.
 */
package com.ralvovel.parker.reverseGeocoder;

import com.google.android.gms.maps.model.LatLng;

public interface ReverseGeocoderApi {

    void reverseGeo(LatLng point, ReverseGeocoderListener listener);

}
