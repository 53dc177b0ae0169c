/*
 * Keeps the SDK's parking state and several parking-location snapshots in shared preferences, and
 * reports parking events by uploading them through Parse and broadcasting them to a configured
 * receiver. Each stored location is split into latitude, longitude, accuracy, speed, bearing and
 * time entries, and -9999 marks an entry as absent. The matching getters rebuild a Location only
 * when neither coordinate is -9999. Three key sets are kept: the current parking location, a
 * cached copy written alongside it, and a last-known best-accuracy location. declareParking
 * resolves a new state against the stored one, uploads the event and then broadcasts it.
 * Broadcasts are sent only when a receiver class and package name have been stored, which
 * saveApplicationConfig does.
 */
package com.ralvovel.android.parkingsdk.state;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.ralvovel.android.parkingsdk.models.ApplicationConfig;
import com.ralvovel.android.parkingsdk.parse.ParkingSDKEvent;
import com.ralvovel.android.parkingsdk.parse.ParseUtil;
import com.ralvovel.android.parkingsdk.utils.AppUtil;
import com.ralvovel.android.parkingsdk.utils.Log;
import com.ralvovel.android.parkingsdk.utils.ParkingSdkUtils;
import com.ralvovel.android.parkingsdk.utils.SharedPreferenceUtil;
import com.ralvovel.android.parkingsdk.utils.TextUtils;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;

/**
 *
 * This class handles the modification of states of the SDK.
 *
 *
 */
public class ParkingState
{
	/**
	 * Log tag used for the outcome of Parse uploads.
	 */
	private static final String TAG = "ParkingState";

	/**
	 * Holds the int value of the current SdkState. getSdkState reads it with a default of 0, and
	 * updateParkingState writes it.
	 */
	private static final String KEY_PARKING_STATE_INTERNAL = "KEY_PARKING_STATE_INTERNAL";
	/**
	 * Time the current state was entered. updateParkingState writes it, and
	 * getParkingStateTimestamp reads it back with a default of -9999.
	 */
	private static final String KEY_PARKING_STATE_TIMESTAMP_INTERNAL = "KEY_PARKING_STATE_TIMESTAMP_INTERNAL";

	/**
	 * These three keys hold a state, its activity timestamp and its confidence.
	 * saveStateBundleForLocation writes them, and getStateBundleForLocation returns them as a
	 * Bundle.
	 */
	private static final String KEY_PARKING_STATE_LOC_BUNDLE = "KEY_PARKING_STATE_LOC_BUNDLE";
	private static final String KEY_PARKING_TIMESTAMP_LOC_BUNDLE = "KEY_PARKING_TIMESTAMP_LOC_BUNDLE";
	private static final String KEY_PARKING_ACTIVITY_CONFIDENCE_LOC_BUNDLE = "KEY_PARKING_ACTIVITY_CONFIDENCE_LOC_BUNDLE";
	
	/**
	 * Count of tentative departures. The increment, reset and get methods below maintain it, and
	 * it reads as 0 when never set.
	 */
	private static final String KEY_TENT_DEPART_COUNT = "KEY_TENT_DEPART_COUNT";

	/**
	 * Fields of the current parking location. clearParkingLocationState resets these to -9999.
	 */
	private static final String KEY_PARKING_LOCATION_LATITUDE_INTERNAL = "parking_location_latitude_internal";
	private static final String KEY_PARKING_LOCATION_LONGITUDE_INTERNAL = "parking_location_longitude_internal";
	private static final String KEY_PARKING_LOCATION_ACCURACY_INTERNAL = "parking_location_accuracy_internal";
	private static final String KEY_PARKING_LOCATION_SPEED_INTERNAL = "parking_location_speed_internal";
	private static final String KEY_PARKING_LOCATION_BEARING_INTERNAL = "parking_location_bearing_internal";
	private static final String KEY_PARKING_LOCATION_TIMESTAMP_INTERNAL = "parking_location_timestamp_internal";
	/**
	 * Timestamp passed to saveParkingLocationState. It is kept apart from the Location's own time,
	 * which is stored under the key above.
	 */
	private static final String KEY_PARKING_LOCATION_UPDATE_TIMESTAMP_INTERNAL = "KEY_PARKING_LOCATION_TIMESTAMP_INTERNAL";

	/**
	 * Cached copy of the parking location, written together with the current one by
	 * saveParkingLocationState. clearParkingLocationState does not reset these keys, so
	 * getCachedParkingLocation still returns the last saved location after a clear.
	 */
	private static final String KEY_PARKING_LOCATION_LATITUDE_CACHED = "parking_location_latitude_cached";
	private static final String KEY_PARKING_LOCATION_LONGITUDE_CACHED = "parking_location_longitude_cached";
	private static final String KEY_PARKING_LOCATION_ACCURACY_CACHED = "parking_location_accuracy_cached";
	private static final String KEY_PARKING_LOCATION_SPEED_CACHED = "parking_location_speed_cached";
	private static final String KEY_PARKING_LOCATION_BEARING_CACHED = "parking_location_bearing_cached";
	private static final String KEY_PARKING_LOCATION_TIMESTAMP_CACHED = "parking_location_timestamp_cached";
	private static final String KEY_PARKING_LOCATION_UPDATE_TIMESTAMP_CACHED = "parking_location_update_timestamp_cached";

	/**
	 * Last-known best-accuracy location. Unlike the other sets it stores two times: the Location's
	 * own time, and a separate timestamp passed in by the caller.
	 */
	private static final String KEY_PARKING_LOCATION_LATITUDE_BEST_ACCURACY = "parking_location_latitude_best_accuracy";
	private static final String KEY_PARKING_LOCATION_LONGITUDE_BEST_ACCURACY = "parking_location_longitude_best_accuracy";
	private static final String KEY_PARKING_LOCATION_ACCURACY_BEST_ACCURACY = "parking_location_accuracy_best_accuracy";
	private static final String KEY_PARKING_LOCATION_SPEED_BEST_ACCURACY = "parking_location_speed_best_accuracy";
	private static final String KEY_PARKING_LOCATION_BEARING_BEST_ACCURACY = "parking_location_bearing_best_accuracy";
	private static final String KEY_PARKING_LOCATION_TIME_BEST_ACCURACY = "parking_location_time_best_accuracy";
	private static final String KEY_PARKING_LOCATION_TIMESTAMP_BEST_ACCURACY = "parking_location_timestamp_best_accuracy";

    /**
     * Preference key holding the package name of the client's parking event receiver
     */
    private static final String KEY_PARKING_EVENT_RECEIVER_PACKAGE_NAME = "KEY_PARKING_EVENT_RECEIVER_PACKAGE_NAME";

	/**
	 * Together with the package name, this class name forms the ComponentName that broadcasts are
	 * addressed to.
	 */
	private static final String KEY_PARKING_EVENT_RECEIVER_CLASS_NAME = "KEY_PARKING_EVENT_RECEIVER_CLASS_NAME";

	/**
	 * Time of the first location fix. -9999 means unset.
	 */
	private static final String KEY_FIRST_LOCATION_FIX_TIMESTAMP = "KEY_FIRST_LOCATION_FIX_TIMESTAMP";

	/**
	 * Provider name given to each Location that the getters in this class rebuild from
	 * preferences.
	 */
	private static final String PARKING_SDK_LOCATION_PROVIDER = "PARKING_SDK_LOCATION_PROVIDER";

	/**
	 * Returns the saved parking location, or null if none is stored
	 *
	 * @param context application context
	 * @return Location object reference.
	 */
	static Location getParkingLocation(final Context context)
	{
		// Every field is read with -9999 as its default, so a key that was never written looks the
		// same as one that clearParkingLocation reset.
		final double latVal = SharedPreferenceUtil.getDoubleFromSharedPref(context, KEY_PARKING_LOCATION_LATITUDE_INTERNAL, -9999);
		final double longVal = SharedPreferenceUtil.getDoubleFromSharedPref(context, KEY_PARKING_LOCATION_LONGITUDE_INTERNAL, -9999);
		final float locationAccuracy = SharedPreferenceUtil.getFloatFromSharedPref(context,
				ParkingState.KEY_PARKING_LOCATION_ACCURACY_INTERNAL, -9999);
		final float locationSpeed = SharedPreferenceUtil.getFloatFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_SPEED_INTERNAL, -9999);
		final float locationBearing = SharedPreferenceUtil.getFloatFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_BEARING_INTERNAL, -9999);
		final long locationTimeStamp = SharedPreferenceUtil.getLongFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIMESTAMP_INTERNAL, -9999);
		Location location = null;
		// Both coordinates must be present; each optional field is applied only when it is not
		// -9999. Example: after clearParkingLocation both coordinates read -9999, so null is
		// returned. The float fields compare exactly because -9999 converts to float without loss.
		if ((latVal != -9999) && (longVal != -9999)) {
			// Create the location once long / lat exist in preferences
			location = new Location(PARKING_SDK_LOCATION_PROVIDER);
			location.setLatitude(latVal);
			location.setLongitude(longVal);
			// Set any other parameters that are valid.
			if (locationAccuracy != -9999) {
				location.setAccuracy(locationAccuracy);
			}

			if (locationSpeed != -9999) {
				location.setSpeed(locationSpeed);
			}

			if (locationBearing != -9999) {
				location.setBearing(locationBearing);
			}

			if (locationTimeStamp != -9999) {
				location.setTime(locationTimeStamp);
			}
		}
		return location;
	}

	/**
	 * Reads the time stored by updateParkingState, or -9999 when none was saved.
	 */
	private static long getParkingStateTimestamp(Context context)
	{
		return SharedPreferenceUtil.getLongFromSharedPref(context, ParkingState.KEY_PARKING_STATE_TIMESTAMP_INTERNAL,
				-9999);
	}

	/**
	 * Converts the stored int back into an SdkState. A state that was never saved reads as 0
	 * before the conversion.
	 */
	static SdkState getSdkState(Context context)
	{
		return SdkState.getSdkState(SharedPreferenceUtil
				.getIntFromSharedPref(context, ParkingState.KEY_PARKING_STATE_INTERNAL, 0));
	}

	/**
	 * Returns the timestamp written by saveParkingLocationState, or -9999 after
	 * clearParkingLocationState.
	 */
	static long getLocationUpdateTimestamp(Context context)
	{
		return SharedPreferenceUtil.getLongFromSharedPref(context,
				ParkingState.KEY_PARKING_LOCATION_UPDATE_TIMESTAMP_INTERNAL, -9999);
	}

	/**
	 * This method explains if its Tentative or confirmed parking and signals the end user
	 */
	static void declareParking(Context context, Location parkingLocation, long parkingLocationTimestamp, int stateValue, long stateTimestamp, int activityConfidence)
	{
		//Resolves the new state and fetches the last known state of the app
		SdkState newState = SdkState.getSdkState(stateValue);
		// The stored state is only read here. updateParkingState is what changes it, so this
		// method leaves the persisted state as it was.
		SdkState oldState = getSdkState(context);

		//Check if the previous state was Confirmed parking, if yes don't declare Tentative parking
		//and go for a Confirmed park
		if((newState == SdkState.TENTATIVE_PARK) && (oldState == SdkState.CONFIRMED_PARK))
		{
			uploadToParse(context, oldState, stateTimestamp,activityConfidence,parkingLocation,parkingLocationTimestamp);
			ParkingState.declareParkingEvent(context, oldState, stateTimestamp, parkingLocation, parkingLocationTimestamp);
		}

		else
		{
			// The upload runs before the validity check inside declareParkingEvent and does not
			// depend on it. An event that is never broadcast is still sent to Parse.
			uploadToParse(context, newState, stateTimestamp,activityConfidence,parkingLocation,parkingLocationTimestamp);
			ParkingState.declareParkingEvent(context, newState, stateTimestamp, parkingLocation, parkingLocationTimestamp);
		}
	}

	
	/**
	 * This method signals the parking state to the end user
	 */
	static void declareParkingEvent(Context context, SdkState state, long eventTimeStamp, Location parkingLocation, long parkingLocationTimestamp)
	{
		// ParkingSdkUtils decides whether this state, these times and this location make an event
		// worth reporting. If not, nothing is sent and no error is raised.
		if (ParkingSdkUtils
				.isValidParkingEvent(state, eventTimeStamp, parkingLocation, parkingLocationTimestamp))
		{
			sendParkingBroadcast(context, parkingLocation, parkingLocationTimestamp, eventTimeStamp, state);
		}
	}

	/**
	 * Upload variant without location data. It stamps the event with the current time as createdAt
	 * and adds app name and version, a transient UUID for the state, and a sequence number.
	 * saveEventually queues the save, so this returns before the upload finishes, and failures are
	 * only logged.
	 */
	static void uploadToParse(Context context, SdkState sdkState, long eventTimeStamp, int activityConfidence)
	{
		ParkingSDKEvent.Builder builder = new ParkingSDKEvent.Builder(sdkState);

		long createdAt = System.currentTimeMillis();
		builder.withActivityConfidence(activityConfidence)
			.withCreatedAt(createdAt)
			.withEventTime(eventTimeStamp)
			.withExpiresAt(TimeUtil.addMinutesToTime(createdAt, 32))
			.withApplicationName(AppUtil.getApplicationName(context))
			.withApplicationVersion(AppUtil.getApplicationVersion(context))
			.withTransientUUID(ParseUtil.getTransientUUID(sdkState, context))
			.withSequenceNumber(ParseUtil.getSequenceNumber(context));

		ParkingSDKEvent parkingSDKEvent = builder.build();

		// The callback runs later; e is null when the save succeeded.
		parkingSDKEvent.toParseObject().saveEventually(new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e != null)
				{
					Log.e(TAG, "Parse upload failed", e);
				}
			}
		});
	}

	/**
	 * Builds the same event as the four-argument version, plus the parking location and its update
	 * time. A successful save is also logged at debug level.
	 */
	static void uploadToParse(Context context, SdkState sdkState, long eventTimeStamp, int activityConfidence, Location parkingLocation,
							  long parkingLocationTimestamp)
	{
		ParkingSDKEvent.Builder builder = new ParkingSDKEvent.Builder(sdkState);

		long createdAt = System.currentTimeMillis();
		builder.withActivityConfidence(activityConfidence)
			.withCreatedAt(createdAt)
			.withEventTime(eventTimeStamp)
			.withExpiresAt(TimeUtil.addMinutesToTime(createdAt, 32))
			.withApplicationName(AppUtil.getApplicationName(context))
			.withApplicationVersion(AppUtil.getApplicationVersion(context))
			.withTransientUUID(ParseUtil.getTransientUUID(sdkState, context))
			.withSequenceNumber(ParseUtil.getSequenceNumber(context))
			.withLocation(parkingLocation)
			.withLocationUpdateTime(parkingLocationTimestamp);

		// build is called only after every field is set, so the Parse object reflects the full
		// chain above.
		ParkingSDKEvent parkingSDKEvent = builder.build();

		parkingSDKEvent.toParseObject().saveEventually(new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e != null)
				{
					Log.e(TAG, "Parse upload failed", e);
				}
				else
				{
					Log.d(TAG, "Parse upload success");
				}
			}
		});
	}

	/**
	 * Writes the location and its timestamp to both the current keys and the cached keys, so
	 * getParkingLocation and getCachedParkingLocation agree until a clear. parkingLocation must
	 * not be null, because its getters are called.
	 */
	static void saveParkingLocationState(Context context, Location parkingLocation, long parkingLocationTimestamp)
	{
		saveParkingLocation(context, parkingLocation);
		saveParkingLocationUpdateTimestamp(context, parkingLocationTimestamp);
		saveParkingLocationToCache(context, parkingLocation);
		saveParkingLocationUpdateTimestampToCache(context, parkingLocationTimestamp);
	}

	/**
	 * Resets only the current location keys and the update timestamp to -9999. The cached copy is
	 * left as it was.
	 */
	static void clearParkingLocationState(Context context)
	{
		clearParkingLocation(context);
		clearParkingLocationUpdateTimestamp(context);
	}

	/***
	 * Saves the location for parking
	 *
	 * @param context
	 * @param location
	 */
	private static void saveParkingLocation(Context context, Location location)
	{
		// Every field is written, including speed and bearing even when the Location has none.
		// Location reports 0 for a missing speed or bearing, so those fields read back as 0 rather
		// than -9999.
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LATITUDE_INTERNAL,
				location.getLatitude());
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LONGITUDE_INTERNAL,
				location.getLongitude());
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_ACCURACY_INTERNAL,
				location.getAccuracy());
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_SPEED_INTERNAL,
				location.getSpeed());
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_BEARING_INTERNAL,
				location.getBearing());
		SharedPreferenceUtil.setLongToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIMESTAMP_INTERNAL, location.getTime());

	}
	
	private static void clearParkingLocation(Context context)
	{
		// Writing -9999 instead of removing the keys makes getParkingLocation see the same value
		// as an unset key, so it returns null.
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LATITUDE_INTERNAL, -9999);
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LONGITUDE_INTERNAL, -9999);
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_ACCURACY_INTERNAL, -9999);
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_SPEED_INTERNAL, -9999);
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_BEARING_INTERNAL, -9999);
		SharedPreferenceUtil.setLongToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIMESTAMP_INTERNAL, -9999);
	}

	/**
	 * Saves the timestamp of the location update
	 *
	 * @param context
	 * @param timestamp
	 */
	private static void saveParkingLocationUpdateTimestamp(Context context, long timestamp)
	{
		// Stored under the key that getLocationUpdateTimestamp reads.
		SharedPreferenceUtil.setLongToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_UPDATE_TIMESTAMP_INTERNAL,
				timestamp);
	}

	private static void clearParkingLocationUpdateTimestamp(Context context)
	{
		// -9999 is the same absent marker used by every stored timestamp in this class.
		saveParkingLocationUpdateTimestamp(context, -9999);
	}

	/***
	 * Save the given location in the caching preferences.
	 *
	 * @param context application context
	 * @param location the lat / long location of the parking
	 */
	private static void saveParkingLocationToCache(Context context, Location location)
	{

		// Mirrors saveParkingLocation, but with the CACHED keys. The update timestamp is cached
		// separately by saveParkingLocationUpdateTimestampToCache.
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LATITUDE_CACHED,
				location.getLatitude());
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LONGITUDE_CACHED,
				location.getLongitude());
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_ACCURACY_CACHED,
				location.getAccuracy());
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_SPEED_CACHED,
				location.getSpeed());
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_BEARING_CACHED,
				location.getBearing());
		SharedPreferenceUtil.setLongToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIMESTAMP_CACHED, location.getTime());
	}

	/***
	 * Returns a simple getter method to return the location which was last cached
	 *
	 * @param context application context
	 * @return Location object reference.
	 */
	public static Location getCachedParkingLocation(final Context context)
	{
		// Same rebuild rules as getParkingLocation, applied to the cached keys. It returns null
		// only when a cached coordinate reads -9999.
		final double latVal = SharedPreferenceUtil.getDoubleFromSharedPref(context, KEY_PARKING_LOCATION_LATITUDE_CACHED, -9999);
		final double longVal = SharedPreferenceUtil.getDoubleFromSharedPref(context, KEY_PARKING_LOCATION_LONGITUDE_CACHED, -9999);
		final float locationAccuracy = SharedPreferenceUtil.getFloatFromSharedPref(context,
				ParkingState.KEY_PARKING_LOCATION_ACCURACY_CACHED, -9999);
		final float locationSpeed = SharedPreferenceUtil.getFloatFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_SPEED_CACHED, -9999);
		final float locationBearing = SharedPreferenceUtil.getFloatFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_BEARING_CACHED, -9999);
		final long locationTimeStamp = SharedPreferenceUtil.getLongFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIMESTAMP_CACHED, -9999);
		Location location = null;
		if ((latVal != -9999) && (longVal != -9999)) {
			// Create the location once long / lat exist in cache
			location = new Location(PARKING_SDK_LOCATION_PROVIDER);
			location.setLatitude(latVal);
			location.setLongitude(longVal);
			// Set any other parameters that are valid.
			if (locationAccuracy != -9999) {
				location.setAccuracy(locationAccuracy);
			}

			if (locationSpeed != -9999) {
				location.setSpeed(locationSpeed);
			}

			if (locationBearing != -9999) {
				location.setBearing(locationBearing);
			}

			if (locationTimeStamp != -9999) {
				location.setTime(locationTimeStamp);
			}
		}
		return location;
	}

    /***
     * Returns a simple getter method to return the location LATITUDE
     * which was last cached
     *
     * @param context application context
     * @return cached latitude.
     */
    public static double getParkingLocationLatFromCache(final Context context){

        // Raw stored value, -9999 when nothing has been cached. Callers must check for that value
        // themselves.
        return SharedPreferenceUtil.getDoubleFromSharedPref
                (context, KEY_PARKING_LOCATION_LATITUDE_CACHED, -9999);
    }


    /***
     * Returns a simple getter method to return the location LONGITUDE
     * which was last cached
     *
     * @param context application context
     * @return cached longitude.
     */
    public static double getParkingLocationLongFromCache(final Context context){

        // Raw stored value, -9999 when nothing has been cached.
        return SharedPreferenceUtil.getDoubleFromSharedPref
                (context, KEY_PARKING_LOCATION_LONGITUDE_CACHED, -9999);
    }

    /***
     * Returns a simple getter method to return the location update timestamp
     * which was last cached
     *
     * @param context application context
     * @return cached location update timestamp.
     */
    public static long getParkingLocationUpdateTimestampFromCache(
            final Context context
    ){
        // Reads the value written by saveParkingLocationUpdateTimestampToCache, or -9999 if it was
        // never written.
        return SharedPreferenceUtil.getLongFromSharedPref
                (context, KEY_PARKING_LOCATION_UPDATE_TIMESTAMP_CACHED, -9999);
    }




    /**
     * Save the given location update timestamp in the caching preferences.
     *
     * @param context application context
     * @param timeStamp, long reference.
     */
    public static void saveParkingLocationUpdateTimestampToCache(
            final Context context,
            final long timeStamp){

        // Writes only the cached update time. saveParkingLocationState calls this right after
        // caching the location fields.
        SharedPreferenceUtil.setLongToSharedPref(
                context, KEY_PARKING_LOCATION_UPDATE_TIMESTAMP_CACHED,
                timeStamp
        );

    }

	/***
	 * saves the state
	 *
	 * @param context
	 * @param llState
	 */
	private static void saveParkingState(Context context, SdkState llState)
	{
		// Stored as the state's int value; getSdkState maps it back to an SdkState.
		SharedPreferenceUtil.setIntToSharedPref(context, KEY_PARKING_STATE_INTERNAL,
				llState.getStateValue());
	}

	/**
	 * state timestamp
	 * 
	 * @param context
	 * @param timeStamp
	 */
	private static void saveParkingStateTimeStamp(Context context, long timeStamp)
	{
		// Read back by getParkingStateTimestamp.
		SharedPreferenceUtil.setLongToSharedPref(context,
				KEY_PARKING_STATE_TIMESTAMP_INTERNAL, timeStamp);
	}

	static void sendParkingBroadcast(Context context, Location llLocation, long locTimeStamp,
			long stateTimeStamp, SdkState state)
	{
		// The broadcast carries the location, its update time, the state's int value and the state
		// time as extras.
		Intent intent = new Intent("com.ralvovel.android.parkingsdk.parking.events");
		intent.putExtra("KEY_PARKING_EVENT_LOCATION", llLocation);
		intent.putExtra("KEY_PARKING_EVENT_LOCATION_UPDATE_TIMESTAMP", locTimeStamp);
		intent.putExtra("KEY_PARKING_EVENT_STATE", state.getStateValue());
		intent.putExtra("KEY_PARKING_EVENT_STATE_TIMESTAMP", stateTimeStamp);
		// Set the Package class name
		ComponentName componentName = getComponentName(context);
		// With no stored receiver class and package, the intent is built but never sent. When it
		// is sent, it is addressed explicitly to that one component.
		if(componentName!=null){
			intent.setComponent(componentName);
			// Set the Package name
			String receiverPackageName = getReceiverPackageName(context);
			if(receiverPackageName!=null){
				// getComponentName already required this package name to be non-empty. So whenever
				// the outer branch runs, the package restriction is applied as well.
				intent.setPackage(receiverPackageName);
			}

			// sendBroadcast is reached only inside the component check, so no implicit broadcast
			// is ever sent from here.
			context.sendBroadcast(intent);
		}


	}
	/**
	 * Convenience method for re-broadcasting parking state
	 * 
	 * @param context
	 * @param state
	 * @param eventTimeStamp
	 */
	static void sendParkingStateBroadcast(Context context, SdkState state, long eventTimeStamp)
	{
		// Same action and addressing as sendParkingBroadcast, but only the state and its timestamp
		// are attached. Receivers get no location extras from this path.
		Intent intent = new Intent("com.ralvovel.android.parkingsdk.parking.events");
		intent.putExtra("KEY_PARKING_EVENT_STATE", state.getStateValue());
		intent.putExtra("KEY_PARKING_EVENT_STATE_TIMESTAMP", eventTimeStamp);
		// Set the Package class name
		ComponentName componentName = getComponentName(context);
		if (componentName != null)
		{
			intent.setComponent(componentName);
			// Set the Package name
			String receiverPackageName = getReceiverPackageName(context);
			if (receiverPackageName != null)
			{
				intent.setPackage(receiverPackageName);
			}
			// Skipped entirely when no receiver component is stored, as in sendParkingBroadcast.
			context.sendBroadcast(intent);
		}
	}

	/***
	 * Saves the state bundle to be attached to the next location
	 * 
	 * @param context
	 * @param state
	 * @param activityTimeStamp
	 * @param activityConfidence
	 */
	public static synchronized void saveStateBundleForLocation(Context context, SdkState state,
			long activityTimeStamp, int activityConfidence)
	{
		// Both this method and getStateBundleForLocation are static synchronized on the class. A
		// read through them therefore never sees fields from two different saves.
		SharedPreferenceUtil.setIntToSharedPref(context, ParkingState.KEY_PARKING_STATE_LOC_BUNDLE,
				state.stateValue);
		SharedPreferenceUtil.setLongToSharedPref(context,
				ParkingState.KEY_PARKING_TIMESTAMP_LOC_BUNDLE, activityTimeStamp);
		SharedPreferenceUtil.setIntToSharedPref(context,
				ParkingState.KEY_PARKING_ACTIVITY_CONFIDENCE_LOC_BUNDLE, activityConfidence);
	}

	/***
	 * Creates and returns the saved state bundle for the next location.
	 *
	 * @param context
	 * @return
	 */
	public static synchronized Bundle getStateBundleForLocation(Context context)
	{
		// If nothing was saved, the bundle holds state 0, and both the timestamp and the
		// confidence are -9999.
		Bundle bundle = new Bundle();
		bundle.putInt("BUNDLE_KEY_PARKING_STATE",
				SharedPreferenceUtil.getIntFromSharedPref(context,
						ParkingState.KEY_PARKING_STATE_LOC_BUNDLE, 0));
		bundle.putLong("BUNDLE_KEY_PARKING_STATE_TIMESTAMP",
				SharedPreferenceUtil.getLongFromSharedPref(context,
						ParkingState.KEY_PARKING_TIMESTAMP_LOC_BUNDLE, -9999));
		bundle.putInt("BUNDLE_KEY_PARKING_ACTIVITY_CONFIDENCE",
				SharedPreferenceUtil.getIntFromSharedPref(context,
						ParkingState.KEY_PARKING_ACTIVITY_CONFIDENCE_LOC_BUNDLE, -9999));

		return bundle;
	}

	static void updateParkingState(Context context, SdkState state, long timestamp)
	{
		// Writes the state value first and then its timestamp. getSdkState reads the first, and
		// getParkingStateTimestamp reads the second.
		saveParkingState(context, state);
		saveParkingStateTimeStamp(context, timestamp);
	}

	/**
	 * Saves the given application configuration.
	 *
	 * @param context
	 * @param config
	 */
	 public static void saveApplicationConfig(Context context, ApplicationConfig config)
    {

        // Persist class name
		SharedPreferenceUtil.setStringToSharedPref(context, KEY_PARKING_EVENT_RECEIVER_CLASS_NAME,
				    config.getReceiverComponentClassName());
        // Persist package name
		SharedPreferenceUtil.setStringToSharedPref(context, KEY_PARKING_EVENT_RECEIVER_PACKAGE_NAME,
        		config.getReceiverComponentPackageName());
		
		// The receiver class and package above are stored as given. If either is empty,
		// getComponentName returns null and no broadcast is sent.
		AppUtil.setApplicationName(context, config.getApplicationName());
		AppUtil.setApplicationVersion(context, config.getApplicationVersion());
		// An empty notification text leaves any previously saved text unchanged.
		if (!TextUtils.isEmpty(config.getServiceNotificationText())){
			AppUtil.setServiceNotificationText(context,
					config.getServiceNotificationText());
		}
    }

    /**
     * Creates and returns the component name that was passed to the app and saved.
     * This is used to set the broadcast component name.
     *
     * @param context
     * @return
     */
    private static ComponentName getComponentName(Context context)
    {
        // Both names must be non-empty. Otherwise this returns null, which both broadcast methods
        // treat as meaning there is no receiver.
        ComponentName componentName = null;
        // Retrieve class name and package name from shared preferences
        final String className = SharedPreferenceUtil.getStringFromSharedPref(context, KEY_PARKING_EVENT_RECEIVER_CLASS_NAME);
        final String packageName = SharedPreferenceUtil.getStringFromSharedPref(context, KEY_PARKING_EVENT_RECEIVER_PACKAGE_NAME);
        if(!TextUtils.isEmpty(className) && !TextUtils.isEmpty(packageName))
        {
            componentName =  new ComponentName(packageName,className);
        }
        return componentName;
    }

    /**
     * Retrieves and returns the package name that was passed to the app and saved.
     * This is used to set the broadcast package name.
     *
     * @param context
     * @return
     */
    private static String getReceiverPackageName(Context context)
    {
    	final String packageName = SharedPreferenceUtil.getStringFromSharedPref(context, KEY_PARKING_EVENT_RECEIVER_PACKAGE_NAME);
        // Turns an empty stored string into null, so callers need only a null check.
        if(!TextUtils.isEmpty(packageName))
        {
            return packageName;
        }
        
        return null;	
    }
	
	static void incrementTentDepartCount(Context context)
	{
		// Reads, adds one, and writes back, starting from 0 when unset. Example: unset gives 1,
		// and the next call gives 2.
		SharedPreferenceUtil.setIntToSharedPref(context, KEY_TENT_DEPART_COUNT, SharedPreferenceUtil.getIntFromSharedPref(context, KEY_TENT_DEPART_COUNT, 0) + 1);
	}
	
	static void resetTentDepartCount(Context context)
	{
		// Writes 0 explicitly, which matches the default that getTentDepartCount uses when the key
		// is unset.
		SharedPreferenceUtil.setIntToSharedPref(context, KEY_TENT_DEPART_COUNT, 0);
	}
	
	static int getTentDepartCount(Context context)
	{
		// Returns 0 both before any increment and after a reset.
		return SharedPreferenceUtil.getIntFromSharedPref(context, KEY_TENT_DEPART_COUNT, 0);
	}

	/***
	 * Save the last known best accuracy location and its timestamp
	 * 
	 * @param context
	 * @param llLocation
	 * @param locationTimeStamp
	 */
	public static synchronized void saveLastKnownBestAccuracyLocation(Context context, Location llLocation, long locationTimeStamp)
	{
		// The Location's own time goes under TIME, and the caller's timestamp goes under
		// TIMESTAMP. llLocation must not be null, since its getters are called.
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LATITUDE_BEST_ACCURACY, llLocation.getLatitude());
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LONGITUDE_BEST_ACCURACY, llLocation.getLongitude());
		SharedPreferenceUtil.setFloatToSharedPref(context, KEY_PARKING_LOCATION_ACCURACY_BEST_ACCURACY, llLocation.getAccuracy());
		SharedPreferenceUtil.setFloatToSharedPref(context, KEY_PARKING_LOCATION_SPEED_BEST_ACCURACY, llLocation.getSpeed());
		SharedPreferenceUtil.setFloatToSharedPref(context, KEY_PARKING_LOCATION_BEARING_BEST_ACCURACY, llLocation.getBearing());
		SharedPreferenceUtil.setLongToSharedPref(context, KEY_PARKING_LOCATION_TIME_BEST_ACCURACY, llLocation.getTime());
		SharedPreferenceUtil.setLongToSharedPref(context, KEY_PARKING_LOCATION_TIMESTAMP_BEST_ACCURACY, locationTimeStamp);
	}

	/***
	 * Get the last known best accuracy location, or null if none is stored
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized Location getParkingLocationBestAccuracy(Context context)
	{
		// Same rebuild rules as getParkingLocation. The rebuilt Location's time comes from the
		// TIME key; the caller's timestamp is returned only by
		// getParkingLocationTimestampBestAccuracy.
		final double latVal = SharedPreferenceUtil.getDoubleFromSharedPref(context, KEY_PARKING_LOCATION_LATITUDE_BEST_ACCURACY, -9999);
		final double longVal = SharedPreferenceUtil.getDoubleFromSharedPref(context, KEY_PARKING_LOCATION_LONGITUDE_BEST_ACCURACY, -9999);
		final float locationAccuracy = SharedPreferenceUtil.getFloatFromSharedPref(context,
				ParkingState.KEY_PARKING_LOCATION_ACCURACY_BEST_ACCURACY, -9999);
		final float locationSpeed = SharedPreferenceUtil.getFloatFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_SPEED_BEST_ACCURACY, -9999);
		final float locationBearing = SharedPreferenceUtil.getFloatFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_BEARING_BEST_ACCURACY, -9999);
		final long locationTimeStamp = SharedPreferenceUtil.getLongFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIME_BEST_ACCURACY, -9999);
		Location location = null;
		if ((latVal != -9999) && (longVal != -9999))
		{
			// Create the location once long / lat exist in preferences
			location = new Location(PARKING_SDK_LOCATION_PROVIDER);
			location.setLatitude(latVal);
			location.setLongitude(longVal);
			if (locationAccuracy != -9999)
			{
				location.setAccuracy(locationAccuracy);
			}
			if (locationSpeed != -9999)
			{
				location.setSpeed(locationSpeed);
			}
			if (locationBearing != -9999)
			{
				location.setBearing(locationBearing);
			}
			if (locationTimeStamp != -9999)
			{
				location.setTime(locationTimeStamp);
			}
		}
		return location;
	}

	/***
	 * Get the timestamp of the last known best accuracy location
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized long getParkingLocationTimestampBestAccuracy(Context context){
		// Returns -9999 when nothing was saved or after
		// clearBestAccuracyParkingLocationAndTimestamp.
		return SharedPreferenceUtil.getLongFromSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIMESTAMP_BEST_ACCURACY, -9999);
	}

	/***
	 * Clear all best accuracy parking location attributes
	 * 
	 * @param context
	 */
	public static synchronized void clearBestAccuracyParkingLocationAndTimestamp(Context context)
	{
		// Sets every best-accuracy field to -9999. Afterwards the location getter returns null and
		// the timestamp getter returns -9999.
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LATITUDE_BEST_ACCURACY, -9999);
		SharedPreferenceUtil.setDoubleToSharedPref(context, KEY_PARKING_LOCATION_LONGITUDE_BEST_ACCURACY, -9999);
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_ACCURACY_BEST_ACCURACY, -9999);
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_SPEED_BEST_ACCURACY, -9999);
		SharedPreferenceUtil.setFloatToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_BEARING_BEST_ACCURACY, -9999);
		SharedPreferenceUtil.setLongToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIME_BEST_ACCURACY, -9999);
		SharedPreferenceUtil.setLongToSharedPref(context, ParkingState.KEY_PARKING_LOCATION_TIMESTAMP_BEST_ACCURACY, -9999);
	}



	/**
	 * Save the timestamp of the first location fix
	 *
	 * @param context
	 * @param timestamp
	 */
	public static void setFirstLocationFixTimestamp(Context context, long timestamp)
	{
		// Overwrites any earlier value; there is no check on whether a fix was already recorded.
		SharedPreferenceUtil.setLongToSharedPref(context, ParkingState.KEY_FIRST_LOCATION_FIX_TIMESTAMP, timestamp);
	}
	
	/***
	 * Get the timestamp of the first location fix
	 * 
	 * @param context
	 * @return
	 */
	public static long getFirstLocationFixTimestamp(Context context)
	{
		// Returns -9999 until a value is set, and again after resetFirstLocationFixTimestamp.
		return SharedPreferenceUtil.getLongFromSharedPref(context, ParkingState.KEY_FIRST_LOCATION_FIX_TIMESTAMP, -9999);
	}
	
	/***
	 * Reset the timestamp of the first location fix
	 * 
	 * @param context
	 */
	public static void resetFirstLocationFixTimestamp(Context context)
	{
		// Writes -9999, the same value that getFirstLocationFixTimestamp returns for a key that
		// was never set.
		SharedPreferenceUtil.setLongToSharedPref(context, ParkingState.KEY_FIRST_LOCATION_FIX_TIMESTAMP, -9999);
	}
}
