/*
 * Turns a latitude and longitude into address parts and posts them to a Handler. run asks the
 * platform Geocoder for up to three addresses and copies fields from the first usable one into a
 * Bundle. It then wraps the Bundle in an Intent and sends it as a MESSAGE_ADDRESS_RESOLVED
 * Message.
 */
package com.ralvovel.parker.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.List;

public class LocationNameResolverRunnable implements Runnable {

    protected Handler handler;
    protected Context context;
    protected double m_lat;
    protected double m_lon;

    public LocationNameResolverRunnable(Context context, Handler handler, double lat, double lon) {

        this.context = context;
        this.handler = handler;
        this.m_lat   = lat;
        this.m_lon   = lon;
    }

    /**
     * getFromLocation blocks while it looks up addresses, so calling run on the main thread stalls
     * that thread until the lookup returns.
     */
    public void run() {

        // Create a geocoder
        Geocoder geocoder = new Geocoder(context);

        // Get the address
        Bundle addressExtras = new Bundle();

        try {
            // Get list of addresses from the geocoder
            List<Address> addresses = geocoder.getFromLocation(m_lat, m_lon, 3);

            // With a null list or no matching address, the Bundle stays empty, yet a message is
            // still sent below.
            if (addresses != null) {

                Iterator<Address> itr = addresses.iterator();

                // Find the address that has the important data.
                while (itr.hasNext()) {

                    Address tempAddress = itr.next();

                    // Store address number and street
                    if (tempAddress.getThoroughfare() != null &&
                            tempAddress.getLocality() != null &&
                            tempAddress.getFeatureName() != null &&
                            addressExtras.containsKey(Constants.INTENT_EXTRA_ADDRESS_NUMBER) == false) {

                        addressExtras.putString(Constants.INTENT_EXTRA_ADDRESS_NUMBER, tempAddress.getFeatureName());
                        addressExtras.putString(Constants.INTENT_EXTRA_ADDRESS_STREET, tempAddress.getThoroughfare());
                        addressExtras.putString(Constants.INTENT_EXTRA_ADDRESS_CITY, tempAddress.getLocality());

                        // Check for presence of optional address information
                        if (tempAddress.getAdminArea() != null)
                            addressExtras.putString(Constants.INTENT_EXTRA_ADDRESS_STATE, tempAddress.getAdminArea());

                        if (tempAddress.getCountryName() != null)
                            addressExtras.putString(Constants.INTENT_EXTRA_ADDRESS_COUNTRY, tempAddress.getCountryName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Send out the result
        Message msg = new Message();
        Intent i = new Intent();
        i.putExtras(addressExtras);
        // The code is ADDRESS_RESOLVED even for an empty result, so receivers must check which
        // keys are present.
        msg.what = Constants.MESSAGE_ADDRESS_RESOLVED;
        msg.obj  = i;

        // With no handler, the result is dropped.
        if (handler != null)
            handler.sendMessage(msg);
    }
}
