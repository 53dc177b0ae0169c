package com.ralvovel.android.parkingsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Utility class for getting and inserting information relating to the application
 */
public class AppUtil {

    // SharedPreference keys
    private static final String KEY_RECEIVER_APPLICATION_NAME = "KEY_RECEIVER_APPLICATION_NAME";
    /**
     * These keys must stay unchanged, or values stored under the old keys stop being read.
     */
    private static final String KEY_RECEIVER_APPLICATION_VERSION = "KEY_RECEIVER_APPLICATION_VERSION";
    private static final String KEY_WALKING_TEST_MODE_ENABLED = "KEY_WALKING_TEST_MODE_ENABLED";
    private static final String KEY_SERVICE_NOTIFICATION_TEXT = "KEY_SERVICE_NOTIFICATION_TEXT";

    /**
     * Gets the application name from the Android Application Manifest
     * @param context - context of the application
     * @return - string of the name of the application
     */
    public static String getApplicationLabel(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // labelRes is 0 when the manifest label is literal text instead of a string resource. In
        // that case the literal nonLocalizedLabel is used, so the manifest must set one or the
        // other.
        int applicationResId = applicationInfo.labelRes;

        return applicationResId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(applicationResId);
    }

    /**
     * Sets the receiving application name
     * @param context - context to access the SharedPreference from
     * @param applicationName - application name to set
     */
    public static void setApplicationName(Context context, String applicationName) {
        SharedPreferenceUtil.setStringToSharedPref(context, KEY_RECEIVER_APPLICATION_NAME, applicationName);
    }

    /**
     * Gets receiving application's name
     * @param context - context to access the SharedPreference from
     * @return application name
     */
    public static String getApplicationName(Context context) {
        return SharedPreferenceUtil.getStringFromSharedPref(context, KEY_RECEIVER_APPLICATION_NAME);
    }

    /**
     * Sets the receiving application version
     * @param context - context to access the SharedPreference from
     * @param applicationVersion - application version
     */
    public static void setApplicationVersion(Context context, String applicationVersion) {
        SharedPreferenceUtil.setStringToSharedPref(context, KEY_RECEIVER_APPLICATION_VERSION, applicationVersion);
    }

    /**
     * Gets the receiving application version
     * @param context - context to access the SharedPreference from
     * @return application version
     */
    public static String getApplicationVersion(Context context) {
        return SharedPreferenceUtil.getStringFromSharedPref(context, KEY_RECEIVER_APPLICATION_VERSION);
    }

    /**
     * Sets whether user's walking test only mode has been enabled or not
     * @param context - context to access the SharedPreference from
     * @param walkingTestModeEnabled - boolean indicating whether walking test mode is enabled
     */
    public static void setWalkingTestModeEnabled(Context context, boolean walkingTestModeEnabled) {
        // Only stores the flag; nothing in this class acts on it.
        SharedPreferenceUtil.setBooleanToSharedPref(context, KEY_WALKING_TEST_MODE_ENABLED, walkingTestModeEnabled);
    }

    /**
     * Checks whether user has walking test only mode has been enabled or not
     * @param context - context to access the SharedPreference from
     * @return whether walking test mode is enabled
     */
    public static boolean isWalkingTestModeEnabled(Context context) {
        return SharedPreferenceUtil.getBooleanFromSharedPref(context, KEY_WALKING_TEST_MODE_ENABLED);
    }

    /**
     * Sets the service notification text for when the service is running in the background
     * @param context - context to access the SharedPreference from
     * @param text - text to set for the notification service
     */
    public static void setServiceNotificationText(Context context, String text) {
        // Overwrites any previous text. resetServiceNotificationText clears it.
        SharedPreferenceUtil.setStringToSharedPref(context, KEY_SERVICE_NOTIFICATION_TEXT, text);

    }

    /**
     * Gets the service notification text
     * @param context - context to access the SharedPreference from
     * @return text currently set for the notification service
     */
    public static String getServiceNotificationText(Context context) {
        return SharedPreferenceUtil.getStringFromSharedPref(context, KEY_SERVICE_NOTIFICATION_TEXT);
    }

    /**
     * Resets the service notification text to empty text for SharedPreferences
     * @param context - context to access the SharedPreference from
     */
    public static void resetServiceNotificationText(Context context) {
        // Stores an empty string rather than removing the key, so later reads see "" and not an
        // absent value.
        SharedPreferenceUtil.setStringToSharedPref(context, KEY_SERVICE_NOTIFICATION_TEXT, "");
    }
}
