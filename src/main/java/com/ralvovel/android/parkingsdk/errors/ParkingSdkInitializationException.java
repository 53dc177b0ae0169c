/*
 * Checked exception type for SDK initialization failures. Its constructors only forward message,
 * cause and flags to Exception and add no state, so callers tell it apart by type alone.
 */
package com.ralvovel.android.parkingsdk.errors;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class ParkingSdkInitializationException extends Exception {
    public ParkingSdkInitializationException() {
    }

    public ParkingSdkInitializationException(String message) {
        super(message);
    }

    public ParkingSdkInitializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParkingSdkInitializationException(Throwable cause) {
        super(cause);
    }

    /**
     * This variant controls suppression and stack-trace capture, and may only be called on API
     * level 24 (Android N) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ParkingSdkInitializationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
