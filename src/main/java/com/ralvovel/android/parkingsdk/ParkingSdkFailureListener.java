package com.ralvovel.android.parkingsdk;

import androidx.annotation.NonNull;

/**
 * Called with the reason when the Parking SDK could not be started.
 */
public interface ParkingSdkFailureListener {
    void onFailure(@NonNull Exception e);
}
