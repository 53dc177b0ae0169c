package com.ralvovel.android.parkingsdk.parse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import bolts.Task;
import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Needs the local parse-server of stubs/parse-server/start.sh (.ci/run starts it). */
@RunWith(RobolectricTestRunner.class)
public class ParseServerTest {

    @Test
    public void anObjectSavedEventuallyLandsOnTheLocalParseServer() throws Exception {
        // A device grants the manifest's normal permissions at install; Robolectric doesn't.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication())
                .applicationId("parker").clientKey("parker-client").server("http://127.0.0.1:1337/parse/").build());
        ParseObject sent = new ParseObject("ParkingSDKEvent");
        sent.put("activity_type", "Parked");
        Task<Void> save = sent.saveEventually();
        save.waitForCompletion(30, TimeUnit.SECONDS);
        ParseObject landed = ParseQuery.getQuery("ParkingSDKEvent").get(sent.getObjectId());
        assertEquals("Parked", landed.getString("activity_type"));
    }
}
