/*
 * Sends parking state broadcasts on demand, without the state machine or activity recognition, so
 * code that listens for them can be tried by hand. Each public method fixes one SdkState and hands
 * off to one of two paths. One path is a state-only broadcast stamped with the current time. The
 * other is a parking broadcast carrying a location, either a fixed fake one or one the caller
 * supplies. The class has no fields, so its methods can be called in any order.
 */
package com.ralvovel.android.parkingsdk.state;

import android.content.Context;
import android.location.Location;

public class TestEventGenerator {

    public TestEventGenerator() {}

    public void generateTestTentativeDepart(Context context) {
        generateTestParkingStateEvent(context, SdkState.TENTATIVE_DEPART);
    }

    public void generateTestConfirmedDepart(Context context) {
        generateTestParkingStateEvent(context, SdkState.CONFIRMED_DEPART);
    }

    public void generateTestTentativePark(Context context) {
        generateTestParkingStateEvent(context, SdkState.TENTATIVE_PARK);
    }

    public void generateTestConfirmedPark(Context context) {
        generateTestParkingStateEvent(context, SdkState.CONFIRMED_PARK);
    }

    /**
     * Builds a fixed fake location stamped with the current time, unlike the overloads below that
     * take the caller's location.
     */
    public void generateTestConfirmedParkWithLocation(Context context) {
        generateTestParkingEventWithDummyLocation(context, SdkState.CONFIRMED_PARK);
    }


    public void generateTestTentativeParkWithLocation(Context context) {
        generateTestParkingEventWithDummyLocation(context, SdkState.TENTATIVE_PARK);
    }

    /**
     * The location is passed on as given, and timestamp becomes the sensor signal timestamp, while
     * the broadcast's other timestamp is taken at the moment of the call.
     */
    public void generateTestConfirmedParkWithLocation(Context context, Location location, long timestamp) {
        generateTestParkingEventWithLocation(context, SdkState.CONFIRMED_PARK, location, timestamp);
    }


    public void generateTestTentativeParkWithLocation(Context context, Location location, long timestamp) {
        generateTestParkingEventWithLocation(context, SdkState.TENTATIVE_PARK, location, timestamp);
    }

    /**
     * Carries only the state and the current time, with no location, and calls no other
     * ParkingState method.
     */
    private void generateTestParkingStateEvent(Context context, SdkState sdkState) {
        ParkingState.sendParkingStateBroadcast(context, sdkState, System.currentTimeMillis());
    }

    // mock a parking event with a fake location
    private void generateTestParkingEventWithDummyLocation(Context context, SdkState state) {
        // create fake location
        Location location = new Location("TEST_PROVIDER");

        // using San Francisco hard-coded for now
        long timestamp;

        // One value serves as both the location fix time and the sensor signal timestamp, so the
        // two always agree in the broadcast.
        timestamp = System.currentTimeMillis();

        location.setSpeed(1); // 1 meters per second, slightly over 2 mph
        // On Android's Location these mean 10 metres of accuracy and a 100 degree bearing.
        location.setAccuracy(10f);
        location.setBearing(100f);
        location.setTime(timestamp);
        location.setLatitude(37.774930);
        location.setLongitude(-122.419416);

        generateTestParkingEventWithLocation(context, state, location, timestamp);
    }

    /**
     * Takes its second timestamp fresh here, so it is never earlier than a sensorSignalTimestamp
     * taken just before the call.
     */
    private void generateTestParkingEventWithLocation(Context context, SdkState state, Location location, long sensorSignalTimestamp) {
        ParkingState.sendParkingBroadcast(context, location,
                                          sensorSignalTimestamp,
                                          System.currentTimeMillis(),
                                          state);
    }

}
