package com.ralvovel.parker.parkApi;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.model.OnStreet;
import com.ralvovel.parker.inferenceSdk.DatabaseUtil;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Keeps the parked car. Parkings come from the parking SDK (through InferenceApi) or from the user;
 * each is stored, added to the parking history, and looked up with the guidance API for the
 * street's policy, which may start the meter alarm. Subscribers get a ParkEvent when the car is
 * parked (after that lookup) and when the parking ends.
 */
public class ParkApi {
    private final DataApi dataApi;
    private final ParkerAnalytics parkerAnalytics;
    private final NotificationApi notificationApi;
    private final AlarmApi alarmApi;
    private final GuidanceApi guidanceApi;
    private final PreferencesApi preferencesApi;
    private final PublishSubject<ParkEvent> parkSubject = PublishSubject.create();

    public ParkApi(DataApi dataApi, InferenceApi inferenceApi, ParkerAnalytics parkerAnalytics,
                   NotificationApi notificationApi, AlarmApi alarmApi, GuidanceApi guidanceApi,
                   PreferencesApi preferencesApi) {
        this.dataApi = dataApi;
        this.parkerAnalytics = parkerAnalytics;
        this.notificationApi = notificationApi;
        this.alarmApi = alarmApi;
        this.guidanceApi = guidanceApi;
        this.preferencesApi = preferencesApi;
        inferenceApi.getObservable().subscribe(this::onParkingEvent);
    }

    /**
     * No replay: a subscriber sees only events after it subscribed, and reads the current state
     * through isParked and getParkModel.
     */
    public Observable<ParkEvent> getObserver() {
        return parkSubject.hide();
    }

    public boolean isParked() {
        return dataApi.getParkModel() != null;
    }

    public ParkModel getParkModel() {
        return dataApi.getParkModel();
    }

    /**
     * The user parks the car here, now.
     */
    public void parkManually(LatLng location) {
        ParkModel parkModel = new ParkModel(location, System.currentTimeMillis(), null);
        DatabaseUtil.saveParkingToDatabase(Utils.getParkingModelFromManualPark(parkModel));
        parkerAnalytics.trackParkedManually();
        park(parkModel);
    }

    /**
     * Ends the parking. byUser is true when the user forgets the car, false when the SDK saw it
     * leave.
     */
    public void dismissParking(boolean byUser) {
        if (byUser && alarmApi.isAlarmOn()) {
            parkerAnalytics.trackAlarmCancelledFromParkedIconButton(alarmApi.getAlarmModel().minutesBeforeFinish());
        }
        dataApi.setParkModel(null);
        dataApi.saveParkModelOnDisk();
        parkSubject.onNext(new ParkEvent(ParkEvent.PARKING_ENDED));
    }

    /**
     * A confirmed parking counts once it carries its location (the SDK first reports the state
     * alone); a confirmed departure ends the parking; other states are only shown.
     */
    private void onParkingEvent(ParkingStateModel parkingStateModel) {
        parkerAnalytics.trackParkingEvent(parkingStateModel);
        int state = parkingStateModel.getSdkState();
        if (state == SdkState.CONFIRMED_PARK.getStateValue()) {
            if (parkingStateModel.getParkingLocation() != null) {
                ParkModel parkModel = new ParkModel(
                        new LatLng(parkingStateModel.getParkingLocation().getLatitude(), parkingStateModel.getParkingLocation().getLongitude()),
                        parkingStateModel.getStateTimestamp(), parkingStateModel.getStateTimestamp());
                DatabaseUtil.saveParkingToDatabase(Utils.getParkingModelFromParcelable(parkingStateModel));
                parkerAnalytics.trackParkedAutomatically();
                notificationApi.postParkedNotification(parkModel);
                park(parkModel);
            }
        } else if (state == SdkState.CONFIRMED_DEPART.getStateValue()) {
            if (isParked()) {
                dismissParking(false);
            }
            notificationApi.postVacatedNotification(parkingStateModel);
        } else {
            notificationApi.postEvent(parkingStateModel);
        }
    }

    private void park(ParkModel parkModel) {
        dataApi.setParkModel(parkModel);
        dataApi.saveParkModelOnDisk();
        guidanceApi.callApiForParkApi(parkModel.getLocationParked()).subscribe(guidanceApiObject -> {
            List<? extends OnStreet> onStreet = guidanceApiObject.getOnStreet();
            if (onStreet != null && !onStreet.isEmpty()) {
                parkModel.setPolicy(onStreet.get(0));
                dataApi.saveParkModelOnDisk();
            }
            onParked(parkModel);
        }, error -> onParked(parkModel));
    }

    /**
     * With a time limit on the street and the auto timer on, the meter alarm runs from the parking
     * time to the end of the limit.
     */
    private void onParked(ParkModel parkModel) {
        if (dataApi.getParkModel() != parkModel) {
            // The parking ended or was replaced before the lookup answered.
            return;
        }
        Integer minutes = parkModel.getMax_duration_mins();
        int price = parkModel.getMax_hourly_rate() == null ? 0 : parkModel.getMax_hourly_rate();
        if (minutes != null && minutes > 0) {
            if (preferencesApi.isAutoTimerOn()) {
                alarmApi.startAlarm(new AlarmModel(parkModel.getTimeParked(), minutes, 0, true));
                parkerAnalytics.trackAlarmSetAutomatically(minutes, price);
            } else {
                parkerAnalytics.trackPolicyFoundAutoTimerOff(minutes, price);
                parkerAnalytics.trackNoAlarmSetAutomatically();
            }
        } else {
            if (preferencesApi.isAutoTimerOn()) {
                parkerAnalytics.trackPolicyNotFoundAutoTimerOn();
            } else {
                parkerAnalytics.trackPolicyNotFoundAutoTimerOff();
            }
            parkerAnalytics.trackNoAlarmSetAutomatically();
        }
        parkSubject.onNext(new ParkEvent(ParkEvent.PARKED));
    }
}
