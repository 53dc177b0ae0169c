/*
 * Record of an SDK lifecycle call (start, init, shutdown or stop), sent as a Parse object. The
 * Builder takes a Type and a timestamp in milliseconds; build maps the Type to its display string
 * through getCallTypeString and formats the timestamp through TimeUtil in the default time zone.
 * The public constructor takes strings that are already formatted. toParseObject writes 10 keys
 * and uses timestamp in place of the event, creation and expiry times of the parent class.
 */
package com.ralvovel.android.parkingsdk.parse;

import com.parse.ParseObject;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;

import java.util.TimeZone;

public class ParkingSDKCall extends GenericEvent {
	
	/**
	 * Lowercase enum constants; getCallTypeString maps each one to one of the capitalized strings
	 * below, which are what is stored.
	 */
	public enum Type { 
		start, init, shutdown, stop 
	};
	public static String START = "Start";
	public static String INIT = "Init";
	public static String SHUTDOWN = "Shutdown";
	public static String STOP = "Stop";
	
	/**
	 * Hides the parent's field of the same name; the getPayLoadVersion override below is what
	 * makes this value the one written.
	 */
	private static String PARSE_PAYLOAD_VERSION = "1.0.0";
	private static String TAG = ParkingSDKCall.class.getSimpleName();
	
	/**
	 * Stored as a string; the Builder fills it from milliseconds, and the public constructor
	 * stores the caller's string unchanged.
	 */
	private String timestamp;
	
	@Override
	String getPayLoadVersion() {
		return PARSE_PAYLOAD_VERSION;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public ParkingSDKCall(String activityType,
			String timestamp,  
			String applicationName, 
			String applicationVersion,
			String transientUUID) {

		this.activityType = activityType;
		this.timestamp = timestamp;
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.transientUUID = transientUUID;
	}
	
	public static class Builder {
		private Type type;
		private long timestamp;
		private String transientUUID;
		private String applicationName;
		private String applicationVersion;
		
		/**
		 * The type is required at construction because build maps it unconditionally, and a null
		 * type fails in getCallTypeString's switch.
		 */
		public Builder(Type type) {
			this.type = type;
		}
		public Builder withTimestamp(long timestamp) {
			this.timestamp = timestamp;
			return this;
		}
		
		public Builder withApplicationName(String name) {
			this.applicationName = name;
			return this;
		}
		
		public Builder withApplicationVersion(String version) {
			this.applicationVersion = version;
			return this;
		}
		
		public Builder withTransientUUID(String transientUUID) {
			this.transientUUID = transientUUID;
			return this;
		}
		
		public ParkingSDKCall build() {
			ParkingSDKCall parkingSDKCall = new ParkingSDKCall();
			parkingSDKCall.setActivityType(ParkingSDKCall.getCallTypeString(type));
			// An unset timestamp stays 0 and is still formatted rather than left null.
			parkingSDKCall.setTimestamp(TimeUtil.getISO8601StringForDate(timestamp, TimeZone.getDefault()));
			parkingSDKCall.setApplicationName(applicationName);
			parkingSDKCall.setApplicationVersion(applicationVersion);
			parkingSDKCall.setTransientUUID(transientUUID);
			return parkingSDKCall;
		}
	}
	
	public ParkingSDKCall() {
		//Object initialized with Builder Pattern
	}
	
	/***
	 * Convert type enum to string
	 */
	public static String getCallTypeString(ParkingSDKCall.Type type) {
		
		// Returns null if no case matches, and that null is later written as JSONObject.NULL; a
		// null type throws NullPointerException at the switch.
		String typeString = null;
		
		switch(type) {
		case init:
			typeString = INIT;
			break;
		case start:
			typeString = START;
			break;
		case shutdown:
			typeString = SHUTDOWN;
			break;
		case stop:
			typeString = STOP;
			break;
		default:
			break;
		}
		
		return typeString;
	}
	
	/***
	 * Convert the POJO to a Parse Object
	 */

	public ParseObject toParseObject() {
		// TAG is the simple class name, so records go to the Parse class "ParkingSDKCall".
		ParseObject parseObject = new ParseObject(TAG);
		parseObject.put("sdk_version",         getNullOrObject(getSdkVersion()));
		parseObject.put("payload_version",     getNullOrObject(getPayLoadVersion()));
		parseObject.put("transient_uuid",      getNullOrObject(getTransientUUID()));
		parseObject.put("hardware_model",      getNullOrObject(getHardwareModel()));
		parseObject.put("os",                  getNullOrObject(getOs()));
		parseObject.put("os_version",          getNullOrObject(getOsVersion()));
		parseObject.put("application_name",    getNullOrObject(getApplicationName()));
		parseObject.put("application_version", getNullOrObject(getApplicationVersion()));
		parseObject.put("activity_type",       getNullOrObject(getActivityType()));
		parseObject.put("timestamp",           getNullOrObject(getTimestamp()));
		return parseObject;
	}
}
