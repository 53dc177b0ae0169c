package com.ralvovel.android.parkingsdk.utils;

/**
 * Util class for text checks
 */
public class TextUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
