package com.ralvovel.parker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * AppSkobbler as a device starts it: the normal permissions of the manifest are granted at install,
 * which Robolectric doesn't do (robolectric.properties names this class).
 */
public class InstalledAppSkobbler extends AppSkobbler {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
