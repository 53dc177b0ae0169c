package com.ralvovel.android.parkingsdk.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Util class for time calculations and formatting
 */
public class TimeUtil {

    private static final String DISPLAY_DATE_FORMAT = "MM-dd-yy HH:mm:ss";

    private static final String ISO_8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    /**
     * True when past lies no more than the given amount before now, the limit included: with 17
     * seconds, 17 000 ms back is within and 17 001 ms is not.
     */
    public static boolean isWithinAllowedPast(long past, long now, long amount, TimeUnit timeUnit) {
        return now - past <= timeUnit.toMillis(amount);
    }

    public static long addMinutesToTime(long timeInMillis, long minutes) {
        return timeInMillis + TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * ISO 8601 with milliseconds and the zone offset, e.g. 2020-05-01T10:32:00.000-07:00.
     */
    public static String getISO8601StringForDate(long timeInMillis, TimeZone timeZone) {
        DateFormat df = new SimpleDateFormat(ISO_8601_DATE_FORMAT, Locale.US);
        df.setTimeZone(timeZone);
        return df.format(new Date(timeInMillis));
    }

    public static String getFormattedTimeForDisplay(long timestamp) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        DateFormat df = new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.US);
        Date date = new Date(timestamp);
        return df.format(date);
    }

    public static String getFormattedCurrentTimeForDisplay() {
        return getFormattedTimeForDisplay(System.currentTimeMillis());
    }
}
