/*
 * Checks and requests fine location through whichever MainActivity was last set, and routes the
 * answer for its own request code to that activity's main and onboarding presenters. With no
 * activity set, the check returns false and requests do nothing.
 */
package com.ralvovel.parker.google;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvovel.parker.ui.main.MainActivity;

/**
 * Asks for the location permission through the current MainActivity and hands the answer to the
 * presenters that wait for it.
 */
public class PermissionApi {
    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 1;

    private MainActivity activity;

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public boolean checkFine() {
        return activity != null && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void askLocationPermission() {
        if (activity != null) {
            // Fine and coarse are asked for together, but only the first result, the one for fine
            // location, decides the outcome.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != LOCATION_PERMISSION_REQUEST || activity == null) {
            return;
        }
        // An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The main presenter is told first, then the onboarding presenter.
            activity.mainPresenter.onPermissionGranted();
            activity.onboardingPresenter.onPermissionGranted();
        } else {
            activity.mainPresenter.onPermissionDenied();
            activity.onboardingPresenter.onPermissionDenied();
        }
    }
}
