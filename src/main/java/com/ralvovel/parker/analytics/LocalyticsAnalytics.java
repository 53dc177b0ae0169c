/*
 * Implements AnalyticsInterface. recordEvent and recordScreen return without action.
 * recordCustomDimension only checks the field name against a fixed set of four accepted names and
 * writes a debug log when the name is not among them.
 */
package com.ralvovel.parker.analytics;

import com.ralvovel.parker.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import dagger.Module;

@Module
public class LocalyticsAnalytics implements AnalyticsInterface {

    public static final long HEARTBEAT_INTERVAL = 4 * 60 * 60 * 1000; // 4 hours

    private static final String LOGID = "ParkerAnalytics";

    /**
     * Filled once in the static block. Only whether a key is present is checked; the integer
     * values are not read here.
     */
    private static final Map<String, Integer> customDimensionNamesDict;

    static {
        customDimensionNamesDict = new HashMap<>();
        customDimensionNamesDict.put("mapCityName", 0);
        customDimensionNamesDict.put("isForeground", 1);
        customDimensionNamesDict.put("betaUserInstallID", 2);
        customDimensionNamesDict.put("isLandscape", 3);
    }

    @Override
    public void recordEvent(String eventName) {

    }

    @Override
    public void recordEvent(String eventName, Map<String, String> attributeDict) {

    }

    @Override
    public void recordScreen(String screenName) {

    }

    @Override
    public void recordCustomDimension(String fieldName, String value) {
        // A null lookup means the name is not one of the four accepted keys.
        if (customDimensionNamesDict.get(fieldName) == null) {
            Logger.d(LOGID, "Invalid custom dimension name");
        }
    }

}
