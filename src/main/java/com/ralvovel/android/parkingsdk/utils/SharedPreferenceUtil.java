/*
 * Static helpers that read and write typed values in one private preferences file. The int, long,
 * float and double getters return the caller's default for an absent key, the string getter
 * returns null and the boolean getter false. Every setter writes through apply, and doubles are
 * stored in long slots.
 */
package com.ralvovel.android.parkingsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Util class for the SDK's values in its own shared preferences file
 */
public class SharedPreferenceUtil {

    /**
     * Every helper opens the file by this name, so changing it leaves all earlier values
     * unreachable.
     */
    private static final String SHARED_PREFERENCES_NAME = "com.ralvovel.android.parkingsdk";

    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntFromSharedPref(Context context, String key, int defaultValue) {
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setIntToSharedPref(Context context, String key, int value) {
        // apply updates the in-memory copy at once, so a following get sees the value, while the
        // disk write happens later in the background.
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLongFromSharedPref(Context context, String key, long defaultValue) {
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

    public static void setLongToSharedPref(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static float getFloatFromSharedPref(Context context, String key, float defaultValue) {
        return getSharedPreferences(context).getFloat(key, defaultValue);
    }

    public static void setFloatToSharedPref(Context context, String key, float value) {
        getSharedPreferences(context).edit().putFloat(key, value).apply();
    }

    /**
     * Doubles are kept as their raw bits, so coordinates and the -9999 sentinel read back exactly.
     */
    public static double getDoubleFromSharedPref(Context context, String key, double defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // The contains check is needed because the raw 0L would decode to 0.0 rather than the
        // caller's default: with no key stored and a default of -9999, this returns -9999, not
        // 0.0.
        return sharedPreferences.contains(key)
                ? Double.longBitsToDouble(sharedPreferences.getLong(key, 0L)) : defaultValue;
    }

    public static void setDoubleToSharedPref(Context context, String key, double value) {
        // The key holds a long, so reading it through getLongFromSharedPref gives the bit pattern,
        // not the number; use getDoubleFromSharedPref for it.
        getSharedPreferences(context).edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    /**
     * Null when nothing is stored, so "absent" and "" stay apart.
     */
    public static String getStringFromSharedPref(Context context, String key) {
        return getSharedPreferences(context).getString(key, null);
    }

    public static void setStringToSharedPref(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanFromSharedPref(Context context, String key) {
        // An absent key reads as false.
        return getSharedPreferences(context).getBoolean(key, false);
    }

    public static void setBooleanToSharedPref(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
