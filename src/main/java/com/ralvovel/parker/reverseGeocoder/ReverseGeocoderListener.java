/*
 * Callback that receives the address found by a reverse lookup.
 */
package com.ralvovel.parker.reverseGeocoder;

import android.location.Address;

public interface ReverseGeocoderListener {

    void onSuccess(Address address);

}
