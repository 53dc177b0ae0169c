package com.ralvovel.parker.analytics;

import java.util.Map;

/**
 * Methods used to report various application events such as screen loads and predefined events to
 * the analytics services.
 */
public interface AnalyticsInterface {
    /**
     * Record custom dimension
     *
     * @param fieldName - key of a field. Must be valid name from the data dictionary
     * @param value     - value of a field, based on key
     */
    void recordCustomDimension(String fieldName, String value);

    /**
     * Record a predefined event.
     */
    void recordEvent(String eventName);

    /**
     * Record a predefined event with custom dimensions values.
     */
    void recordEvent(String eventName, Map<String, String> attributeDict);

    /**
     * Record analytics about screen access.
     */
    void recordScreen(String screenName);
}
