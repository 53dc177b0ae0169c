/*
 * Computes routes and runs turn-by-turn navigation through the Skobbler SDK, and hands the results
 * to the rest of the app. calculateRoute sets up the SDK route manager and pushes the first
 * completed route into a fresh BehaviorSubject, which is read through getObservable.
 * launchRouteCalculated then starts navigation with this object as the SDK navigation listener.
 * Navigation updates are throttled, turned into Advice objects, posted as notifications and passed
 * to the NavigationListener, while spoken advice goes through a TextToSpeech engine created on
 * first use. The shared routeMode field is moved through the parking search steps by update
 * handling and the parking callbacks, and finishRoute resets it to NO_NAVIGATING.
 */
package com.ralvovel.parker.router;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.google.android.gms.maps.model.LatLng;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.navigation.SKAdvisorSettings;
import com.skobbler.ngx.navigation.SKNavigationListener;
import com.skobbler.ngx.navigation.SKNavigationManager;
import com.skobbler.ngx.navigation.SKNavigationSettings;
import com.skobbler.ngx.navigation.SKNavigationState;
import com.skobbler.ngx.routing.SKRouteInfo;
import com.skobbler.ngx.routing.SKRouteListener;
import com.skobbler.ngx.routing.SKRouteManager;
import com.skobbler.ngx.routing.SKRouteSettings;
import com.ralvovel.parker.App;
import com.ralvovel.parker.AppSkobbler;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.ui.main.fragments.map.MapFragmentSkobbler;
import com.ralvovel.parker.ui.main.fragments.map.UtilsSkobbler;
import com.ralvovel.parker.ui.main.fragments.router.RouteRequestModel;
import com.ralvovel.parker.ui.main.fragments.router.RouterPresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Calendar;
import java.util.HashMap;

public class RouterApiSkobbler implements RouterApiInterface, SKNavigationListener {

    public static final String TAG = "RouterApiSkobbler";

    private final AppSkobbler app;
    private final PreferencesApi preferencesApi;
    private final NotificationApi notificationApi;
    private final LocationApi locationApi;
    private final ParkerAnalytics parkerAnalytics;

    /**
     * Replaced on every calculateRoute call and null until the first one, so getObservable must
     * not be called before a route has been requested.
     */
    private BehaviorSubject<RouterModel> subject;
    /**
     * Set once the first completed route is emitted, so later completion callbacks for the same
     * request are ignored; calculateRoute clears it.
     */
    private boolean routeDelivered;

    private SKNavigationManager navigationManager;

    private RouterPresenter routerPresenter;
    private NavigationListener listener;
    private TextToSpeech textToSpeechEngine;
    /**
     * Written by getNavigationSettings and read in onUpdateNavigationState to tell the listener
     * whether the run is simulated.
     */
    private SKNavigationSettings.SKNavigationType navigationType;
    private Advice lastAdvice;

    private RouteRequestModel routeRequestModel;
    /**
     * Time of the last processed navigation update; because it starts at 0, the first update
     * always passes the 100 ms throttle.
     */
    private long lastNavigationState = 0; // in millis

    private RouteMode routeMode = RouteMode.NO_NAVIGATING;

    public RouterApiSkobbler(App app, PreferencesApi preferencesApi, NotificationApi notificationApi,
            LocationApi locationApi, ParkerAnalytics parkerAnalytics) {
        // The cast requires the injected App to be an AppSkobbler; any other App throws
        // ClassCastException here.
        this.app = (AppSkobbler) app;
        this.preferencesApi = preferencesApi;
        this.notificationApi = notificationApi;
        this.locationApi = locationApi;
        this.parkerAnalytics = parkerAnalytics;
    }

    @Override
    public Observable<RouterModel> getObservable() {
        // hide() exposes the subject only as an Observable, so callers cannot push values into it.
        return subject.hide();
    }

    @Override
    public void setRouterPresenter(RouterPresenter routerPresenter) {
        this.routerPresenter = routerPresenter;
    }

    @Override
    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public RouteRequestModel getRouteRequestModel() {
        return routeRequestModel;
    }

    @Override
    public void calculateRoute(LatLng origin, LatLng destination, boolean walking) {
        SKRouteSettings routeSettings =
                createRouteSettings(UtilsSkobbler.fromGmToSk(origin),
                        UtilsSkobbler.fromGmToSk(destination), walking);
        // A new subject per request means subscribers of an earlier request do not see this
        // result; as a BehaviorSubject it replays the route to anyone who subscribes after it has
        // arrived.
        subject = BehaviorSubject.create();
        routeDelivered = false;
        // Advisor settings and the route listener are set before calculateRoute so the SDK uses
        // them for this calculation; createAdvisorSettings also creates the speech engine that
        // speak relies on.
        SKRouteManager.getInstance().setAdvisorSettings(createAdvisorSettings());
        SKRouteManager.getInstance().setRouteListener(routeListener);
        SKRouteManager.getInstance().calculateRoute(routeSettings);
    }

    @Override
    public void calculateRoute(RouteRequestModel routeRequestModel) {
        // Stored before calculating so the route listener can attach it to the emitted
        // RouterModel; the LatLng overload leaves it unchanged, so calling that overload directly
        // reuses whatever model was stored last.
        this.routeRequestModel = routeRequestModel;
        calculateRoute(routeRequestModel.getOrigin(), routeRequestModel.getDestination(),
                routeRequestModel.isWalking());
    }

    @Override
    public void launchRouteCalculated(NavigationListener listener, Boolean walking) {
        this.listener = listener;
        // Simulated locations and the SIMULATION navigation type both come from the same
        // preference, which keeps the location source and the navigation type in step.
        locationApi.setSimulating(this.preferencesApi.modeSimulation());

        this.navigationManager = SKNavigationManager.getInstance();
        // Requires setRouterPresenter to have been called, and requires the main activity's map
        // fragment to be a MapFragmentSkobbler.
        this.navigationManager.setMapView(((MapFragmentSkobbler) routerPresenter
                .getMainActivity().mapPresenter.getFragment()).getMapSurfaceView());
        this.navigationManager.setNavigationListener(this);
        this.navigationManager.startNavigation(getNavigationSettings(walking));
    }

    @Override
    public Advice getLastAdvice() {
        return lastAdvice;
    }

    @Override
    public void cancelNavigation() {
        // Speech is stopped and the listener is told before finishRoute tears the route down.
        if (textToSpeechEngine != null) {
            textToSpeechEngine.stop();
        }
        if(listener != null){
            listener.onNavigationCanceled();
        }
        finishRoute();
    }

    private void finishRoute() {
        // The dismissal sits outside the try so it happens even if the SDK calls below throw;
        // exceptions from those calls are swallowed. Setting NO_NAVIGATING first stops
        // onUpdateNavigationState from posting further advice.
        notificationApi.dismissAdviceNotification();
        try{
            setRouteMode(RouteMode.NO_NAVIGATING);
            SKRouteManager.getInstance().clearCurrentRoute();
            SKNavigationManager.getInstance().stopNavigation();
        }catch (Exception ignored){}
    }

    @Override
    public void cancelRoute() {
        // Unlike finishRoute, this clears the current route and the route cache but leaves
        // navigation and routeMode untouched.
        SKRouteManager.getInstance().clearCurrentRoute();
        SKRouteManager.getInstance().clearAllRoutesFromCache();
    }

    @Override
    public boolean isRoutePrepared() {
        return SKRouteManager.getInstance().getNumberOfCalculatedRoutes() > 0;
    }

    @Override
    public RouteMode getRouteMode() {
        return routeMode;
    }

    @Override
    public void setRouteMode(RouteMode routeMode) {
        this.routeMode = routeMode;
    }

    private SKRouteSettings createRouteSettings(SKCoordinate startCoordinate,
            SKCoordinate destinationCoordinate, boolean walking) {
        SKRouteSettings route = new SKRouteSettings();
        route.setStartCoordinate(startCoordinate);
        route.setDestinationCoordinate(destinationCoordinate);
        // Only one route is requested, which matches the single-emission guard in the route
        // listener.
        route.setMaximumReturnedRoutes(1);
        if (walking) {
            route.setRouteMode(SKRouteSettings.SKRouteMode.PEDESTRIAN);
        } else {
            route.setRouteMode(SKRouteSettings.SKRouteMode.CAR_FASTEST);
        }
        route.setRouteExposed(true);
        return route;
    }

    private SKAdvisorSettings createAdvisorSettings() {
        // The engine is created once and reused for all later calculations; its init callback only
        // logs whether it started.
        if (textToSpeechEngine == null) {
            textToSpeechEngine = new TextToSpeech(app,
                    status -> {
                        if (status == TextToSpeech.SUCCESS) {
                            Logger.v(TAG, "Text to speech success");
                        } else {
                            Logger.v(TAG, "Text to speech fail");
                        }
                    }
            );
        }
        SKAdvisorSettings advisorSettings = new SKAdvisorSettings();
        advisorSettings.setLanguage(SKAdvisorSettings.SKAdvisorLanguage.LANGUAGE_EN);
        advisorSettings.setAdvisorConfigPath(app.getMapResourcesDirPath() + "Advisor");
        advisorSettings.setResourcePath(app.getMapResourcesDirPath() + "Advisor/Languages");
        advisorSettings.setAdvisorVoice("en");
        advisorSettings.setAdvisorType(SKAdvisorSettings.SKAdvisorType.TEXT_TO_SPEECH);
        return advisorSettings;
    }

    private void speak(String text) {
        // Does nothing when voice guidance is off; otherwise it needs the engine built by
        // createAdvisorSettings, so calculateRoute must have run first. QUEUE_ADD appends to
        // pending speech, so two calls in a row are spoken in order instead of the second cutting
        // off the first.
        if (preferencesApi.isVoiceGuidanceOn()) {
            textToSpeechEngine.isSpeaking();
            // Lollipop and later use the overload taking a Bundle and an utterance id; older
            // versions use the overload taking a HashMap of parameters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textToSpeechEngine.speak(text, TextToSpeech.QUEUE_ADD, null, null);
            } else {
                textToSpeechEngine.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        }
    }

    private SKNavigationSettings getNavigationSettings(Boolean walking) {
        SKNavigationSettings navigationSettings = new SKNavigationSettings();
        if (preferencesApi.isMiles()) {
            navigationSettings
                    .setDistanceUnit(SKMaps.SKDistanceUnitType.DISTANCE_UNIT_MILES_FEET);
        } else {
            navigationSettings
                    .setDistanceUnit(SKMaps.SKDistanceUnitType.DISTANCE_UNIT_KILOMETER_METERS);
        }
        navigationSettings.setNavigationMode(walking ? SKNavigationSettings.SKNavigationMode.PEDESTRIAN
                : SKNavigationSettings.SKNavigationMode.CAR);
        // Besides configuring the settings, this stores the chosen type in navigationType for
        // later updates.
        if (preferencesApi.modeSimulation()) {
            navigationType = SKNavigationSettings.SKNavigationType.SIMULATION;
        } else {
            navigationType = SKNavigationSettings.SKNavigationType.REAL;
        }
        navigationSettings.setNavigationType(navigationType);
        return navigationSettings;
    }

    @Override
    public void routeForParkingFound() {
        // Only speaks; unlike routeForParkingNotFound, it does not change routeMode.
        String parkingFoundAdvice = "Parking close to the destination found.";
        speak(parkingFoundAdvice);
        String parkKept = "Redirecting the destination.";
        speak(parkKept);
    }

    @Override
    public void routeForParkingNotFound() {
        String parkingNotFoundAdvice = "Parking close to the destination not found.";
        speak(parkingNotFoundAdvice);
        String destinationKept = "Keeping the same destination.";
        speak(destinationKept);
        // Leaving NAVIGATING_TO_INITIAL_DEST means the radius check in onUpdateNavigationState
        // will not fire onInsideRadius again.
        setRouteMode(RouteMode.NAVIGATING_TO_INITIAL_DEST_AFTER_FAILING_GET_PARK_INFO);
    }

    @Override
    public void onDestinationReached() {
        Logger.v(TAG, "onDestinationReached");

        new HashMap<String, String>()
                .put("isParkingDestination", Boolean.valueOf(routeMode == RouteMode.NAVIGATING_TO_BEST_PARKING).toString());

        // The listener is told before finishRoute resets the mode and stops navigation.
        if (listener != null) {
            listener.onDestinationReached();
        }
        finishRoute();
    }

    @Override
    public void onSignalNewAdviceWithInstruction(String instruction) {
        Logger.v(TAG, "onSignalNewAdviceWithInstruction" + instruction);
        speak(instruction);
    }

    @Override
    public void muteTTS() {
        // Stops the current and queued utterances only; later advice is still spoken while voice
        // guidance is on.
        if (textToSpeechEngine != null) {
            textToSpeechEngine.stop();
        }
    }

    @Override
    public void onUpdateNavigationState(SKNavigationState state) {
        // Throttle: if the last processed update was at 1000 ms, one arriving at 1050 ms is
        // dropped (50 is not over 100) and one at 1101 ms is processed.
        if ((Calendar.getInstance().getTimeInMillis() - lastNavigationState) > 100) {
            lastNavigationState = Calendar.getInstance().getTimeInMillis();

            Advice advice = null;
            if (state != null) {
                String nextStreet = state.getCurrentAdviceNextStreetName();
                // An empty next-street name falls back to the current street name.
                String street = nextStreet.equals("") ? state
                        .getCurrentAdviceCurrentStreetName() : nextStreet;
                // The last argument is multiplied by 1000L, so 90 becomes 90000 as a long.
                advice = new Advice(street, state.getAdviceInstruction(),
                        state.getCurrentAdviceVisualAdviceFile(),
                        state.getDistanceToDestination(),
                        state.getCurrentAdviceDistanceToAdvice(),
                        state.getCurrentAdviceTimeToDestination() * 1000L);

            }

            // Advice is compared by reference, and a new object is built on every processed
            // update, so any non-null state passes this test while routeMode is not NO_NAVIGATING.
            if (advice != null && advice != lastAdvice
                    && routeMode != RouteMode.NO_NAVIGATING) {
                lastAdvice = advice;
                notificationApi.postAdviceNotification(advice);
                if (listener != null) {
                    listener.onUpdateNavigationState(advice,
                            navigationType == SKNavigationSettings.SKNavigationType.SIMULATION);
                }
            }

            // The radius check runs only when the SDK's navigation mode is not pedestrian. Any
            // exception inside it, including one from a null state, is swallowed, so the update
            // still completes.
            if (navigationManager
                    .getNavigationMode() != SKNavigationSettings.SKNavigationMode.PEDESTRIAN
                    .getValue()) {
                try {
                    double dist = state.getDistanceToDestination();
                    // Example: with an approximation radius of 500 and a remaining distance of
                    // 320, the mode moves on; with a remaining distance of 0 it does not.
                    if (dist > 0.0 && dist <= preferencesApi.getAproxRadius()) {
                        // Only NAVIGATING_TO_INITIAL_DEST is moved on, and the new mode no longer
                        // matches, so onInsideRadius fires once per approach.
                        if (getRouteMode() == RouteMode.NAVIGATING_TO_INITIAL_DEST
                                && getRouteMode() == RouteMode.NAVIGATING_TO_INITIAL_DEST) {
                            setRouteMode(RouteMode.NAVIGATING_AND_WAITING_FOR_PARKING_INFO);
                            if (listener != null) {
                                listener.onInsideRadius();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onSignalNewAdviceWithAudioFiles(String[] strings, boolean b) {
        Logger.v(TAG, "onSignalNewAdviceWithAudioFiles");
    }

    @Override
    public void onSpeedExceededWithAudioFiles(String[] strings, boolean b) {
        Logger.v(TAG, "onSpeedExceededWithAudioFiles");
    }

    @Override
    public void onSpeedExceededWithInstruction(String s, boolean b) {
        Logger.v(TAG, "onSpeedExceededWithInstruction");
    }

    @Override
    public void onReRoutingStarted() {
        Logger.v(TAG, "onReRoutingStarted");
    }

    @Override
    public void onViaPointReached(int i) {
        Logger.v(TAG, "onViaPointReached");
    }

    @Override
    public void onVisualAdviceChanged(boolean b, boolean b1, SKNavigationState skNavigationState) {
        Logger.v(TAG, "onVisualAdviceChanged: " + skNavigationState.toString());
    }

    @Override
    public void onTunnelEvent(boolean b) {
        Logger.v(TAG, "onTunnelEvent");
    }

    @Override
    public void onFreeDriveUpdated(String s, String s1, String s2,
            SKNavigationState.SKStreetType skStreetType, double v, double v1) {

    }

    /**
     * Package-private listener installed by calculateRoute; it turns SDK route callbacks into
     * subject events.
     */
    SKRouteListenerAdapter routeListener = new SKRouteListenerAdapter() {

        @Override
        public void onRouteCalculationCompleted(SKRouteInfo skRouteInfo) {
            // Only the first completion after calculateRoute is emitted.
            if (!routeDelivered) {
                Logger.v("router", "onRouteCalculationCompleted");
                routeDelivered = true;
                // Carries routeRequestModel, which is null if only the LatLng overload of
                // calculateRoute has ever been used.
                RouterModel routerModel = new RouterModel(skRouteInfo.getDistance(),
                        skRouteInfo.getEstimatedTime(), routeRequestModel);
                subject.onNext(routerModel);
            }
        }

        @Override
        public void onRouteCalculationFailed(SKRoutingErrorCode errorCode) {
            Logger.v("router", "onError");
            // onError terminates the subject, so delivering another route needs a new
            // calculateRoute, which creates a fresh subject.
            subject.onError(new Throwable());
            super.onRouteCalculationFailed(errorCode);
        }

        @Override
        public void onAllRoutesCompleted() {
            Logger.v("router", "onAllRoutesCompleted");
            super.onAllRoutesCompleted();
        }

    };

}
