// Stand-in for the Skobbler SDK class SKNavigationSettings.
package com.skobbler.ngx.navigation;

import com.skobbler.ngx.SKMaps;

public class SKNavigationSettings {

    public enum SKNavigationMode {
        PEDESTRIAN, CAR;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * SIMULATION moves along the route by itself; REAL follows the positions reported to
     * SKPositionerManager.
     */
    public enum SKNavigationType {
        SIMULATION, REAL
    }

    SKMaps.SKDistanceUnitType distanceUnit = SKMaps.SKDistanceUnitType.DISTANCE_UNIT_KILOMETER_METERS;
    SKNavigationMode navigationMode = SKNavigationMode.CAR;
    SKNavigationType navigationType = SKNavigationType.REAL;

    public void setDistanceUnit(SKMaps.SKDistanceUnitType distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setNavigationMode(SKNavigationMode navigationMode) {
        this.navigationMode = navigationMode;
    }

    public void setNavigationType(SKNavigationType navigationType) {
        this.navigationType = navigationType;
    }
}
