/*
 * Maps job tags to Job instances for the android-job library; only ParkingSdkPeriodicJob.TAG
 * yields a job, and each call creates a fresh instance.
 */
package com.ralvovel.android.parkingsdk.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class ParkingSdkJobCreator implements JobCreator {
    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        switch (tag) {
            case ParkingSdkPeriodicJob.TAG:
                return new ParkingSdkPeriodicJob();
            // Null tells the job library that this creator does not handle the tag.
            default:
                return null;
        }
    }
}
