package com.ralvovel.android.parkingsdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.ralvovel.android.parkingsdk.ParkingSdk;
import com.ralvovel.android.parkingsdk.ParkingSdkFailureListener;
import com.ralvovel.android.parkingsdk.ParkingSdkSuccessListener;
import com.ralvovel.android.parkingsdk.utils.Log;

/**
 * Broadcast Receiver that waits for BOOT_COMPLETED so that Parking SDK can be turned on after boot
 */
public class BootReceiver extends BroadcastReceiver {

    private static final String TAG = "BootReceiver";

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // The action is only logged and not checked, so any broadcast delivered to this receiver
        // starts the SDK.
        Log.i(TAG, "BootReceiver Received action: " + intent.getAction());

        startParkingSdk(ctx);
    }

    /**
     * SDK start Logic, wrapped so that it can be called from multiple places.
     *
     * @param context Context used to obtain the application context.
     */
    private void startParkingSdk(final Context context) {
        Log.i(TAG, "BootReceiver Starting activity transition detection after boot");

        // The application context is what reaches ParkingSdk, not the short-lived receiver
        // context.
        final Context applicationContext = context.getApplicationContext();
        final ParkingSdkSuccessListener successListener =
            new ParkingSdkSuccessListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "Parking SDK started successfully");
                }
            };

        // Start failures are only logged, and nothing here retries the start.
        final ParkingSdkFailureListener failureListener =
            new ParkingSdkFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "Parking SDK could not be started", e);
                }
            };

        // start SDK
        ParkingSdk.getInstance().start(applicationContext, successListener, failureListener);
    }
}
