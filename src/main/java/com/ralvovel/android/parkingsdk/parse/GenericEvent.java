/*
 * Data holders for parking SDK events: GenericEvent keeps the fields common to every event and
 * supplies device details read from android.os.Build, and each subclass in this package adds its
 * own fields and turns itself into a Parse object. Subclasses set the package-private fields
 * directly in their constructors or through the setters called by their builders, then call
 * getNullOrObject for each value while filling a ParseObject, so absent values are written as
 * JSONObject.NULL.
 */
package com.ralvovel.android.parkingsdk.parse;

import org.json.JSONObject;

public class GenericEvent {

	/**
	 * Returned by getPayLoadVersion; ParkingSDKCall declares its own field of the same name and
	 * overrides that getter to return it.
	 */
	private static String PARSE_PAYLOAD_VERSION = "1.0.0";
	private static String TAG = GenericEvent.class.getSimpleName();
	/**
	 * Package-private so that subclass constructors in this package can assign these fields
	 * directly instead of through the setters.
	 */
	String activityType;
	String eventTime;
	String createdAt;
	String expiresAt;
	Long   sequenceNumber;
	String applicationName;
	String applicationVersion;
	String transientUUID;
	
	String getTransientUUID() {
		return transientUUID;
	}
	void setTransientUUID(String transientUUID) {
		this.transientUUID = transientUUID;
	}
	
	String getActivityType() {
		return activityType;
	}
	
	void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	
	/**
	 * Read from android.os.Build on every call and joined with commas as manufacturer, model and
	 * product, so a device with manufacturer "acme", model "x1" and product "x1eu" yields
	 * "acme,x1,x1eu".
	 */
	String getHardwareModel(){
    	return android.os.Build.MANUFACTURER + "," + android.os.Build.MODEL + "," + android.os.Build.PRODUCT;
    }
    
	public String getOs(){
        return "Android";
    }
    
	/**
	 * Release name and API level joined by a comma; a device with release "10" and API level 29
	 * yields "10,29".
	 */
	String getOsVersion(){
        return android.os.Build.VERSION.RELEASE + "," + android.os.Build.VERSION.SDK_INT;
    }
    
	String getApplicationName() {
		return applicationName;
	}
	
	void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
    
	String getApplicationVersion() {
		return applicationVersion;
	}
	
	void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}
    
	String getEventTime() {
		return eventTime;
	}
	
	void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}
	
	String getCreatedAt() {
		return createdAt;
	}
	
	void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
    
	String getExpiresAt() {
		return expiresAt;
	}
	
	void setExpiresAt(String expiresAt) {
		this.expiresAt = expiresAt;
	}
	
	Long getSequenceNumber() {
		return sequenceNumber;
	}
	
	void setSequenceNumber(Long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	
    String getPayLoadVersion() {
		return PARSE_PAYLOAD_VERSION;
	}
	
    /**
     * Fixed value written as sdk_version by every subclass's toParseObject.
     */
    String getSdkVersion() {
		return "2.3.0";
	}

	public GenericEvent(String activityType,
			String eventTime, 
			String createdAt, 
			String expiresAt,
			String applicationName, 
			String applicationVersion,
			String transientUUID,
			Long sequenceNumber) {
		
		this.activityType = activityType;
		this.eventTime = eventTime;
		this.createdAt = createdAt;
		this.expiresAt = expiresAt;
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.transientUUID = transientUUID;
		this.sequenceNumber = sequenceNumber;
	}
	
	/**
	 * Called implicitly by each subclass constructor, none of which calls super with arguments.
	 */
	GenericEvent(){
		
	}
	
	/***
	 * Returns JSONObject.NULL in place of null values for ParseObject fields.
	 */
	protected Object getNullOrObject(Object object) {
		// Lets every toParseObject call put for each key without its own null checks.
		return object == null ? JSONObject.NULL : object;
	}
}
