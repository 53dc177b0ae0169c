package com.ralvovel.parker.reverseGeocoder;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvovel.android.parkingsdk.models.ParkingModel;
import com.ralvovel.parker.R;
import com.ralvovel.parker.inferenceSdk.DatabaseUtil;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.ui.menu.history.AddressModel;
import com.ralvovel.parker.ui.menu.history.ParkingHistoryModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Handles an intent on a worker thread. Looks up the address of every stored parking history
 * entry using a Geocoder, saves the sorted history and broadcasts the result.
 */
public class FetchAddressIntentService extends IntentService {

    private static final String TAG = "FetchAddressIntentService";

    public FetchAddressIntentService() {
        super(TAG);
    }


    /**
     * Tries to get the address of each parking history entry using a Geocoder and stores it in
     * the entry, or an error message if none was found. Sends a local broadcast when done.
     *
     * This service calls this method from the default worker thread with the intent that started
     * the service. When this method returns, the service automatically stops.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent ends the work before any history is loaded or any broadcast is sent.
        if (intent == null) {
            return;
        }
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        ArrayList<ParkingHistoryModel> parkingHistoryList = DatabaseUtil.getAllParkingHistoryFromDatabase();
        if (parkingHistoryList.size() > 0) {
            for (ParkingHistoryModel parkingHistoryModel: parkingHistoryList) {
                String errorMessage = "";
                ParkingModel parking = parkingHistoryModel.getParking();

                List<Address> addresses = null;
                try {
                    // At most one result is requested, and only the first is used.
                    addresses = geocoder.getFromLocation(
                            parking.getLocation().getLatitude(),
                            parking.getLocation().getLongitude(),
                            // Get just a single address.
                            1);
                } catch (IOException ioException) {
                    // Catch network or other I/O problems.
                    errorMessage = getString(R.string.geocoder_service_not_available);
                    Logger.e(TAG, errorMessage, ioException);
                    // Sends FAILURE_RESULT and ends the work: no success broadcast follows.
                    sendResultBroadcast(true, errorMessage);
                    stopSelf();
                    return;
                } catch (IllegalArgumentException illegalArgumentException) {
                    // Catch invalid latitude or longitude values.
                    errorMessage = getString(R.string.invalid_lat_long_used);
                    Logger.e(TAG, errorMessage, illegalArgumentException);
                }

                // Handle case where no address was found.
                if (addresses == null || addresses.size()  == 0) {
                    if (errorMessage.isEmpty()) {
                        errorMessage = getString(R.string.no_address_found);
                        Logger.e(TAG, "Address = " + errorMessage);
                        parkingHistoryModel.setAddress(getAddressForError(errorMessage));
                    }
                    else {
                        // Only the invalid-coordinate text is written into an entry; the
                        // service-unavailable text never is.
                        if (errorMessage.equals(getString(R.string.invalid_lat_long_used))) {
                            Logger.e(TAG, "Address = " + errorMessage);
                            parkingHistoryModel.setAddress(getAddressForError(errorMessage));
                        }
                    }
                } else {
                    Address address = addresses.get(0);
                    parkingHistoryModel.setAddress(getAddressForResult(address));
                    Logger.d(TAG,"Found address = " + address.getAddressLine(0) + ", " + address.getAddressLine(1));
                }
            }
        }

        // Uses the natural ordering of ParkingHistoryModel.
        Collections.sort(parkingHistoryList);
        // Also runs for an empty history, which still ends with a success broadcast.
        DatabaseUtil.updateParkingHistory(parkingHistoryList);

        sendResultBroadcast(false, "");
    }

    private void sendResultBroadcast(final boolean isError, final String message) {
        Intent localIntent =
                new Intent();
        localIntent.setAction(AddressConstants.ADDRESS_RESULT_ACTION);

        //  Send the failure code and the error message
        if(isError) {
            localIntent.putExtra(AddressConstants.RESULT_DATA_KEY,
                    AddressConstants.FAILURE_RESULT);
            localIntent.putExtra(AddressConstants.ERROR_MSG_EXTRA, message);
        }
        else {
            //  Send the success code
            localIntent.putExtra(
                    AddressConstants.RESULT_DATA_KEY,
                    AddressConstants.SUCCESS_RESULT);
        }

        // Local broadcast: only receivers registered in this app's process get the result.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
    }


    /**
     * Creates an AddressModel from the geocoder result
     */
    private AddressModel getAddressForResult(Address address) {
        AddressModel addressModel = new AddressModel();
        addressModel.setAddressLine1(address.getAddressLine(0));
        addressModel.setAddressLine2(address.getAddressLine(1));

        return addressModel;
    }


    /**
     * Creates an AddressModel holding the geocoder error message
     */
    private AddressModel getAddressForError(String address) {
        AddressModel addressModel = new AddressModel();
        addressModel.setAddressLine1(address);
        addressModel.setAddressLine2("");

        return addressModel;
    }

}
