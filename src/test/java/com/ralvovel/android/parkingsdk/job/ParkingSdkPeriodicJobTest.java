/*
 * Checks that the SDK's periodic heartbeat job, run once by hand, uploads a heartbeat event
 * carrying the last saved parking place. The test stores a confirmed park at a known position. It
 * then takes the job request scheduled under ParkingSdkPeriodicJob.TAG and runs it through the job
 * library's JobProxy.Common. Finally it reads the uploaded objects back through SdkTestSupport.
 */
package com.ralvovel.android.parkingsdk.job;

import static com.ralvovel.android.parkingsdk.SdkTestSupport.activityTypes;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.fix;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.initSdk;
import static com.ralvovel.android.parkingsdk.SdkTestSupport.uploadedParseObjects;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.android.parkingsdk.state.SdkStateMachine;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingSdkPeriodicJobTest {

    @Test
    public void heartbeatJobUploadsAnEventWithTheLastParkingPlace() throws Exception {
        Application app = initSdk();
        long now = System.currentTimeMillis();
        // The saved place is what the heartbeat is expected to carry. The same latitude and
        // longitude are asserted at the end, so changing one here means changing the other.
        SdkStateMachine.getInstance().saveParkingLocation(app, fix(37.4, -122.1, 5f), now,
                SdkState.CONFIRMED_PARK.getStateValue(), now, 100);

        // run the scheduled job the way the platform job service does
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(ParkingSdkPeriodicJob.TAG).iterator().next();
        // The Common, bound to the scheduled request's id, looks up the pending request and
        // executes it as the platform's job service would. The test needs a request with that tag
        // to exist after initSdk, or iterator().next() above throws.
        JobProxy.Common common = new JobProxy.Common(app, new JobCat("test"), request.getJobId());
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(common.getPendingRequest(true, true), null));

        List<JSONObject> events = uploadedParseObjects(app, "HeartBeatEvent", "Heartbeat");
        // Only the list's last entry is checked, so any earlier heartbeat events in it are
        // ignored.
        JSONObject heartbeat = events.get(events.size() - 1);
        assertEquals("Heartbeat", heartbeat.getString("activity_type"));
        // Coordinates are compared with zero tolerance, so the values stored above must reach the
        // upload exactly as given.
        assertEquals(37.4, heartbeat.getDouble("lat"), 0);
        assertEquals(-122.1, heartbeat.getDouble("long"), 0);
    }
}
