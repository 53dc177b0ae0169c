/*
 * Static logging calls by level; every body is empty, so calls produce no output.
 */
package com.ralvovel.parker.logger;

public class Logger {

    public static void v(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    /**
     * Overload that also accepts an exception, which it ignores as well.
     */
    public static void e(String tag, String message, Exception e) {
    }
}
