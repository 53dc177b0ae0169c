package com.ralvovel.android.parkingsdk.parse;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.SaveCallback;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.android.parkingsdk.utils.AppUtil;
import com.ralvovel.android.parkingsdk.utils.Log;
import com.ralvovel.android.parkingsdk.utils.SharedPreferenceUtil;
import com.ralvovel.android.parkingsdk.utils.TextUtils;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Class containing utility methods for parse.
 */
public class ParseUtil {

    private static final String TAG = "ParseUtil";

    // SharedPreferences Keys for transient_uuid related data
    private static final String PREF_KEY_PARSE_TRANSIENT_UUID
            = "PARSE_TRANSIENT_UUID";
    private static final String PREF_KEY_PARSE_TRANSIENT_UUID_DATE
            = "PARSE_TRANSIENT_UUID_DATE";

    // SharedPreferences Keys for sequence_number related data
    private static final String PREF_KEY_PARSE_SEQUENCE_NUMBER
            = "PARSE_SEQUENCE_NUMBER";

    // The transient uuid should stay the same for as long as possible but there
    // is a limit of time to allow recycling it. When the uuid is requested in the
    // ConfirmedDepart state, we check whether the date of the transient uuid
    // generation is over the allowed time. If it is, we recreate the transient uuid.
    private static final long MAX_DAYS_TO_REUSE_TRANSIENT_UUID = 30;

    // Start number for sequence_number. "0" is reservered when app is first installed
    private static final long SEQUENCE_NUMBER_START_NUMBER = 1;

    // The sequence number keeps incrementing up to max long. A stored value of
    // "0" or max long makes the next value restart at the start number.
    private static final long SEQUENCE_NUMBER_RESET_NUMBER = 0;


    /**
     * Returns the transient_uuid for this ParkingSDKEvent.
     *
     * A new transient_uuid is generated when none is stored yet, or when in the
     * "ConfirmedDepart" state the stored one is older than MAX_DAYS_TO_REUSE_TRANSIENT_UUID days.
     *
     * @param state The current SDK state.
     * @param context
     * @return The transient_uuid for this ParkingSDKEvent.
     */
    public static String getTransientUUID(SdkState state,  Context context) {
        // The stored uuid is reused until it is empty or due for recycling. A new uuid is stored
        // together with its creation date, and the recycle check depends on that date.
        String transientUUID
                = SharedPreferenceUtil.getStringFromSharedPref(context, PREF_KEY_PARSE_TRANSIENT_UUID);
        // The age check runs only when a stored uuid exists. A missing uuid always gets a fresh
        // one, whatever the state.
        if (TextUtils.isEmpty(transientUUID) || transientUUIDNeedsToBeRecycled(state, context)) {
            transientUUID =  UUID.randomUUID().toString();
            // The same timestamp goes into the date preference. If the date were not written, the
            // recycle check would read its -9999 default and never recycle.
            long now = System.currentTimeMillis();
            SharedPreferenceUtil.setStringToSharedPref(context, PREF_KEY_PARSE_TRANSIENT_UUID,
                    transientUUID);
            SharedPreferenceUtil.setLongToSharedPref(context, PREF_KEY_PARSE_TRANSIENT_UUID_DATE,
                    now);
        }
        return transientUUID;
    }

    /**
     * Returns true if the transient_uuid needs to be recycled. It needs to be recycled if the
     * state is "Confirmed Depart" and the transient_uuid creation date is longer than
     * MAX_DAYS_TO_REUSE_TRANSIENT_UUID days.
     *
     * @param state
     * @param context
     * @return true if the transient_uuid needs to be recycled.
     */
    private static boolean transientUUIDNeedsToBeRecycled(SdkState state, Context context) {
        // Only CONFIRMED_DEPART can recycle the uuid. Callers passing SdkState.UNKNOWN, such as
        // SDK calls and heartbeats, keep reusing the stored one.
        if (state == SdkState.CONFIRMED_DEPART) {
            long previousTransientUUIDDate =
                    SharedPreferenceUtil.getLongFromSharedPref(context, PREF_KEY_PARSE_TRANSIENT_UUID_DATE,
                            -9999);
            // The -9999 default, or any other non-positive value, means no usable creation date.
            // In that case the uuid is kept.
            if (previousTransientUUIDDate > 0) {
                // With the 30-day limit, a uuid created 31 days before a ConfirmedDepart request
                // is replaced, while one created 10 days before is kept.
                return !TimeUtil.isWithinAllowedPast(previousTransientUUIDDate, System.currentTimeMillis(),
                                MAX_DAYS_TO_REUSE_TRANSIENT_UUID, TimeUnit.DAYS);
            }
        }
        return false;
    }

    /**
     * Builds an "ActivityEvent" object filled with fixed test values and returns it unsaved, so
     * the caller decides whether to upload it. Its transient_uuid and sequenceNumber are literals,
     * so the stored uuid and the sequence counter are left untouched.
     */
    public static ParseObject createTestOldParseObject () {
        long nowDate = System.currentTimeMillis();
        ParseObject parkingParseObject = new ParseObject("ActivityEvent");
        parkingParseObject.put("geoPoint",
                new ParseGeoPoint(37.545354, -122.2897821));
        parkingParseObject.put("sequenceNumber", 9999);
        parkingParseObject.put("transitionSessionID", "12345678");
        parkingParseObject.put("transient_uuid",
                "TEST_TRANSIENT_UUID_" + Long.toString(System.currentTimeMillis()));
        parkingParseObject.put("api_version", "2.3.0");
        parkingParseObject.put("activityDate",
            new Date(nowDate));
        parkingParseObject.put("activity_confidence",
            Double.toString(99));
        parkingParseObject.put("activity_source_type",
            "transition");
        parkingParseObject.put("activity_stationary",
            Boolean.toString(true));
        parkingParseObject.put("activity_transition_source",
            "API");
        parkingParseObject.put("activity_type",
            "Walking");
        parkingParseObject.put("application_version",
            "TEST_APP_VERSION_1");
        parkingParseObject.put("course",
            99);
        parkingParseObject.put("description",
            "");
        parkingParseObject.put("hardware",
            Build.DEVICE + "," + Build.MODEL + Build.MANUFACTURER);
        parkingParseObject.put("horizontal_accuracy",
            99);
        parkingParseObject.put("latitude",
            37.545354);
        parkingParseObject.put("location_source",
            "api");
        parkingParseObject.put("locationTimeStamp",
            new Date(nowDate));
        parkingParseObject.put("longitude",
            -122.2897821);
        parkingParseObject.put("os_version",
            Build.VERSION.RELEASE);
        parkingParseObject.put("speed",
            99);
        parkingParseObject.put("tag",
            "com.ralvovel.inference.TAG");
        parkingParseObject.put("platform",
            "Android");
        parkingParseObject.put("vertical_accuracy",
            9);
        parkingParseObject.put("wifi_scan",
            "no scan available");
        parkingParseObject.put("battery_pct",
            99);

        return parkingParseObject;
    }

    /**
     * Returns the next sequence number for this ParkingSdkEvent.
     *
     * The next sequence_number is the current value stored in SharedPreferences plus 1.
     * The current value stored in SharedPreferences will be "0" if app was just installed.
     * When the current value stored in SharedPreferences is "0" or max long, the next
     * sequence_number will be "1".
     *
     * @param context
     * @return The next sequence number.
     *
     */
    public static long getSequenceNumber(Context context) {
        // When nothing is stored yet, the reset value 0 is read, which yields the start number.
        long currentSequence
            = SharedPreferenceUtil.getLongFromSharedPref(context, PREF_KEY_PARSE_SEQUENCE_NUMBER,
                SEQUENCE_NUMBER_RESET_NUMBER);

        long nextSequence = SEQUENCE_NUMBER_START_NUMBER;
        // For example, a stored 41 gives 42. A stored 0 or Long.MAX_VALUE gives 1, so the
        // increment can never overflow into a negative number.
        if (currentSequence != SEQUENCE_NUMBER_RESET_NUMBER
                && currentSequence != Long.MAX_VALUE) {
            nextSequence = currentSequence + 1;
        }

        // The new value is persisted before it is returned. Every call consumes a number, even if
        // the event is never uploaded.
        SharedPreferenceUtil.setLongToSharedPref(context, PREF_KEY_PARSE_SEQUENCE_NUMBER, nextSequence);

        return nextSequence;
    }

    /**
     * Sends event data to parse
     *
     *
     * @param sdkState
     * @param activityConfidence
     * @param lastKnownLocation
     * @param locationUpdateTime
     * @param parseSaveCallback
     */
    public static void testUploadToParseWithNewSchema(Context context,
                                                      SdkState sdkState,
                                                      long activityEventTime,
                                                      int activityConfidence,
                                                      Location lastKnownLocation,
                                                      long locationUpdateTime,
                                                      SaveCallback parseSaveCallback) {

        // Each call advances the stored sequence number, and in CONFIRMED_DEPART it may recycle
        // the transient uuid.
        ParkingSDKEvent.Builder builder = new ParkingSDKEvent.Builder(sdkState);

        // The same "now" feeds createdAt and expiresAt, so expiry is exactly 32 minutes after
        // creation. For example, an event created at 10:00 expires at 10:32.
        long now = System.currentTimeMillis();

        // Events expire 32 minutes after creation
        builder.withActivityConfidence(activityConfidence)
                .withCreatedAt(now)
                .withEventTime(activityEventTime)
                .withExpiresAt(TimeUtil.addMinutesToTime(now, 32L))
                .withApplicationName(AppUtil.getApplicationName(context))
                .withApplicationVersion(AppUtil.getApplicationVersion(context))
                .withTransientUUID(ParseUtil.getTransientUUID(sdkState, context))
                .withSequenceNumber(ParseUtil.getSequenceNumber(context))
                .withLocation(lastKnownLocation)
                .withLocationUpdateTime(locationUpdateTime)
                .build().toParseObject()
                .saveEventually(parseSaveCallback);
    }

    /**
     * Make and upload a ParkingSDKCall to parse
     *
     */
    public static void createAndUploadSdkCall(ParkingSDKCall.Type type, Context context) {
        Log.d(TAG, "Starting to create and upload ParkingSDK call");
        // SDK calls use SdkState.UNKNOWN, so they never recycle the uuid, although they create one
        // if none is stored. They consume no sequence number.
        ParkingSDKCall sdkCall = new ParkingSDKCall.Builder(type)
                .withTimestamp(System.currentTimeMillis())
                .withApplicationName(AppUtil.getApplicationName(context))
                .withApplicationVersion(AppUtil.getApplicationVersion(context))
                .withTransientUUID(ParseUtil.getTransientUUID(SdkState.UNKNOWN, context))
                .build();

        SaveCallback parseCallback = new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e != null) {
                    Log.e(TAG, "Parking sdk call upload failure " + e.getLocalizedMessage(), e);
                } else {
                    Log.d(TAG, "Parking sdk call upload success");
                }
            }
        };

        // saveEventually queues the save. The callback only logs the outcome, and failures are not
        // retried here.
        sdkCall.toParseObject().saveEventually(parseCallback);
    }

    /**
     * A retro-fitted version of the ParkingHeartBeat to work with the new
     * Parse schema.
     *
     * NOTE: This has no "state". This is just currently a sort of location ping.
     */
    public static void testHeartbeatUploadToParseWithNewSchema(Context context, SaveCallback parseSaveCallback) {

        HeartBeatEvent.Builder builder = new HeartBeatEvent.Builder();

        // Heartbeats carry fixed coordinates and SdkState.UNKNOWN, so they never recycle the
        // transient uuid.
        long now = System.currentTimeMillis();

        // Events expire 32 minutes after creation
        builder.withCreatedAt(now)
            .withExpiresAt(TimeUtil.addMinutesToTime(now, 32L))
            .withApplicationName(AppUtil.getApplicationName(context))
            .withApplicationVersion(AppUtil.getApplicationVersion(context))
            .withTransientUUID(ParseUtil.getTransientUUID(SdkState.UNKNOWN, context))
            .withLatitude(37.662431)
            .withLongitude(-121.874679)
            .build().toParseObject()
            .saveEventually(parseSaveCallback);
    }
}
