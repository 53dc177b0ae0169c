/*
 * Wraps Android's Geocoder and does the lookup on an AsyncTask, off the main thread, then delivers
 * a result in onPostExecute on the main thread. At most one address is requested. Any exception
 * becomes a null result. A null result, a missing street or locality, or a null listener ends the
 * lookup without a callback.
 */
package com.ralvovel.parker.reverseGeocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class ReverseGeocoderApiGoogle implements ReverseGeocoderApi {

    private final Geocoder geocoder;

    public ReverseGeocoderApiGoogle(Context context) {
        geocoder = new Geocoder(context);
    }

    @Override
    public void reverseGeo(LatLng latLng, ReverseGeocoderListener listener) {
        // A null point starts no task and produces no callback.
        if (null != latLng) {
            AsyncTask<LatLng, Void, List<Address>> asyncTask = new AsyncTask<LatLng, Void, List<Address>>() {
                @Override
                protected List<Address> doInBackground(LatLng... latLngs) {
                    try {
                        // Reads the point captured from reverseGeo, not the varargs passed to
                        // execute.
                        return geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(List<Address> addresses) {
                    if (addresses != null) {
                        for (Address address : addresses) {
                            // Only the first address with both a street and a locality is
                            // reported, and the loop stops there even when there is no listener.
                            if (address.getThoroughfare() != null && address.getLocality() != null) {
                                if (listener != null) {
                                    listener.onSuccess(address);
                                    break;
                                }
                                break;
                            }
                        }
                    }
                }
            };


            asyncTask.execute(latLng);
        }
    }
}
