package com.ralvovel.android.parkingsdk;

/**
 * Called once the Parking SDK has started.
 */
public interface ParkingSdkSuccessListener {
    void onSuccess();
}
