package com.ralvovel.android.parkingsdk.state;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.DetectedActivity;
import com.ralvovel.android.parkingsdk.receivers.LocationReceiver;
import com.ralvovel.android.parkingsdk.utils.ActivityRecognitionUtil;
import com.ralvovel.android.parkingsdk.utils.ActivityTransitionUtil;
import com.ralvovel.android.parkingsdk.utils.AppUtil;
import com.ralvovel.android.parkingsdk.utils.LocationUtil;
import com.ralvovel.android.parkingsdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that moves between UNKNOWN, CONFIRMED_PARK, TENTATIVE_DEPART, CONFIRMED_DEPART and
 * TENTATIVE_PARK. The current state is read from and written to ParkingState, not kept in this
 * object.
 */
public class SdkStateMachine {
    private static final String TAG = SdkStateMachine.class.getSimpleName();
    private static SdkStateMachine INSTANCE = null;

    // signal at or below which tentative park becomes confirmed park
    private static final int CONF_PARK_DIFF_THRESHOLD = -90;
    // signal at or above which tentative park goes back to confirmed depart
    private static final int CONF_DEPART_AFTER_TENT_PARK_THRESHOLD = 40;

    // signal at or above which tentative depart moves on to confirmed depart
    private static final int CONF_DEPART_THRESHOLD = 90;

    // signal above which confirmed park or unknown moves to tentative depart
    private static final int TENT_DEPART_THRESHOLD = 50;
    /**
     * Signal strictly below this moves confirmed depart to tentative park, so 5 moves and 6 stays.
     */
    private static final int TENT_PARK_THRESHOLD = 6;

    /**
     * With a max count of 1, tentative depart needs two strong signals: the first raises the count
     * from 0 to 1, the second forces confirmed depart. Walking and driving use the same count.
     */
    private static final int TENT_DEPART_MAX_COUNT_DRIVING = 1;
    private static final int TENT_DEPART_MAX_COUNT_WALKING = 1;

    // threshold  for shortened depart time by walking test mode
    private static final int WALKING_TEST_MODE_CONF_DEPART_THRESHOLD = 10;

    // enable/disable for improved location updates
    // we recalculate parking location if its not good enough
    private boolean improveLocation = false;

    // private constructor as singleton
    private SdkStateMachine(){}


    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized SdkStateMachine getInstance(){
        if (INSTANCE == null){
            INSTANCE = new SdkStateMachine();
        }
        return  INSTANCE;
    }

    /**
     * The location state is saved before parking is declared with the same location and timestamp.
     */
    public void saveParkingLocation(Context context, Location parkingLocation, long locationTimestamp,
                                     int stateValue, long stateTimestamp, int signal){
        ParkingState.saveParkingLocationState(context, parkingLocation, locationTimestamp);
        ParkingState.declareParking(context, parkingLocation, locationTimestamp, stateValue, stateTimestamp, signal);
    }


    // ---------------------     STATE CHANGE ROUTINES -----------------------

    // set up state change depending on use case
    private synchronized void setState(Context context, SdkState newState, long signalTimestamp, int signal){
        // The new state is persisted before any broadcast or location lookup, so later reads
        // already see it.
        ParkingState.updateParkingState(context, newState, signalTimestamp);
        // get location, if already available, else request for one
        Location lastParkingLocation = ParkingState.getParkingLocation(context);
        long lastParkingLocationTimestamp = ParkingState.getLocationUpdateTimestamp(context);

        switch(newState) {
            case CONFIRMED_PARK:
                // set state
                ParkingState.sendParkingStateBroadcast(context, newState, signalTimestamp);

                // A null location always needs a fresh fix. A non-null one needs one only when
                // improveLocation is on and accuracy or speed checks fail. Otherwise parking is
                // declared at once.
                if (isFreshLocationRequired(lastParkingLocation)){
                    Log.d(TAG, "Fresh Location Required ");
                    // save the state bundle to handle it once a fresh location arrives
                    ParkingState.saveStateBundleForLocation(context, newState, signalTimestamp, signal);

                    // The bundle is saved first so it can be processed when the requested location
                    // arrives.
                    getFreshLocation(context);
                } else {
                    // declare parking with the new state and timestamp
                    ParkingState.declareParking(context, lastParkingLocation, lastParkingLocationTimestamp, newState.getStateValue(), signalTimestamp, signal);
                }
                break;

            case TENTATIVE_DEPART:
                // set state
                ParkingState.sendParkingStateBroadcast(context, newState, signalTimestamp);
                // reset tent depart count
                ParkingState.resetTentDepartCount(context);

                // Uploads use the cached parking location rather than the one read above.
                Location cachedParkingLocation = ParkingState.getCachedParkingLocation(context);
                long cachedParkingLocationTimestamp = ParkingState.getParkingLocationUpdateTimestampFromCache(context);
                ParkingState.uploadToParse(context, newState, signalTimestamp, signal, cachedParkingLocation, cachedParkingLocationTimestamp);
                break;

            case CONFIRMED_DEPART:
                // set state
                ParkingState.sendParkingStateBroadcast(context, newState, signalTimestamp);

                cachedParkingLocation = ParkingState.getCachedParkingLocation(context);
                cachedParkingLocationTimestamp = ParkingState.getParkingLocationUpdateTimestampFromCache(context);
                ParkingState.uploadToParse(context, newState, signalTimestamp, signal, cachedParkingLocation, cachedParkingLocationTimestamp);

                // clear all location related collections on depart
                Log.d(TAG, "Clearing all location related state as newstate="+newState.getStateName());
                // The upload arguments are read before clearing; clearing first would hand the
                // upload the cleared values.
                ParkingState.clearParkingLocationState(context);
                // remove location updates on depart
                LocationReceiver.removeLocationUpdates(context);
                break;

            case TENTATIVE_PARK:
                // set state
                ParkingState.sendParkingStateBroadcast(context, newState, signalTimestamp);
                // store the state and signalTimestamp to process it once a location is received
                ParkingState.saveStateBundleForLocation(context, newState, signalTimestamp, signal);

                // Tentative park always asks for a location, whatever is already stored.
                getFreshLocation(context);
                break;
            default:
                break;
        }
    }



    // ------------------------   RECOGNIZE CONFIRMED PARK, TENTATIVE DRIVE STATES    -------------------------

    public void setTentativeDepart(Context context, ActivityTransitionEvent activityTransitionEvent, long signalTimestamp ){
        Log.d(TAG, "checkTentativeDepart");

        if (activityTransitionEvent!=null){
            Log.d(TAG, "checkTentativeDepart - setting state TENT_DEPART = "+ActivityTransitionUtil.getActivityTransitionsLog(context, activityTransitionEvent));

            // Transition-driven events use a fixed signal of 100. The current state is not checked
            // here, so any state becomes tentative depart.
            setState(context, SdkState.TENTATIVE_DEPART, signalTimestamp, 100);
        }
    }

    // should be called when latest trasition is EXIT
    public void checkConfirmedPark(Context context, ActivityTransitionEvent activityTransitionEvent, long signalTimestamp){
        Log.d(TAG, "checkConfirmedPark");

        if (context!=null && activityTransitionEvent!=null){

            Log.d(TAG, "checkConfirmedPark = "+ActivityTransitionUtil.getActivityTransitionsLog(context, activityTransitionEvent));
            setConfirmedParkForActivityTransitionExit(context, signalTimestamp);
        }
    }

    // check current state and set to CONFIRMED_PARK if previous state was CONFIRMED_DEPART or TENTATIVE_PARK
    private void setConfirmedParkForActivityTransitionExit(Context context, long signalTimestamp){
        // UNKNOWN and TENTATIVE_DEPART are ignored here; only CONFIRMED_DEPART or TENTATIVE_PARK
        // lead to confirmed park.
        Log.d(TAG, "setConfirmedParkForActivityTransitionExit");
        if (context!=null){
            SdkState previousState = ParkingState.getSdkState(context);

            if (previousState == SdkState.CONFIRMED_PARK) {
                Log.d(TAG, "setConfirmedParkForActivityTransitionExit - do not set CONFIRMED_PARK again as previous state was confirmed_park");

            } else if (previousState==SdkState.CONFIRMED_DEPART || previousState == SdkState.TENTATIVE_PARK){
                Log.d(TAG, "setConfirmedParkForActivityTransitionExit - setting CONFIRMED_PARK as previous state was = "+previousState.getStateName());
                setState(context, SdkState.CONFIRMED_PARK, signalTimestamp, 100);
            }
        }
    }

    /**
     * Promotes to confirmed park when the events contain a walking enter transition, under the
     * same previous-state rules. The return value is false on every path.
     */
    public boolean checkErrorStateForConfirmedPark(Context context, List<ActivityTransitionEvent> activityTransitionEvents, long signalTimestamp, int transitionTrigger){
        Log.d(TAG, "checkErrorStateForConfirmedPark");

        if (context!=null && activityTransitionEvents!=null && ActivityTransitionUtil.hasTransitionWalkingEnter(activityTransitionEvents, transitionTrigger)){
            Log.d(TAG, "checkErrorStateForConfirmedPark - has transition walking enter");
            setConfirmedParkForActivityTransitionExit(context, signalTimestamp);
        }
        return false;
    }


    // ------------------------   RECOGNIZE CONFIRMED PARK, TENTATIVE DRIVE STATES    -------------------------


    public synchronized void checkState(Context context, ArrayList<DetectedActivity> detectedActivityList, long signalTimestamp, int signal){
        Log.d(TAG, "checkState");
        // A null or empty list leaves the state unchanged.
        if (detectedActivityList == null || detectedActivityList.size() ==0){
            return;
        }
        // get current state
        SdkState currentState = ParkingState.getSdkState(context);
        Log.d(TAG, "checkState  - currentState =" + currentState.getStateName());

        // get walking test mode enabled
        boolean isWalkingTestMode = AppUtil.isWalkingTestModeEnabled(context);
        Log.d(TAG, "Walking test mode enabled = " + isWalkingTestMode);

        // calculate signal
        signal = ActivityRecognitionUtil.getDifferenceSignal(detectedActivityList, signalTimestamp, isWalkingTestMode, true);
        Log.d(TAG, "checkState  - signal =" + signal);

        // A computed value at or below -9999 ends the check with no state change.
        if (signal <= -9999){
            return;
        }

        int tentDepartMaxCount = isWalkingTestMode ? TENT_DEPART_MAX_COUNT_WALKING : TENT_DEPART_MAX_COUNT_DRIVING;

        // Strict versus inclusive comparisons matter. From UNKNOWN or CONFIRMED_PARK, 50 stays and
        // 51 moves to tentative depart. From TENTATIVE_DEPART, 90 counts as strong (10 in walking
        // test mode).
        switch(currentState){
            case UNKNOWN:
            case CONFIRMED_PARK:
                // check for pattern to move to tentative depart
                if (signal > TENT_DEPART_THRESHOLD){
                    Log.d(TAG, "checkState - setting "+ SdkState.TENTATIVE_DEPART.getStateName() +" as previous state was = "+currentState.getStateName()+" signal = "+signal);
                    setState(context, SdkState.TENTATIVE_DEPART, signalTimestamp, signal);
                }
                break;
            case TENTATIVE_DEPART:
                // check for pattern to stay in tentative depart or conditionally move to confirm depart
                if ( signal >= ((isWalkingTestMode) ? WALKING_TEST_MODE_CONF_DEPART_THRESHOLD : CONF_DEPART_THRESHOLD)){
                    // count strong signals while in tentative depart and
                    // force confirmed depart once the max count is reached
                    if (ParkingState.getTentDepartCount(context) < tentDepartMaxCount){
                        ParkingState.incrementTentDepartCount(context);
                        Log.d(TAG, "checkState - tent depart counter inc = "+ParkingState.getTentDepartCount(context));
                    }else {
                        Log.d(TAG, "checkState - setting "+ SdkState.CONFIRMED_DEPART.getStateName() +" as previous state was = "+currentState.getStateName()+" signal = "+signal);
                        setState(context, SdkState.CONFIRMED_DEPART, signalTimestamp, signal);
                    }
                }
                break;
            case CONFIRMED_DEPART:
                if (TENT_PARK_THRESHOLD > signal){
                    Log.d(TAG, "checkState - setting "+ SdkState.TENTATIVE_PARK.getStateName() +" as previous state was = "+currentState.getStateName()+" signal = "+signal);
                    setState(context, SdkState.TENTATIVE_PARK, signalTimestamp, signal);
                }
                break;
            case TENTATIVE_PARK:
                // check move to confirm park or confirm depart
                if (CONF_PARK_DIFF_THRESHOLD >= signal){
                    Log.d(TAG, "checkState - setting "+ SdkState.CONFIRMED_PARK.getStateName() +" as previous state was = "+currentState.getStateName()+" signal = "+signal);
                    setState(context, SdkState.CONFIRMED_PARK, signalTimestamp, signal);
                } else if (signal >= CONF_DEPART_AFTER_TENT_PARK_THRESHOLD ){
                    Log.d(TAG, "checkState - setting "+ SdkState.CONFIRMED_DEPART.getStateName() +" as previous state was = "+currentState.getStateName()+" signal = "+signal);
                    setState(context, SdkState.CONFIRMED_DEPART, signalTimestamp, signal);
                }
                break;
        }
    }

    // ----------------------- LOCATION RELATED UTILITIES -----------------------

    private boolean isFreshLocationRequired(Location location){
        if (location == null){
            return true;
        }

        if (improveLocation){
            return (!LocationUtil.isLocationWithinDesiredAccuracy(location) || !LocationUtil.isLocationWithCorrectSpeed(location));
        } else {
            return false;
        }
    }
    /**
     * A new request is started only when none is running. The best-accuracy location is cleared
     * only then, so an ongoing request keeps its best result.
     */
    private void getFreshLocation(Context context){
        Log.d(TAG, "getFreshLocation");
        if (!LocationReceiver.isRequestingLocationUpdates(context)){
            Log.d(TAG, "Starting location receiver as not requesting already");
            ParkingState.clearBestAccuracyParkingLocationAndTimestamp(context);
            LocationReceiver.requestLocationUpdates(context);
        } else {
            Log.d(TAG, "NOT Starting location receiver as requesting already");
        }
    }
}
