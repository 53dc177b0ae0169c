/*
 * Implements the map SDK's versioning callbacks with empty bodies, so timeouts, new-version
 * detections and version changes are received and ignored.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import com.skobbler.ngx.versioning.SKMapVersioningListener;

public class MapVersioningListener implements SKMapVersioningListener
{
    @Override
    public void onVersionFileDownloadTimeout() {
    }

    @Override
    public void onNewVersionDetected(int newVersion) {
    }

    @Override
    public void onNoNewVersionDetected() {
    }

    @Override
    public void onMapVersionSet(final int version) {
    }
}
