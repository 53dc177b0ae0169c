/*
 * Heartbeat record that carries an optional position along with the common event fields, and is
 * sent as a Parse object. It is built either by the Builder, which takes creation and expiry times
 * in milliseconds and formats them through TimeUtil, or by the public constructor, which takes
 * strings that are already formatted. Both fix the activity type to the heartbeat constant.
 * toParseObject writes 13 keys; eventTime and sequenceNumber are never set here and are not
 * written.
 */
package com.ralvovel.android.parkingsdk.parse;

import com.parse.ParseObject;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;

import java.util.TimeZone;

public class HeartBeatEvent extends GenericEvent {
	
	private final static String TAG = HeartBeatEvent.class.getSimpleName();
	/**
	 * Used as activity_type by both construction paths; the no-arg constructor leaves it unset,
	 * but it is private and only build reaches it.
	 */
	private static String HEART_BEAT_TYPE = "Heartbeat";

	private Double latitude;
	private Double longitude;
	
	public Double getLatitude() {
		return latitude;
	}
	
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	
	public Double getLongitude() {
		return longitude;
	}
	
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	
	/**
	 * Unset millisecond fields stay 0 and are still passed to the formatter in build, while unset
	 * strings and coordinates stay null and end up as JSONObject.NULL in the Parse object.
	 */
	public static class Builder {
		private long createdAt;
		private long expiresAt;
		private String applicationName;
		private String applicationVersion;
		private String transientUUID;
		private Double latitude;
		private Double longitude;
		
		public Builder withCreatedAt(long millis) {
			this.createdAt = millis;
			return this;
		}
		
		public Builder withExpiresAt(long millis) {
			this.expiresAt = millis;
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
		
		public Builder withLatitude(Double latitude) {
			this.latitude = latitude;
			return this;
		}
		
		public Builder withLongitude(Double longitude) {
			this.longitude = longitude;
			return this;
		}
		
		public HeartBeatEvent build() {
			HeartBeatEvent heartBeatEvent = new HeartBeatEvent();
			heartBeatEvent.setActivityType(HEART_BEAT_TYPE);
			// Takes the device's current default zone, so the created and expiry strings are
			// formed for whatever zone is active when build runs.
			heartBeatEvent.setCreatedAt(TimeUtil.getISO8601StringForDate(createdAt, TimeZone.getDefault()));
			heartBeatEvent.setExpiresAt(TimeUtil.getISO8601StringForDate(expiresAt, TimeZone.getDefault()));
			heartBeatEvent.setApplicationName(applicationName);
			heartBeatEvent.setApplicationVersion(applicationVersion);
			heartBeatEvent.setTransientUUID(transientUUID);
			heartBeatEvent.setLatitude(latitude);
			heartBeatEvent.setLongitude(longitude);
			return heartBeatEvent;
		}
	}

	/**
	 * Stores createdAt and expiresAt exactly as given, with no TimeUtil formatting, so callers
	 * must pass the strings in the form they want stored.
	 */
	public HeartBeatEvent(String createdAt, 
			String expiresAt,
			String applicationName, 
			String applicationVersion,
			String transientUUID,
			Double latitude,
			Double longitude) {
		
		this.activityType = HEART_BEAT_TYPE;
		this.createdAt = createdAt;
		this.expiresAt = expiresAt;
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.transientUUID = transientUUID;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	/**
	 * Constructor called by Builder pattern
	 */
	private HeartBeatEvent() {
		//All fields are set via the builder pattern
	}
	
	/***
	 * Get Parse Object with pre-populated fields.
	 */

	public ParseObject toParseObject(){
		// TAG is the simple class name, so objects go to the Parse class "HeartBeatEvent";
		// renaming this class changes where they are stored.
		ParseObject parseObject = new ParseObject(TAG);
		parseObject.put("sdk_version",        getNullOrObject(getSdkVersion()));
		parseObject.put("payload_version",    getNullOrObject(getPayLoadVersion()));
		parseObject.put("lat",                getNullOrObject(getLatitude()));
		parseObject.put("long",               getNullOrObject(getLongitude()));
		parseObject.put("transient_uuid",     getNullOrObject(getTransientUUID()));
		parseObject.put("activity_type",      getNullOrObject(getActivityType()));
		// Hardware and OS values come from android.os.Build at the time of this call, not from
		// when the event was built.
		parseObject.put("hardware_model",     getNullOrObject(getHardwareModel()));
		parseObject.put("os",                 getNullOrObject(getOs()));
		parseObject.put("os_version",         getNullOrObject(getOsVersion()));
		parseObject.put("application_name",   getNullOrObject(getApplicationName()));
		parseObject.put("application_version",getNullOrObject(getApplicationVersion()));
		parseObject.put("created_at",         getNullOrObject(getCreatedAt()));
		parseObject.put("expires_at",         getNullOrObject(getExpiresAt()));
		
		return parseObject;
	}
}
