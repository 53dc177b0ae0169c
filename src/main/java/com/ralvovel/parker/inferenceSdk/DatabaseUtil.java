package com.ralvovel.parker.inferenceSdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvovel.android.parkingsdk.models.ParkingModel;
import com.ralvovel.android.parkingsdk.models.StateModel;
import com.ralvovel.parker.ui.menu.history.ParkingHistoryModel;

import java.util.ArrayList;

/**
 * The app's store of its parking history and of the parking SDK's state log, kept as Gson text in
 * a preferences file of its own. InferenceApi opens it with init before anything is read.
 */
public class DatabaseUtil {
    private static final String DATABASE_NAME = "parker_database";
    private static final String KEY_PARKING_HISTORY = "parking_history";
    private static final String KEY_SDK_STATES = "sdk_states";

    private static final Gson gson = new Gson();
    private static SharedPreferences database;

    static void init(Context context) {
        database = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Empty, never null, when nothing was stored.
     */
    public static ArrayList<ParkingHistoryModel> getAllParkingHistoryFromDatabase() {
        return gson.fromJson(database.getString(KEY_PARKING_HISTORY, "[]"),
                new TypeToken<ArrayList<ParkingHistoryModel>>() {}.getType());
    }

    public static void updateParkingHistory(ArrayList<ParkingHistoryModel> parkingHistory) {
        database.edit().putString(KEY_PARKING_HISTORY, gson.toJson(parkingHistory)).apply();
    }

    public static synchronized void saveParkingToDatabase(ParkingModel parking) {
        ArrayList<ParkingHistoryModel> parkingHistory = getAllParkingHistoryFromDatabase();
        parkingHistory.add(new ParkingHistoryModel(parking));
        updateParkingHistory(parkingHistory);
    }

    /**
     * Null when the SDK has reported no state yet.
     */
    public static ArrayList<StateModel> getSdkStatesFromDatabase() {
        return gson.fromJson(database.getString(KEY_SDK_STATES, "null"),
                new TypeToken<ArrayList<StateModel>>() {}.getType());
    }

    static synchronized void saveSdkStateToDatabase(StateModel state) {
        ArrayList<StateModel> states = getSdkStatesFromDatabase();
        if (states == null) {
            states = new ArrayList<>();
        }
        states.add(state);
        database.edit().putString(KEY_SDK_STATES, gson.toJson(states)).apply();
    }
}
