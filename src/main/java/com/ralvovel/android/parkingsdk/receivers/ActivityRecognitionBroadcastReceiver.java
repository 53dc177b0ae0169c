package com.ralvovel.android.parkingsdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.ralvovel.android.parkingsdk.state.SdkStateMachine;
import com.ralvovel.android.parkingsdk.utils.ActivityTransitionUtil;
import com.ralvovel.android.parkingsdk.utils.DatabaseUtil;
import com.ralvovel.android.parkingsdk.utils.Log;

import java.util.ArrayList;

/**
 * Receives activity recognition notifications with the list of activities that the device is
 * likely to be doing, feeds them to the state machine and stores them in the database.
 */
public class ActivityRecognitionBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "ActivityRecognitionBroadcastReceiver";

    public ActivityRecognitionBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ActivityRecognitionResult.hasResult(intent)) {
            Log.i(TAG, "Activity Recognition - activities detected");
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            // Raw cast to ArrayList, because checkState and the database save both take an
            // ArrayList.
            ArrayList<DetectedActivity> probableActivityList = (ArrayList) result.getProbableActivities();
            // One timestamp is shared by the state machine check and the stored rows, so both
            // record the same time for this result.
            long systemCurrentTimeMillis = System.currentTimeMillis();

            // Without a list, the state machine is not consulted and nothing is stored.
            if (probableActivityList != null) {
                // The application context is passed on rather than the receiver's own context.
                final int transitionTrigger =
                        ActivityTransitionUtil.getTransitionTrigger(context.getApplicationContext());

                // Check the state machine to see if state should change
                SdkStateMachine.getInstance().checkState(context.getApplicationContext(),
                        probableActivityList, systemCurrentTimeMillis, transitionTrigger);

                DatabaseUtil.saveActivityRecognitionToDatabase(probableActivityList, systemCurrentTimeMillis);
            }
        }
    }
}
