/*
 * Periodic background job. On each run it builds a heartbeat event from the cached parking
 * location and app details, hands it to Parse to save when possible, then blocks its worker thread
 * for 30 seconds before reporting success. scheduleJob registers the job under TAG with the
 * android-job library, and ParkingSdkJobCreator turns that tag back into a new instance when the
 * job fires. The upload outcome is only logged; the run reports SUCCESS whether or not the save
 * later succeeds.
 */
package com.ralvovel.android.parkingsdk.job;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.ralvovel.android.parkingsdk.parse.HeartBeatEvent;
import com.ralvovel.android.parkingsdk.parse.ParseUtil;
import com.ralvovel.android.parkingsdk.state.ParkingState;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.android.parkingsdk.utils.AppUtil;
import com.ralvovel.android.parkingsdk.utils.Log;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;

import java.util.concurrent.TimeUnit;

public class ParkingSdkPeriodicJob extends Job {
    public static final String TAG = "ParkingSdkPeriodicJob";
    /**
     * Period and flex are in minutes and are converted to milliseconds in scheduleJob: the job
     * repeats every 15 minutes and may run within the last 5 minutes of each period.
     */
    private static int PERIOD_TIME = 15;
    private static int FLEX_TIME = 5;
    /**
     * Sleep length in milliseconds: 30 * 1000 = 30 000, i.e. 30 seconds.
     */
    private static long SLEEP_TIME = 30 * 1000;

    private ActivityRecognitionClient activityRecognitionClient;

    /**
     * The result does not depend on the upload, because saveEventually returns before the save
     * completes; only the sleep keeps this run busy.
     */
    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        Log.d(TAG, "Starting to run job");

        createAndUploadHeartBeat(getContext());

        Log.d(TAG, "Sleeping for 30 seconds");

        SystemClock.sleep(SLEEP_TIME);

        Log.d(TAG, "Finishing job");

        return Result.SUCCESS;
    }

    private void createAndUploadHeartBeat(Context context) {
        Log.d(TAG, "Starting to create and upload Heartbeat ");

        HeartBeatEvent heartBeatEvent = null;
        HeartBeatEvent.Builder parkingEventBuilder = new HeartBeatEvent.Builder();
        long createdAtTimeInMillis = System.currentTimeMillis();
        double lat = ParkingState.getParkingLocationLatFromCache(context.getApplicationContext());
        double lon = ParkingState.getParkingLocationLongFromCache(context.getApplicationContext());
        Double latitude = null;
        Double longitude = null;
        // -9999 in either coordinate is treated as "no cached location". Both then stay null, so
        // the event never carries only one coordinate.
        if (lat != -9999 && lon != -9999) {
            latitude = lat;
            longitude = lon;
        }

        // Expiry is set 32 minutes after creation, longer than two 15-minute periods (30 minutes).
        heartBeatEvent = parkingEventBuilder
                .withCreatedAt(createdAtTimeInMillis)
                .withExpiresAt(TimeUtil.addMinutesToTime(createdAtTimeInMillis, 32))
                .withApplicationName(AppUtil.getApplicationName(context))
                .withApplicationVersion(AppUtil.getApplicationVersion(context))
                .withTransientUUID(ParseUtil.getTransientUUID(SdkState.UNKNOWN, context))
                .withLatitude(latitude)
                .withLongitude(longitude)
                .build();

        SaveCallback saveCallback = new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e != null) {
                    Log.e(TAG, "Heartbeat upload failure " + e.getLocalizedMessage(), e);
                } else {
                    Log.d(TAG, "Heartbeat upload success");
                }
            }
        };

        // saveEventually queues the save and retries it when the network is available, so the
        // callback may fire long after this job has finished.
        heartBeatEvent.toParseObject().saveEventually(saveCallback);
    }

    /**
     * Returns the id the job library assigns; the job waits for a connected network before it
     * runs.
     */
    public static int scheduleJob() {
        int jobId = new JobRequest.Builder(ParkingSdkPeriodicJob.TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(PERIOD_TIME), TimeUnit.MINUTES.toMillis(FLEX_TIME))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build()
                .schedule();
        Log.d(TAG, "Job created with job ID=" + jobId);
        return jobId;
    }
}
