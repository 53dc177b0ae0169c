/*
 * Drives the main map screen through the activity's lifecycle: onCreate, onStart, onResume,
 * onPause and onNewIntent. It connects location fixes to the map presenter, reacts to guidance API
 * events while resumed, starts the parking SDK once fine location is allowed, and shows the
 * feedback and troubleshooting dialogs. It shares state through mainActivity's sub-presenters and
 * navigator, and through the MapViewModel held by dataApi, whose screen mode it reads and writes.
 * Location and guidance work begins in onResume and ends in onPause, so those two must stay
 * paired. Its only state of its own is the one-shot recenter flag.
 */
package com.ralvovel.parker.ui.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ralvovel.android.parkingsdk.ParkingSdk;
import com.ralvovel.android.parkingsdk.ParkingSdkFailureListener;
import com.ralvovel.android.parkingsdk.ParkingSdkSuccessListener;
import com.ralvovel.parker.R;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.GuidanceApiEvent;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.location.LocationCallback;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.privacyPolicyCheck.PolicyCheck;
import com.ralvovel.parker.router.RouteMode;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Locale;

public class MainPresenter implements LocationCallback {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();
    private final GuidanceApi guidanceApi;
    private final DataApi dataApi;
    public final MainActivity mainActivity;
    private final PreferencesApi preferencesApi;
    private final PermissionApi permissionApi;
    private final RouterApiInterface routerApi;
    private final LocationApi locationApi;
    private final PolicyCheck policyCheck;
    private final ParkerAnalytics parkerAnalytics;
    private final ParkEdgeApi parkEdgeApi;

    /**
     * Set by onPermissionGranted. Cleared by the next location fix or by onPermissionDenied, so
     * the camera jumps to the user only once per grant.
     */
    private boolean centerAfterLocationChanged;

    /**
     * The navigator subscription is bound to the activity lifecycle, so it stops with the activity
     * and needs no manual disposal.
     */
    public MainPresenter(
            MainActivity mainActivity,
            LocationApi locationApi,
            PreferencesApi preferencesApi,
            DataApi dataApi,
            ParkerAnalytics parkerAnalytics,
            RouterApiInterface routerApi,
            PermissionApi permissionApi,
            GuidanceApi guidanceApi,
            PolicyCheck policyCheck, ParkEdgeApi parkEdgeApi) {
        this.mainActivity = mainActivity;
        this.dataApi = dataApi;
        this.guidanceApi = guidanceApi;
        this.parkEdgeApi=parkEdgeApi;
        this.preferencesApi = preferencesApi;
        this.permissionApi = permissionApi;
        this.routerApi = routerApi;
        this.locationApi = locationApi;
        this.policyCheck = policyCheck;
        this.parkerAnalytics = parkerAnalytics;

        // Show onboarding when the map is first shown and onboarding has not been finished
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(navigatorAction -> {
                    // Only the LOADING to INITIAL transition counts. Coming back to INITIAL from
                    // any other mode never reopens the tutorial.
                    if (navigatorAction.getAfter() == MapViewModel.INITIAL
                            && navigatorAction.getBefore() == MapViewModel.LOADING
                            && !preferencesApi.isOnboardingFinished()) {

                        mainActivity.navigator.executeAction(MapViewModel.TUTORIAL);
                    }
                });

    }

    public void onCreate(Bundle savedInstanceState) {
        // A null bundle means a fresh launch rather than a recreation, so the permission prompt is
        // not repeated after, for example, a rotation. It is also held back until onboarding is
        // finished.
        if (savedInstanceState == null && !permissionApi.checkFine() && preferencesApi.isOnboardingFinished()) {
            permissionApi.askLocationPermission();
        }

        // The version label is a fixed literal, not read from the package info that the feedback
        // mail uses.
        mainActivity.setVersionName("5.1.2.2");

        policyCheck.check();

        // Without fine location the SDK is not started here; onPermissionGranted starts it once
        // access is given.
        if (permissionApi.checkFine()) {
            startParkingSdk();
        }
    }

    public void onResume() {
        // getAreaOnMapExtended can return null; the immediate forced refresh is then skipped.
        LatLngBounds latLngBounds = mainActivity.mapPresenter.getAreaOnMapExtended();
        if(latLngBounds != null) {
            guidanceApi.callApiNowForArea(true, latLngBounds);
        }

        if (permissionApi.checkFine()) {
            startLocation();
        }

        // The false argument is passed on to the alarm presenter unchanged.
        mainActivity.alarmPresenter.checkAlarm(false);
        // The subscription ends at the PAUSE event, matching stopApi in onPause. Because each
        // onResume subscribes again, there is one live subscription per resumed period.
        guidanceApi.getObservable()
                .compose(mainActivity.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(message -> {
                    if (message.getType() == GuidanceApiEvent.SUCCESS) {
                        mainActivity.fabsPresenter.setProgressBarStatus(false);
                        // In GARAGE_DETAIL2 mode fresh data does not redraw the map.
                        if (getMapScreenMode() != MapViewModel.GARAGE_DETAIL2) {
                            mainActivity.mapPresenter.draw();
                        }

                        // While navigation waits for parking data, this success decides the route.
                        // If dataApi finds an available space group near the destination, the mode
                        // moves to routing to parking, search pins are cleared, a destination pin
                        // is set and a route is computed from the current GPS position. Otherwise
                        // the mode falls back to the initial destination.
                        if(routerApi.getRouteMode() == RouteMode.NAVIGATING_AND_WAITING_FOR_PARKING_INFO) {
                            SpaceGroupInterface closestAvailableSpace = dataApi.closestToAvailable(routerApi.getRouteRequestModel().getDestination());

                            if (closestAvailableSpace != null) {
                                routerApi.setRouteMode(RouteMode.NAVIGATING_AND_WAITING_FOR_ROUTING_TO_PARKING);
                                routerApi.routeForParkingFound();
                                mainActivity.mapPresenter.cleanSearchPins();
                                mainActivity.mapPresenter.setDestPin(closestAvailableSpace.getUniquePos());
                                routerApi.calculateRoute(
                                        locationApi.getGpsPosition(),
                                        closestAvailableSpace.getUniquePos(), false);

                            } else {
                                routerApi.setRouteMode(RouteMode.NAVIGATING_TO_INITIAL_DEST_AFTER_FAILING_GET_PARK_INFO);
                                routerApi.routeForParkingNotFound();
                            }
                        }
                    } else if (message.getType() == GuidanceApiEvent.FAIL) {
                        // A failed call clears the spinner and shows the no-internet state.
                        mainActivity.fabsPresenter.setProgressBarStatus(false);
                        mainActivity.loadingPresenter.showNoInternet();
                    } else if (message.getType() == GuidanceApiEvent.CALLED) {
                        // CALLED only switches the spinner on; SUCCESS or FAIL switch it off.
                        mainActivity.fabsPresenter.setProgressBarStatus(true);
                    }else if(message.getType()==GuidanceApiEvent.TIME_UP){
                        // Periodic refreshes are skipped during NAVIGATION. Both corners are
                        // checked as well as the bounds object before calling the API.
                        if(dataApi.getMapViewModel().getMapScreenMode() != MapViewModel.NAVIGATION) {
                            LatLngBounds areaOnMap = mainActivity.mapPresenter.getAreaOnMapExtended();
                            if(areaOnMap != null && areaOnMap.northeast != null && areaOnMap.southwest != null) {
                                guidanceApi.callApiNowForArea(true, areaOnMap);
                            }
                        }
                    }
                }, t -> { });
    }

    /**
     * The listener is registered before updates start, so the first fix reaches onLocationChanged.
     * Called from onResume and onPermissionGranted.
     */
    public void startLocation() {
        locationApi.addListener(this);
        locationApi.startGettingPosition();
    }

    /**
     * Tears down what onResume set up: it stops the guidance API, persists data to disk, pauses
     * the map, and stops and unregisters location updates.
     */
    public void onPause() {
        guidanceApi.stopApi();
        dataApi.saveOnDisk();
        mainActivity.mapPresenter.onPause();
        locationApi.stopGettingPosition();
        locationApi.removeListener(this);
    }

    /**
     * Handles an intent delivered to the running activity. Only the alarm action opens
     * SETTING_ALARM. showParkHistory receives the activityEvent extra, which is null when the
     * intent lacks it. The action cleared afterwards is that of the activity's stored intent, not
     * of the new one.
     */
    public void onNewIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null && action.equals("SET_CUSTOM_ALARM_NOTIFICATION_INTENT_KEY")) {
            mainActivity.navigator.executeAction(MapViewModel.SETTING_ALARM);
        }
        mainActivity.mapPresenter.showParkHistory(intent.getParcelableExtra("activityEvent"));
        mainActivity.getIntent().setAction("");
    }

    /**
     * Settings changed: buttons refresh, the API URL is reloaded, and cached space group data is
     * dropped before a forced fetch, so results from the old source are not kept.
     */
    public void OnPreferencesChanged() {
        mainActivity.fabsPresenter.updateButtons();
        guidanceApi.reloadApiUrl();
        dataApi.resetSpaceGroupData();
        guidanceApi.callApiNowForArea(true, mainActivity.mapPresenter.getAreaOnMapExtended());
    }

    @Override
    public void onLocationChanged(LatLng newPosition) {
        mainActivity.mapPresenter.reportNewGPSPosition(newPosition);

        if (centerAfterLocationChanged) {
            centerAfterLocationChanged = false;
            mainActivity.mapPresenter.moveCameraAfterPermissionGranted(newPosition);
        }
    }

    public void onStart() {

        // Handles the alarm action on a cold start. The action is cleared before navigating, so a
        // later onStart with the same intent does not open alarm setting again.
        if (mainActivity.getIntent() != null && mainActivity.getIntent().getAction() != null) {
            if (mainActivity.getIntent().getAction().equals("SET_CUSTOM_ALARM_NOTIFICATION_INTENT_KEY")) {
                mainActivity.getIntent().setAction("");
                mainActivity.navigator.executeAction(MapViewModel.SETTING_ALARM);
            }
        }
        // The parked notification's "open maps" on a cold start; the extra is removed once shown.
        if (mainActivity.getIntent() != null) {
            mainActivity.mapPresenter.showParkHistory(mainActivity.getIntent().getParcelableExtra("activityEvent"));
            mainActivity.getIntent().removeExtra("activityEvent");
        }
    }

    /**
     * Reads and writes go straight to the shared MapViewModel in dataApi, so other presenters see
     * the same mode.
     */
    public int getMapScreenMode() {
        return dataApi.getMapViewModel().getMapScreenMode();
    }

    public void setMapScreenMode(int newMapScreenMode) {
        dataApi.getMapViewModel().setMapScreenMode(newMapScreenMode);
    }

    /**
     * Builds a non-cancelable Holo Light dialog that only its three buttons can close. One
     * listener serves all three and tells them apart by comparing view identity.
     */
    public void showFeedbackDialog() {
        final View feedbackView = mainActivity
                .getLayoutInflater()
                .inflate(R.layout.feedback_alert,
                        null,
                        false);

        ContextThemeWrapper ctw = new ContextThemeWrapper(mainActivity, android.R.style.Theme_Holo_Light);

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(ctw)
                .setView(feedbackView);
        alertdialogbuilder.setCancelable(false);


        final AlertDialog ad = alertdialogbuilder.create();

        View.OnClickListener ocl = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (v == feedbackView.findViewById(R.id.feedback_dismiss)) {
                    ad.dismiss();
                } else if (v == feedbackView.findViewById(R.id.feedback_rate)) {
                    String appPackageName = Utils.getPackageName(mainActivity);

                    try {
                        // Tries the store app's market scheme first and falls back to the web page
                        // when no activity handles it.
                        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                    ad.dismiss();
                } else if (v == feedbackView.findViewById(R.id.feedback_mail)) {
                    try {

                        // Package info supplies the version name for the mail body. If the package
                        // lookup fails, the error is only logged and the dialog stays open.
                        PackageManager manager = mainActivity.getPackageManager();
                        PackageInfo info = manager.getPackageInfo(
                                mainActivity.getPackageName(), 0);

                        final Intent mailIntent = new Intent(Intent.ACTION_SEND);
                        mailIntent.setType("text/plain");
                        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Parker Android");
                        // Leading blank lines leave room for the user's text, followed by the app
                        // version, maker, model, Android release, three-letter language code and
                        // current GPS coordinates.
                        mailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\nDevice Info: Parker "
                                + info.versionName + ", "
                                + Build.MANUFACTURER + " "
                                + Build.MODEL + ", "
                                + Build.VERSION.RELEASE + ", "
                                + Locale.getDefault().getISO3Language() + ", "
                                + locationApi.getGpsPosition().latitude + ", "
                                + locationApi.getGpsPosition().longitude);
                        mainActivity.startActivity(Intent.createChooser(mailIntent,
                                "Send mail..."));
                        ad.dismiss();
                    } catch (PackageManager.NameNotFoundException e) {
                        Logger.d("FEEDBACK", e.getMessage());
                    }
                }
            }
        };

        final Button rateButton = feedbackView.findViewById(R.id.feedback_rate);
        rateButton.setOnClickListener(ocl);

        final Button mailButton = feedbackView.findViewById(R.id.feedback_mail);
        mailButton.setOnClickListener(ocl);

        final Button dismissButton = feedbackView.findViewById(R.id.feedback_dismiss);
        dismissButton.setOnClickListener(ocl);


        ad.show();

    }

    /**
     * Same dialog setup as the feedback dialog, with one button that dismisses it.
     */
    public void showTroubleshootingDialog() {
        final View troubleshootingView = mainActivity
                .getLayoutInflater()
                .inflate(R.layout.troubleshooting_alert,
                        null,
                        false);

        ContextThemeWrapper ctw = new ContextThemeWrapper(mainActivity, android.R.style.Theme_Holo_Light);

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(ctw).setView(troubleshootingView);
        alertdialogbuilder.setCancelable(false);

        final AlertDialog ad = alertdialogbuilder.create();

        final Button okButton = troubleshootingView.findViewById(R.id.troubleshooting_dismiss);

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

        ad.show();
    }

    /**
     * Without permission the map gets LocationApi.initialPosition as a fallback position, and no
     * recentering is pending.
     */
    public void onPermissionDenied() {
        centerAfterLocationChanged = false;
        mainActivity.mapPresenter.reportNewGPSPosition(LocationApi.initialPosition);
    }

    /**
     * Location starts and the flag is set, so the next fix recenters the camera; the parking SDK,
     * skipped in onCreate without permission, starts now.
     */
    public void onPermissionGranted() {
        startLocation();
        centerAfterLocationChanged = true;
        startParkingSdk();
    }

    /**
     * Does nothing until the SDK reports its init is done. Otherwise it syncs walking test mode
     * with the preference before each start. The start is asynchronous and its outcome is only
     * logged.
     */
    public void startParkingSdk() {
        if(ParkingSdk.getInstance().isInitDone()) {
            Log.d(TAG, "Parking SDK init done");

            Log.d(TAG, "Parking SDK - status of walking test mode = " + ParkingSdk.getInstance().isWalkingTestModeEnabled(mainActivity));

            // Configure the Walking Test Mode using the ParkingSdk
            if(preferencesApi.isWalkingTestModeEnabled()) {
                Log.d(TAG, "Walking Test Mode is enabled");
                ParkingSdk.getInstance().enableWalkingTestMode(mainActivity);
            } else {
                Log.d(TAG, "Walking Test Mode is disabled");
                ParkingSdk.getInstance().disableWalkingTestMode(mainActivity);
            }

            Log.d(TAG, "Parking SDK - new status of walking test mode = " + ParkingSdk.getInstance().isWalkingTestModeEnabled(mainActivity));

            // Start the ParkingSdk
            ParkingSdk.getInstance().start(mainActivity, new ParkingSdkSuccessListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "Parking SDK started successfully");
                    ParkingSdk.getInstance().isWalkingTestModeEnabled(mainActivity);
                }
            }, new ParkingSdkFailureListener() {
                @Override
                public void onFailure(@NonNull Exception error) {
                    Log.e(TAG, "Parking SDK could not be started", error);
                }
            });
        }
    }
}
