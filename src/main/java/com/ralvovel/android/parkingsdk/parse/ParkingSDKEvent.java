/*
 * Parking state event (confirmed or tentative park or depart) carrying location, motion and
 * confidence data along with the common event fields, sent as a Parse object. The Builder takes an
 * SdkState, timestamps in milliseconds and an optional Location. build maps the state to a string,
 * formats each time through TimeUtil in the default time zone, copies position, accuracy, speed
 * and bearing from the Location, and formats the location update time only when it is positive.
 * The two public constructors take values that are already formatted; one of them omits the
 * location fields. toParseObject writes 21 keys, and any null value becomes JSONObject.NULL.
 */
package com.ralvovel.android.parkingsdk.parse;

import android.location.Location;

import com.parse.ParseObject;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;

import java.util.TimeZone;

public class ParkingSDKEvent extends GenericEvent {
	
	/**
	 * Activity type strings stored for the four SdkState values that getTransformedSdkState
	 * handles.
	 */
	private static String CONF_PARK   = "ConfPark";
	private static String CONF_DEPART = "ConfDepart";
	private static String TENT_PARK   = "TentPark";
	private static String TENT_DEPART = "TentDepart";
	private static String TAG = ParkingSDKEvent.class.getSimpleName();

	/**
	 * Boxed types so that a missing location leaves these null, which toParseObject writes as
	 * JSONObject.NULL.
	 */
	private Double  latitude;
	private Double  longitude;
	private Float   velocity;
	private Float   course;
	private Float   gpsAccuracy;
	private Integer activityConfidence;
	/**
	 * Only setCnnConfidence assigns this; neither constructor nor the Builder does, so unless that
	 * setter is called it is written as JSONObject.NULL.
	 */
	private Integer cnnConfidence;
	private String  locationUpdateTime;
	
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
	
	public Float getVelocity() {
		return velocity;
	}
	
	public void setVelocity(Float velocity) {
		this.velocity = velocity;
	}
	
	public Float getCourse() {
		return course;
	}
	
	public void setCourse(Float course) {
		this.course = course;
	}
	
	public Float getGpsAccuracy() {
		return gpsAccuracy;
	}
	
	public void setGpsAccuracy(Float gpsAccuracy) {
		this.gpsAccuracy = gpsAccuracy;
	}
	
	public Integer getActivityConfidence() {
		return activityConfidence;
	}
	
	public void setActivityConfidence(Integer activityConfidence) {
		this.activityConfidence = activityConfidence;
	}
	
	public Integer getCnnConfidence() {
		return cnnConfidence;
	}
	
	public void setCnnConfidence(Integer cnnConfidence) {
		this.cnnConfidence = cnnConfidence;
	}
	
	public String getLocationUpdateTime() {
		return locationUpdateTime;
	}
	
	public void setLocationUpdateTime(String locationUpdateTime) {
		this.locationUpdateTime = locationUpdateTime;
	}
	
	/**
	 * Unset long fields stay 0 and are still formatted, except locationUpdateTime, which starts at
	 * a negative value so that build can tell it was never supplied.
	 */
	public static class Builder {
		private SdkState activityType;
		private int activityConfidence;
		private long eventTime;
		private long createdAt;
		private long expiresAt;
		private Location location;
		/**
		 * Negative initial value fails the check in build, so no location update time is set
		 * unless withLocationUpdateTime supplies a positive one.
		 */
		private long locationUpdateTime = -9999;
		private String applicationName;
		private String applicationVersion;
		private String transientUUID;
		/**
		 * Primitive, so an unset sequence number is stored as 0L rather than null.
		 */
		private long sequenceNumber;
		
		public Builder(SdkState activityType) {
			this.activityType = activityType;
		}
		
		public Builder withActivityConfidence(int confidence) {
			this.activityConfidence = confidence;
			return this;
		}
		
		public Builder withEventTime(long millis) {
			this.eventTime = millis;
			return this;
		}
		
		public Builder withCreatedAt(long millis) {
			this.createdAt = millis;
			return this;
		}
		
		public Builder withExpiresAt(long millis) {
			this.expiresAt = millis;
			return this;
		}
		
		public Builder withLocation(Location location) {
			this.location = location;
			return this;
		}
		
		public Builder withLocationUpdateTime(long millis) {
			this.locationUpdateTime = millis;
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
		
		public Builder withSequenceNumber(long sequenceNumber) {
			this.sequenceNumber = sequenceNumber;
			return this;
		}
		
		public ParkingSDKEvent build() {
			ParkingSDKEvent event = new ParkingSDKEvent();
			// Yields null for any SdkState other than the four mapped states, giving a null
			// activity_type in the Parse object.
			event.setActivityType(getTransformedSdkState(activityType));
			// Autoboxed from the int field, so it is never null through the Builder and is 0 when
			// not supplied.
			event.setActivityConfidence(activityConfidence);
			event.setEventTime(TimeUtil.getISO8601StringForDate(eventTime, TimeZone.getDefault()));
			event.setCreatedAt(TimeUtil.getISO8601StringForDate(createdAt, TimeZone.getDefault()));
			event.setExpiresAt(TimeUtil.getISO8601StringForDate(expiresAt, TimeZone.getDefault()));
			event.setApplicationName(applicationName);
			event.setApplicationVersion(applicationVersion);
			event.setTransientUUID(transientUUID);
			event.setSequenceNumber(sequenceNumber);
			
			// Without a Location, latitude, longitude, accuracy, speed and bearing all stay null.
			if(location != null) {
				event.setLatitude(location.getLatitude());
				event.setLongitude(location.getLongitude());
				// Location returns floats here, which are boxed into the Float fields; accuracy,
				// speed and bearing are copied whether or not the Location reports having them.
				event.setGpsAccuracy(location.getAccuracy());
				event.setVelocity(location.getSpeed());
				event.setCourse(location.getBearing());			
			}
			
			// Values of 0 or below are treated as absent: the default -9999 and an explicit 0 both
			// leave the field null, while 1500 is passed to the formatter.
			if(locationUpdateTime > 0) {
				event.setLocationUpdateTime(TimeUtil.getISO8601StringForDate(locationUpdateTime, TimeZone.getDefault()));
			}
			return event;
		}
	}
	
	/***
	 * Transform the SdkState enum to its activity type string.
	 */
	private static String getTransformedSdkState(SdkState sdkState){
		// Null is returned for states that are not listed, and a null sdkState throws
		// NullPointerException at the switch.
		String eventType = null;
		
		switch(sdkState) {
			case CONFIRMED_PARK:
				eventType = CONF_PARK;
				break;
			case CONFIRMED_DEPART:
				eventType = CONF_DEPART;
				break;
			case TENTATIVE_DEPART:
				eventType = TENT_DEPART;
				break;
			case TENTATIVE_PARK:
				eventType = TENT_PARK;
				break;
			default: 
				break;
		}
		return eventType;
	}

	/**
	 * Stores every value as given, with no formatting or mapping, so callers supply the final
	 * string forms of times and activity type.
	 */
	public ParkingSDKEvent(String activityType, Integer activityConfidence,
			String eventTime, 
			String createdAt, 
			String expiresAt,
			Double latitude, 
			Double longitude, 
			Float velocity, 
			Float course,
			Float gpsAccuracy,
			String locationUpdateTime,
			String applicationName, 
			String applicationVersion,
			String transientUUID,
			Long sequenceNumber) {
		
		this.activityType = activityType;
		this.activityConfidence = activityConfidence;
		this.eventTime = eventTime;
		this.createdAt = createdAt;
		this.expiresAt = expiresAt;
		this.latitude = latitude;
		this.longitude = longitude;
		this.velocity = velocity;
		this.course = course;
		this.gpsAccuracy = gpsAccuracy;
		this.locationUpdateTime = locationUpdateTime;
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.transientUUID = transientUUID;
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * Same as the constructor above but without location data, so latitude, longitude, velocity,
	 * course, accuracy and location update time stay null.
	 */
	public ParkingSDKEvent(String activityType, Integer activityConfidence,
			String eventTime, 
			String createdAt, 
			String expiresAt,
			String applicationName, 
			String applicationVersion,
			String transientUUID,
			Long sequenceNumber) {
		
		this.activityType = activityType;
		this.activityConfidence = activityConfidence;
		this.eventTime = eventTime;
		this.createdAt = createdAt;
		this.expiresAt = expiresAt;
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.transientUUID = transientUUID;
		this.sequenceNumber = sequenceNumber;

	}
	
	/**
	 * Private, so outside this class the Builder and the two public constructors are the only ways
	 * to create an instance.
	 */
	private ParkingSDKEvent() {
		//Object must be initialized via Builder pattern
	}
	
	/***
	 * Get Parse Object with pre-populated fields.
	 */

	public ParseObject toParseObject(){
		// TAG is the simple class name, so events go to the Parse class "ParkingSDKEvent".
		ParseObject parseObject = new ParseObject(TAG);
		parseObject.put("sdk_version",              getNullOrObject(getSdkVersion()));
		parseObject.put("payload_version",          getNullOrObject(getPayLoadVersion()));
		parseObject.put("lat",                      getNullOrObject(getLatitude()));
		parseObject.put("long",                     getNullOrObject(getLongitude()));
		parseObject.put("velocity",                 getNullOrObject(getVelocity()));
		parseObject.put("course",                   getNullOrObject(getCourse()));
		parseObject.put("gps_accuracy",             getNullOrObject(getGpsAccuracy()));
		parseObject.put("activity_confidence",      getNullOrObject(getActivityConfidence()));
		parseObject.put("cnn_confidence",           getNullOrObject(getCnnConfidence()));
		parseObject.put("location_update_time",     getNullOrObject(getLocationUpdateTime()));
		parseObject.put("transient_uuid",           getNullOrObject(getTransientUUID()));
		parseObject.put("activity_type",            getNullOrObject(getActivityType()));
		parseObject.put("hardware_model",           getNullOrObject(getHardwareModel()));
		parseObject.put("os",                       getNullOrObject(getOs()));
		parseObject.put("os_version",               getNullOrObject(getOsVersion()));
		parseObject.put("application_name",         getNullOrObject(getApplicationName()));
		parseObject.put("application_version",      getNullOrObject(getApplicationVersion()));
		parseObject.put("event_time",               getNullOrObject(getEventTime()));
		parseObject.put("created_at",               getNullOrObject(getCreatedAt()));
		parseObject.put("expires_at",               getNullOrObject(getExpiresAt()));
		// The sequence number is written as a Long; through the Builder it is never null.
		parseObject.put("sequence_number",          getNullOrObject(getSequenceNumber()));
		return parseObject;
	}
}
