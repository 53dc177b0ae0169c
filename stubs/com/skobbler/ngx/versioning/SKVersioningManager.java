// Stand-in for the Skobbler SDK class SKVersioningManager.
package com.skobbler.ngx.versioning;

/**
 * The stand-in has no map data and so no map versions: the listener is never called.
 */
public class SKVersioningManager {

    private static SKVersioningManager instance;

    public static synchronized SKVersioningManager getInstance() {
        if (instance == null) {
            instance = new SKVersioningManager();
        }
        return instance;
    }

    public void setMapUpdateListener(SKMapVersioningListener listener) {
    }
}
