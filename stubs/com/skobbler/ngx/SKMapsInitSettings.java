// Stand-in for the Skobbler SDK class SKMapsInitSettings.
package com.skobbler.ngx;

public class SKMapsInitSettings {

    private final String mapResourcesPath;

    SKMapsInitSettings(String mapResourcesPath) {
        this.mapResourcesPath = mapResourcesPath;
    }

    /**
     * Ends with "/", so callers append folder names directly.
     */
    public String getMapResourcesPath() {
        return mapResourcesPath;
    }
}
