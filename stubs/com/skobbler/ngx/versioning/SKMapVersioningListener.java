// Stand-in for the Skobbler SDK interface SKMapVersioningListener.
package com.skobbler.ngx.versioning;

public interface SKMapVersioningListener {
    void onVersionFileDownloadTimeout();

    void onNewVersionDetected(int newVersion);

    void onNoNewVersionDetected();

    void onMapVersionSet(int version);
}
