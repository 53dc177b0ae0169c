/*
 * Gives each of the five parking states a fixed name string and an int value. The names match the
 * SdkState constants used by the state machine and test generator, which lets code identify a
 * state by either form.
 */
package com.ralvovel.android.parkingsdk.state;

public class SdkStates {

    public static final String SDK_STATE_UNKNOWN_NAME = "UNKNOWN";
    /**
     * Values run 0 to 4 with no repeats, so each int maps back to exactly one name.
     */
    public static final int SDK_STATE_UNKNOWN_VALUE = 0;

    public static final String SDK_STATE_TENTATIVE_DEPART_NAME = "TENTATIVE_DEPART";
    public static final int SDK_STATE_TENTATIVE_DEPART_VALUE = 1;

    public static final String SDK_STATE_TENTATIVE_PARK_NAME = "TENTATIVE_PARK";
    public static final int SDK_STATE_TENTATIVE_PARK_VALUE = 2;

    public static final String SDK_STATE_CONFIRMED_PARK_NAME = "CONFIRMED_PARK";
    public static final int SDK_STATE_CONFIRMED_PARK_VALUE = 3;

    public static final String SDK_STATE_CONFIRMED_DEPART_NAME = "CONFIRMED_DEPART";
    public static final int SDK_STATE_CONFIRMED_DEPART_VALUE = 4;

}
