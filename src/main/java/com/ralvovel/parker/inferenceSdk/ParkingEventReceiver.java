package com.ralvovel.parker.inferenceSdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.parker.App;

/**
 * Receives the parking SDK's broadcasts (action com.ralvovel.android.parkingsdk.parking.events,
 * sent to this component as named in the ApplicationConfig) and hands each to InferenceApi. The
 * location extras are absent from state-only broadcasts.
 */
public class ParkingEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ParkingStateModel parkingStateModel = new ParkingStateModel();
        parkingStateModel.setSdkState(intent.getIntExtra("KEY_PARKING_EVENT_STATE", 0));
        parkingStateModel.setStateTimestamp(intent.getLongExtra("KEY_PARKING_EVENT_STATE_TIMESTAMP", 0));
        parkingStateModel.setParkingLocation(intent.getParcelableExtra("KEY_PARKING_EVENT_LOCATION"));
        parkingStateModel.setLocationUpdateTimestamp(intent.getLongExtra("KEY_PARKING_EVENT_LOCATION_UPDATE_TIMESTAMP", 0));
        ((App) context.getApplicationContext()).getInferenceApi().onParkingEvent(parkingStateModel);
    }
}
