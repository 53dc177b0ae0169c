/*
 * Drives the ParkedFragment from navigation actions, parking events and alarm events, updating the
 * fragment, the map pin and the floating buttons to match. The constructor waits for the first
 * navigation into one of the four parked screens and then shows the fragment. onMainResume
 * subscribes to alarm and park events and restores the pin from parkApi; onMainPause disposes the
 * alarm subscription, so the two run as a pair. onFragmentResume opens and closes the parked
 * sub-panels as the screen changes. The package-private click handlers switch screens through the
 * navigator, start or dismiss alarms, and report to analytics.
 */
package com.ralvovel.parker.ui.main.fragments.parked;

import android.app.AlertDialog;

import com.ralvovel.parker.R;
import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.alarm.AlarmEvent;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.parkApi.ParkEvent;
import com.ralvovel.parker.parkApi.ParkModel;
import com.ralvovel.parker.router.RouteMode;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BasePresenter;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.main.navigator.NavigatorAction;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This presenter handles the ParkedFragment. In this file, you can do any action needed with the fragment:
 * fabs changes, layers shows/hides...
 */
public class ParkedPresenter extends BasePresenter<ParkedFragment, ParkedFragmentInterface> {

    private final ParkApi parkApi;
    private final AlarmApi alarmApi;
    private final RouterApiInterface routerApi;
    /**
     * Replaced on each onMainResume and disposed in onMainPause. It has no lifecycle binding, so
     * that pair of calls is the only thing that ends the alarm subscription.
     */
    private Disposable alarmDisposable;
    private final ParkerAnalytics parkerAnalytics;
    /**
     * Kept in a field so the item listener built in SetAlarmBefore can dismiss the dialog that is
     * created after it.
     */
    private AlertDialog alertDialogBefore;

    public ParkedPresenter(MainActivity mainActivity, ParkApi parkApi, AlarmApi alarmApi,
                           RouterApiInterface routerApi, ParkerAnalytics parkerAnalytics) {
        super(mainActivity, R.id.maps_parked_container, ParkedFragment.class, ParkedFragmentAdapter.class);
        this.parkApi = parkApi;
        this.alarmApi = alarmApi;
        this.routerApi = routerApi;
        this.parkerAnalytics = parkerAnalytics;

        // Only the first navigation that ends on a parked screen calls show(), because take(1)
        // completes the stream after that action.
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.<NavigatorAction>bindToLifecycle())
                .filter(action -> isAnyParkedScreen(action.getAfter()))
                .take(1)
                .subscribe(action -> show());
    }

    @Override
    public void onMainResume() {
        super.onMainResume();

        // stay listening to when there is a change in the alarmApi
        alarmDisposable = alarmApi.getAlarmApiObservable().subscribe(this::onAlarmEvent);

        parkApi.getObserver().compose(mainActivity.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(parkEvent -> {
                    // PARKING_ENDED resets the map only while routerApi reports NO_NAVIGATING. If
                    // parking ends during route navigation, the screen, pin and alarm are left
                    // unchanged.
                    if (parkEvent.getType() == ParkEvent.PARKED){
                        mainActivity.navigator.executeAction(MapViewModel.PARKED);
                    }
                    else if (parkEvent.getType() == ParkEvent.PARKING_ENDED && routerApi.getRouteMode() == RouteMode.NO_NAVIGATING) {
                        mainActivity.navigator.executeAction(MapViewModel.INITIAL);
                        mainActivity.fabsPresenter.changeParkBtnToWhite();
                        mainActivity.mapPresenter.cleanParkedPin();
                        alarmApi.dismissAlarm();
                    }
                });

        // On every resume the pin is cleared first; only while parked is it set again from the
        // current ParkModel, with the park button turned green.
        if (parkApi.isParked()) {
            ParkModel parkModel = parkApi.getParkModel();

            // Parking screen
            mainActivity.mapPresenter.cleanParkedPin();
            mainActivity.mapPresenter.setParkedPin(parkModel);
            mainActivity.fabsPresenter.changeParkBtnToGreen();

        } else {
            mainActivity.mapPresenter.cleanParkedPin();
        }
    }

    /**
     * Any type other than DISMISSED shows the event's AlarmModel; a dismissal puts the literal
     * label back.
     */
    private void onAlarmEvent(AlarmEvent alarmEvent) {
        if (alarmEvent.getType() == AlarmEvent.DISMISSED) {
            fragment().setAlarmText("Set Timer");
        } else {
            fragment().setAlarmText(alarmEvent.getAlarmModel());
        }
    }

    @Override
    public void onMainPause() {
        super.onMainPause();
        // Expects onMainResume to have run first, since only that call sets alarmDisposable.
        alarmDisposable.dispose();
    }

    @Override
    public void onFragmentResume(boolean animate) {
        super.onFragmentResume(animate);

        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(action -> {
                    // Entering the group from outside sets up the pin, buttons and layout. Any
                    // action that ends inside the group then opens the after panel and closes the
                    // before panel. Leaving the group hides the whole layout, and actions between
                    // two outside screens do nothing.
                    if (isAnyParkedScreen(action.getAfter())) {
                        if (!isAnyParkedScreen(action.getBefore())) {
                            // Parking screen
                            ParkModel parkModel = parkApi.getParkModel();
                            mainActivity.mapPresenter.setParkedPin(parkModel);
                            mainActivity.fabsPresenter.changeParkBtnToGreen();

                            fragment().setParkModel(parkModel);
                            fragment().showParkedLayout();
                            mainActivity.fabsPresenter.changeIconToNotCentered();

                            // The camera moves to the parked location unless the previous screen
                            // was SETTING_PARKING.
                            if (action.getBefore() != MapViewModel.SETTING_PARKING) {
                                mainActivity.mapPresenter.moveCameraParked(parkApi.getParkModel().getLocationParked(), false);
                            }
                        }

                        // PARKED has no case, so moving to PARKED only closes the previous panel.
                        // Example: SETTING_ALARM to PAYMENT shows the payment layout here, then
                        // the next switch hides the alarm layout.
                        switch (action.getAfter()) {
                            case MapViewModel.SETTING_ALARM:
                                fragment().showSetAlarmLayout(alarmApi.isAlarmOn());
                                break;

                            case MapViewModel.CANCELLING_ALARM:
                                fragment().showCancelAlarmLayout();
                                break;

                            case MapViewModel.PAYMENT:
                                fragment().showPaymentLayout(alarmApi.isAlarmOn());
                                break;
                        }

                        switch (action.getBefore()) {
                            case MapViewModel.SETTING_ALARM:
                                fragment().hideSetAlarmLayout();
                                break;

                            case MapViewModel.CANCELLING_ALARM:
                                fragment().hideCancelAlarmLayout(alarmApi.isAlarmOn());
                                break;

                            case MapViewModel.PAYMENT:
                                fragment().hidePaymentLayout();
                                break;
                        }

                    } else if (isAnyParkedScreen(action.getBefore())) {
                        fragment().hideParkedLayout();
                    }
                });
    }


    /**
     * The user clicks the Alarm button
     */
    void onParkedAlarmClick() {
        // If an alarm panel is already open, go back to PARKED. Otherwise open the cancel panel
        // when an alarm is on, or the set panel when none is.
        if (mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.SETTING_ALARM ||
                mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.CANCELLING_ALARM) {
            // if the user already pressed it, return to the parked screen
            mainActivity.navigator.executeAction(MapViewModel.PARKED);
        }
        else if (alarmApi.isAlarmOn()) {
            mainActivity.navigator.executeAction(MapViewModel.CANCELLING_ALARM);
        } else {
            mainActivity.navigator.executeAction(MapViewModel.SETTING_ALARM);
        }
    }

    /**
     * The user clicks the OK button of the alarm
     */
    void onParkedAlarmOkButtonClick(AlarmModel alarmModel) {
        alarmApi.startAlarm(alarmModel);
        mainActivity.navigator.executeAction(MapViewModel.PARKED);

        // The difference is divided by 60000 with the remainder dropped, so a gap of 5,430,000
        // between timeParked and the alarm time gives 90.
        long minutesBeforeExp = (alarmModel.getAlarmTime() - parkApi.getParkModel().getTimeParked()) / 60000;
        parkerAnalytics.trackAlarmSetManuallyFromParkedCardButton((int) minutesBeforeExp);
    }

    /**
     * The user cancels the alarm
     */
    void cancelAlarm() {
        alarmApi.dismissAlarm();
        mainActivity.navigator.executeAction(MapViewModel.PARKED);
        // The analytics value is read from alarmApi only after the alarm has been dismissed.
        parkerAnalytics.trackAlarmCancelledFromParkedCardButton(alarmApi.getAlarmModel().minutesBeforeFinish());
    }

    /**
     * The user presses the Payment button
     */
    void onPaymentClick() {
        // Pressing Payment while the payment panel is open returns to PARKED.
        if (mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.PAYMENT) {
            mainActivity.navigator.executeAction(MapViewModel.PARKED);
        } else {
            mainActivity.navigator.executeAction(MapViewModel.PAYMENT);
        }
    }

    /**
     * Method to see if you are in this screen or the screens attached
     * PARKED, ALARM, CANCEL_ALARM, PAYMENT
     */
    public static boolean isAnyParkedScreen(int action) {
        // Gates the constructor's first show() and detects entering or leaving the group in
        // onFragmentResume; any other screen gives false.
        return action == MapViewModel.PARKED
                || action == MapViewModel.PAYMENT
                || action == MapViewModel.SETTING_ALARM
                || action == MapViewModel.CANCELLING_ALARM;
    }

    void SetAlarmBefore() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        final List<String> minuteList = Arrays.asList(mainActivity.getResources().getStringArray(R.array.MAPS_PARKED_TIMER_BEFORE_TITLE_ARRAY));
        // indexOf needs the fragment's text to match an item exactly; when none matches it returns
        // -1, which leaves no item checked. The dialog items and minuteList come from the same
        // array, so which indexes both.
        builder.setSingleChoiceItems(R.array.MAPS_PARKED_TIMER_BEFORE_TITLE_ARRAY, minuteList.indexOf(fragment().getBefore()), (dialog, which) -> {
            fragment().setBefore(minuteList.get(which));

            Map<String, Object> alarmControlParams = new HashMap<>();
            alarmControlParams.put("alertMeMinutes", minuteList.get(which));

            // Picking an item applies it and closes the dialog immediately. The listener can only
            // run after create() below has set alertDialogBefore.
            alertDialogBefore.dismiss();
        });
        alertDialogBefore = builder.create();
        alertDialogBefore.show();
    }
}
