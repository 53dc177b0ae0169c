/*
 * Pairs save and read entry points for each kind of recorded data: parking locations, raw
 * locations, activity recognition results, driving-versus-walking differences, activity
 * transitions, and the recognition and transition events that triggered a process.
 * ActivityRecognitionUtil.getDifferenceSignal calls saveDifferenceOfDrivingAndWalkingToDatabase
 * when its saveToDatabase flag is true, passing its two most confident activities and the signed
 * difference. Callers of the read methods must handle a null result, because none of them returns
 * a list.
 */
package com.ralvovel.android.parkingsdk.utils;

import android.location.Location;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.DetectedActivity;
import com.ralvovel.android.parkingsdk.models.ActivityRecognitionModel;
import com.ralvovel.android.parkingsdk.models.ActivityTransitionModel;
import com.ralvovel.android.parkingsdk.models.DifferenceModel;
import com.ralvovel.android.parkingsdk.models.LocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Util class for storing locations, activities, activity transitions and parking data.
 * Storage is currently disabled: the getters return null and the save methods do nothing.
 */
public class DatabaseUtil {

    /**
     * Store names, one for each kind of record; the two trigger names below keep triggering events
     * apart from the full activity histories.
     */
    private static final String PAPER_BOOK_PARKING_LOCATIONS = "parking-locations";
    private static final String PAPER_BOOK_LOCATIONS = "locations";
    private static final String PAPER_BOOK_ACTIVITY_RECOGNITION = "activity-recognition";
    private static final String PAPER_BOOK_ACTIVITY_TRANSITION = "activity-transition";
    private static final String PAPER_BOOK_DRIVING_WALKING_DIFFERENCE = "driving-walking-difference";

    private static final String PAPER_BOOK_ACTIVITY_RECOGNITION_TRIGGER = "activity-recognition-trigger";
    private static final String PAPER_BOOK_ACTIVITY_TRANSITION_TRIGGER = "activity-transition-trigger";

    /**
     * Returns null rather than an empty list, so callers must null-check before iterating.
     */
    public static ArrayList<LocationModel> getParkingLocationsFromDatabase() {

        return null;
    }

    public static void saveParkingLocationToDatabase(Location parkingLocation, long currentTimeInMS) {

    }

    public static ArrayList<LocationModel> getAllLocationsFromDatabase() {

        return null;
    }

    public static void saveLocationsToDatabase(List<Location> currentLocations, long currentTimeInMS) {

    }

    public static ArrayList<ActivityRecognitionModel> getAllActivityRecognitionsFromDatabase() {

        return null;
    }

    public static void saveActivityRecognitionToDatabase(ArrayList<DetectedActivity> currentActivityRecognitions, long currentTimeInMS) {

    }

    /**
     * Package-private, so only classes in this utils package, such as ActivityRecognitionUtil,
     * record a difference. Either activity may be null when the list held nothing on that side,
     * and differenceValue is -9999 when both are null.
     */
    static void saveDifferenceOfDrivingAndWalkingToDatabase(DetectedActivity mostConfidentDrivingActivity, DetectedActivity mostConfidentWalkingActivity, int differenceValue, long currentTimeInMS) {

    }

    public static ArrayList<DifferenceModel> getDifferenceFromDatabase() {

        return null;
    }

    public static ArrayList<ActivityTransitionModel> getAllActivityTransitionsFromDatabase() {

        return null;
    }

    public static void saveActivityTransitionsToDatabase(List<ActivityTransitionEvent> currentActivityTransitions, long currentTimeInMS) {

    }

    /**
     * Takes the single activity that caused a trigger, kept apart from the full lists passed to
     * saveActivityRecognitionToDatabase.
     */
    public static void saveActivityRecognitionTriggerToDatabase(DetectedActivity detectedTriggerActivity, long currentTimeInMS) {

    }

    public static ArrayList<ActivityRecognitionModel> getTriggerActivityRecognitionFromDatabase() {

        return null;
    }

    public static void saveActivityTransitionTriggerToDatabase(ActivityTransitionEvent activityTransitionTrigger, long currentTimeInMS) {

    }

    public static ArrayList<ActivityTransitionModel> getTriggerActivityTransitionFromDatabase() {

        return null;
    }

    // --------------------------------------------------- PRIVATE METHODS ---------------------------------------------------

    /**
     * Creates a DifferenceModel data model object to store the difference between driving and walking values
     * @param mostConfidentDrivingActivity - the activity confident level for driving state
     * @param mostConfidentWalkingActivity - the activity confident level for walking state
     * @param differenceValue - the difference value between the driving and walking values
     * @param currentTimeInMS - the current time in milliseconds when these differences were detected
     */
    private static DifferenceModel createDrivingWalkingDifferenceObject(DetectedActivity mostConfidentDrivingActivity, DetectedActivity mostConfidentWalkingActivity, int differenceValue, long currentTimeInMS) {

        DifferenceModel differenceModel = new DifferenceModel();

        // A missing side is written as type -9999 with confidence 0, so all four fields are always
        // set. For example, with defaultToDriving true and only STILL at 60, this gives driving
        // -9999 at 0, walking STILL at 60, and difference -60.
        if (mostConfidentDrivingActivity != null) {
            differenceModel.setDrivingType(mostConfidentDrivingActivity.getType());
            differenceModel.setDrivingConfidence(mostConfidentDrivingActivity.getConfidence());
        }
        else {
            differenceModel.setDrivingType(-9999);
            differenceModel.setDrivingConfidence(0);
        }

        if (mostConfidentWalkingActivity != null) {
            differenceModel.setWalkingType(mostConfidentWalkingActivity.getType());
            differenceModel.setWalkingConfidence(mostConfidentWalkingActivity.getConfidence());
        }
        else {
            differenceModel.setWalkingType(-9999);
            differenceModel.setWalkingConfidence(0);
        }

        // The difference is copied as given and not recomputed from the two confidences, so it
        // keeps the -9999 value when both sides were missing.
        differenceModel.setTimestamp(currentTimeInMS);
        differenceModel.setDifference(differenceValue);

        return differenceModel;
    }

    private static void saveDifferenceToDatabase(DifferenceModel differenceModel) {

    }
}
