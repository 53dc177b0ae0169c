/*
 * Checks the SDK's lifecycle in Robolectric. Init schedules one periodic heartbeat job, start
 * registers activity transitions and reports through its callbacks, shutdown undoes both, and a
 * boot broadcast registers transitions again. Each test begins with initSdk. The main looper is
 * idled after each lifecycle call, so posted work has run before the assertions read
 * ActivityRecognitionClient's registration map, the JobManager or the Parse server.
 */
package com.ralvovel.android.parkingsdk;

import static com.ralvovel.android.parkingsdk.SdkTestSupport.activityTypes;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.initSdk;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.uploadedParseObjects;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.evernote.android.job.JobManager;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.DetectedActivity;
import com.ralvovel.android.parkingsdk.errors.ParkingSdkNotInitializedException;
import com.ralvovel.android.parkingsdk.job.ParkingSdkPeriodicJob;
import com.ralvovel.android.parkingsdk.utils.ActivityTransitionUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingSdkTest {

    @Test
    public void initAndStartRegisterTheHeartbeatAndTheTransitionsThenReportSuccess() throws Exception {
        Application app = initSdk();
        assertTrue(ParkingSdk.getInstance().isInitDone());
        // Exactly one request under the job's tag means init scheduled the heartbeat once.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(ParkingSdkPeriodicJob.TAG).size());

        List<String> results = new ArrayList<>();
        // Both callbacks append to one list, so "[started]" proves that success ran once and
        // failure never ran.
        ParkingSdk.getInstance().start(app, () -> results.add("started"), e -> results.add(e.toString()));
        // Runs what start posted to the main looper; without it the list could still be empty when
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[started]", results.toString());
        // A freshly built PendingIntent finds the map entry only if start registered an equal one.
        assertTrue(ActivityRecognitionClient.getActivityTransitionUpdates()
                .containsKey(ActivityTransitionUtil.getActivityTransitionBroadcastPendingIntent(app)));
        // In normal mode, driving is the activity whose transitions are watched.
        assertEquals(DetectedActivity.IN_VEHICLE, ActivityTransitionUtil.getTransitionTrigger(app));
        // Polls the Parse server until a ParkingSDKCall of type Start has landed, so this waits on
        // the upload that start makes.
        assertTrue(activityTypes(uploadedParseObjects(app, "ParkingSDKCall", "Start")).contains("Start"));

        // walking stands in for driving in walking test mode
        ParkingSdk.getInstance().enableWalkingTestMode(app);
        // The trigger is read without idling the looper, so this expects start to store the
        // walking trigger before it returns.
        ParkingSdk.getInstance().start(app, () -> { }, e -> fail(e.toString()));
        assertEquals(DetectedActivity.WALKING, ActivityTransitionUtil.getTransitionTrigger(app));
    }

    @Test
    public void afterShutdownStartFailsUntilInitRunsAgain() throws Exception {
        Application app = initSdk();
        ParkingSdk.getInstance().start(app, () -> { }, e -> fail(e.toString()));
        shadowOf(Looper.getMainLooper()).idle();

        // Shutdown is expected to remove the transition registration and cancel every heartbeat
        // request, as the next lines check.
        ParkingSdk.getInstance().shutdown(app);
        shadowOf(Looper.getMainLooper()).idle();
        PendingIntent transitions = ActivityTransitionUtil.getActivityTransitionBroadcastPendingIntent(app);
        assertFalse(ActivityRecognitionClient.getActivityTransitionUpdates().containsKey(transitions));
        assertTrue(JobManager.instance().getAllJobRequestsForTag(ParkingSdkPeriodicJob.TAG).isEmpty());

        List<Exception> failures = new ArrayList<>();
        // The check runs without idling, so the not-initialized failure must reach the callback
        // synchronously; get(0) throws if nothing was reported.
        ParkingSdk.getInstance().start(app, () -> fail("started"), failures::add);
        assertTrue(failures.get(0) instanceof ParkingSdkNotInitializedException);
    }

    @Test
    public void bootBroadcastStartsDetectionAgain() throws Exception {
        Application app = initSdk();
        ParkingSdk.getInstance().stop(app); // the app started detection when it was created
        // Idled and checked first, so that the later registration can only come from the boot
        // broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        PendingIntent transitions = ActivityTransitionUtil.getActivityTransitionBroadcastPendingIntent(app);
        assertFalse(ActivityRecognitionClient.getActivityTransitionUpdates().containsKey(transitions));

        // The SDK's boot receiver is expected to register the same transitions PendingIntent again
        // once the looper runs.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ActivityRecognitionClient.getActivityTransitionUpdates().containsKey(transitions));
    }
}
