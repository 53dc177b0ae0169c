package com.ralvovel.android.parkingsdk.models;

/**
 * Row type of the activity transition history in DatabaseUtil, which stores nothing yet.
 */
public class ActivityTransitionModel {
}
