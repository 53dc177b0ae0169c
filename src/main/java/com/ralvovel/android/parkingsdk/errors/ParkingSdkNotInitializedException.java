/*
 * Checked exception type whose constructors only forward message, cause and flags to Exception. It
 * adds no fields, so callers tell it apart from ParkingSdkInitializationException by type alone.
 */
package com.ralvovel.android.parkingsdk.errors;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class ParkingSdkNotInitializedException extends Exception {
    public ParkingSdkNotInitializedException() {
    }

    public ParkingSdkNotInitializedException(String message) {
        super(message);
    }

    public ParkingSdkNotInitializedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParkingSdkNotInitializedException(Throwable cause) {
        super(cause);
    }

    /**
     * Callable only on API level 24 or later, as the annotation marks; the other constructors have
     * no such limit.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ParkingSdkNotInitializedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
