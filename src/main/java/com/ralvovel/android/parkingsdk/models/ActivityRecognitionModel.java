package com.ralvovel.android.parkingsdk.models;

/**
 * Row type of the activity recognition history in DatabaseUtil, which stores nothing yet.
 */
public class ActivityRecognitionModel {
}
