/*
 * Single-method callback that receives each new position as a LatLng.
 */
package com.ralvovel.parker.location;

import com.google.android.gms.maps.model.LatLng;

public interface LocationCallback {

    void onLocationChanged(LatLng currentLocation);
}
