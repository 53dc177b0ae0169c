/*
 * Mirrors the static d, e, i, v and w signatures of android.util.Log, so classes in this SDK log
 * through it without producing output.
 */
package com.ralvovel.android.parkingsdk.utils;

// Logging is disabled: every method is a no-op
public class Log {

    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void e(String tag, String message, Exception ex) {
    }


    public static void i(String tag, String message) {
    }


    public static void v(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

}
