package com.ralvovel.parker.reverseGeocoder;

/**
 * Constants for the address lookup broadcasts
 */
public class AddressConstants {

    // Defines a custom Intent action
    public static final String ADDRESS_RESULT_ACTION =
            "com.ralvovel.parker.location.address.ADDRESS_RESULT_ACTION";

    // Response code indicating a successful result
    public static final int SUCCESS_RESULT = 0;
    // Response code indicating a failure
    public static final int FAILURE_RESULT = 1;

    // Keys for broadcast data extras
    public static final String RESULT_DATA_KEY =
            "com.ralvovel.parker.location.address.RESULT_DATA_KEY";
    /**
     * Holds the failure text. It is only put on intents that carry FAILURE_RESULT.
     */
    public static final String ERROR_MSG_EXTRA =
            "com.ralvovel.parker.location.address.ERROR_MSG_EXTRA";

    /**
     * Shares the prefix of the action and the extra keys above.
     */
    public static final String PACKAGE_NAME =
            "com.ralvovel.parker.location.address";

}
