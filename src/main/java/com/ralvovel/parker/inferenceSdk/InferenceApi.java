package com.ralvovel.parker.inferenceSdk;

import android.content.Context;
import android.util.Log;

import com.ralvovel.android.parkingsdk.ParkingSdk;
import com.ralvovel.android.parkingsdk.errors.ParkingSdkInitializationException;
import com.ralvovel.android.parkingsdk.models.ApplicationConfig;
import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.android.parkingsdk.models.StateModel;
import com.ralvovel.parker.BuildConfig;
import com.ralvovel.parker.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's side of the parking SDK: initialises it with the app's receiver for its broadcasts,
 * and passes each parking event that receiver gets on to the app.
 */
public class InferenceApi {
    private static final String TAG = "InferenceApi";
    private static final String PARSE_APPLICATION_ID = "parker";
    private static final String PARSE_CLIENT_KEY = "parker-client";
    /**
     * Where the SDK uploads its events; the system property parker.parse.url can point it elsewhere.
     */
    private static final String PARSE_SERVER_URL = "https://parse.parker-app.example/parse/";

    private final Context context;
    private final PublishSubject<ParkingStateModel> parkingEventSubject = PublishSubject.create();

    public InferenceApi(Context context) {
        this.context = context;
        DatabaseUtil.init(context);
    }

    /**
     * Initialises the SDK so that its broadcasts reach ParkingEventReceiver, and starts detection.
     */
    public void startSdk() {
        ApplicationConfig applicationConfig = new ApplicationConfig.Builder()
                .withApplicationName(context.getString(R.string.app_name))
                .withApplicationVersion(BuildConfig.VERSION_NAME)
                .withApplicationId(PARSE_APPLICATION_ID)
                .withApplicationClientKey(PARSE_CLIENT_KEY)
                .withApplicationServerUrl(System.getProperty("parker.parse.url", PARSE_SERVER_URL))
                .withReceiverComponentPackageName(context.getPackageName())
                .withReceiverComponentClassName(ParkingEventReceiver.class.getName())
                .build();
        try {
            ParkingSdk.getInstance().init(context, applicationConfig);
        } catch (ParkingSdkInitializationException e) {
            Log.e(TAG, "Parking SDK could not be initialised", e);
            return;
        }
        ParkingSdk.getInstance().start(context,
                () -> Log.d(TAG, "Parking SDK started"),
                error -> Log.e(TAG, "Parking SDK could not be started", error));
    }

    public Observable<ParkingStateModel> getObservable() {
        return parkingEventSubject.hide();
    }

    /**
     * Logs the state for the SDK state screen, then hands the event to the subscribers.
     */
    void onParkingEvent(ParkingStateModel parkingStateModel) {
        DatabaseUtil.saveSdkStateToDatabase(new StateModel(parkingStateModel.getSdkState(), parkingStateModel.getStateTimestamp()));
        parkingEventSubject.onNext(parkingStateModel);
    }
}
