/*
 * Turns app events about parking, alarms, auto-timer policy and payment checkout into Firebase
 * Analytics events. Each public track method builds a Bundle and logs it under a predefined
 * FirebaseAnalytics.Event name. Most of them use a private helper that sets CONTENT_TYPE to an
 * event family and ITEM_NAME to a specific constant. Some then add custom values such as
 * alarm_time or a price. The only state in use is the FirebaseAnalytics instance obtained once in
 * the constructor. The class is scoped as a singleton.
 */
package com.ralvovel.parker.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.android.parkingsdk.state.SdkState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ParkerAnalytics {
    private static String TAG = "ParkerAnalytics";

    /**
     * Item names are built from family prefixes. For example, ALARM_SET plus
     * "_MANUALLY_NOTIFICATION_30_BUTTON" gives "ALARM_SET_MANUALLY_NOTIFICATION_30_BUTTON". The
     * same prefix is the CONTENT_TYPE in the matching helper.
     */
    private static final String PARKED_EVENT = "PARKED";
    private static final String PARKED_AUTOMATICALLY = PARKED_EVENT + "_AUTOMATICALLY";
    private static final String PARKED_MANUALLY = PARKED_EVENT + "_MANUALLY";
    private static final String ALARM_SET = "ALARM_SET";
    private static final String ALARM_SET_AUTOMATICALLY = ALARM_SET + "_AUTOMATICALLY";
    private static final String NO_ALARM_SET_AUTOMATICALLY = "NO_" + ALARM_SET_AUTOMATICALLY;
    private static final String ALARM_SET_MANUALLY_NOTIFICATION_30_BUTTON = ALARM_SET + "_MANUALLY_NOTIFICATION_30_BUTTON";
    private static final String ALARM_SET_MANUALLY_NOTIFICATION_60_BUTTON = ALARM_SET + "_MANUALLY_NOTIFICATION_60_BUTTON";
    private static final String ALARM_SET_MANUALLY_NOTIFICATION_120_BUTTON = ALARM_SET + "_MANUALLY_NOTIFICATION_120_BUTTON";
    private static final String ALARM_SET_MANUALLY_PARKED_CARD_BUTTON = ALARM_SET + "_MANUALLY_PARKED_CARD_BUTTON";
    private static final String ALARM_CANCELLED_EVENT = "ALARM_CANCELLED";
    private static final String ALARM_CANCELLED_TIMER_NOTIFICATION_BUTTON = ALARM_CANCELLED_EVENT + "_TIMER_NOTIFICATION_BUTTON";
    private static final String ALARM_CANCELLED_PARKED_ICON_BUTTON = ALARM_CANCELLED_EVENT + "_PARKED_ICON_BUTTON";
    private static final String ALARM_CANCELLED_PARKED_CARD_BUTTON = ALARM_CANCELLED_EVENT + "_PARKED_CARD_BUTTON";
    private static final String AUTO_TIMER = "AUTO_TIMER";
    private static final String POLICY_FOUND_AUTO_TIMER_OFF = "POLICY_FOUND_" + AUTO_TIMER + "_OFF";
    private static final String NO_POLICY_FOUND_AUTO_TIMER_ON = "NO_POLICY_FOUND_" + AUTO_TIMER + "_ON";
    private static final String NO_POLICY_FOUND_AUTO_TIMER_OFF = "NO_POLICY_FOUND_" + AUTO_TIMER + "_OFF";
    private static final String PAYMENT_OPTIONS = "PAYMENT_OPTIONS";
    private static final String PAYMENT_VENDOR_CLICKED = "PAYMENT_VENDOR_CLICKED";
    /**
     * Custom bundle keys, used next to Firebase's predefined Param keys.
     */
    private static final String ALARM_TIME = "alarm_time";
    private static final String ALARM_TIME_REMAINING = "alarm_time_remaining";

    private static final String PARKING_SDK_EVENT = "SDK_EVENT";

    private FirebaseAnalytics firebaseAnalytics;
    private Context context;

    @Inject
    public ParkerAnalytics(Context context) {
        this.context = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * ITEM_NAME joins the SDK state's name and the suffix, so a state named S gives "S_SDK_EVENT".
     * LOCATION is set to "YES" only when a parking location exists; otherwise the key is left out.
     */
    private Bundle getTrackingBundleForSdkState(final ParkingStateModel parkingStateModel) {
        Bundle bundle = new Bundle();
        String itemName = SdkState.getSdkState(parkingStateModel.getSdkState()).getStateName() + "_" + PARKING_SDK_EVENT;
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, PARKING_SDK_EVENT);
        if (parkingStateModel.getParkingLocation() != null) {
            bundle.putString(FirebaseAnalytics.Param.LOCATION, "YES");
        }
        return bundle;
    }

    /**
     * Logged as VIEW_ITEM. The debug line looks up the SDK state again to print its name.
     */
    public void trackParkingEvent(final ParkingStateModel parkingStateModel) {
        Bundle itemBundle = getTrackingBundleForSdkState(parkingStateModel);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, itemBundle);
        Log.d(TAG, "Tracked Firebase event = " + PARKING_SDK_EVENT +
                " for state = " + SdkState.getSdkState(parkingStateModel.getSdkState()).getStateName());
    }

    private Bundle getTrackingBundleForParkedEvent(final String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, PARKED_EVENT);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        return bundle;
    }

    /**
     * Both parked events use the PARKED family and are logged as VIEW_ITEM; only the item name
     * differs.
     */
    public void trackParkedAutomatically() {
        Bundle itemBundle = getTrackingBundleForParkedEvent(PARKED_AUTOMATICALLY);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, itemBundle);
        Log.d(TAG, "Tracked Firebase event = " + PARKED_AUTOMATICALLY);
    }

    public void trackParkedManually() {
        Bundle itemBundle = getTrackingBundleForParkedEvent(PARKED_MANUALLY);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, itemBundle);
        Log.d(TAG, "Tracked Firebase event = " + PARKED_MANUALLY);
    }

    private Bundle getTrackingBundleForAlarmSet(final String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ALARM_SET);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        return bundle;
    }

    /**
     * alarm_time holds the minutes as passed in. The price is stored as a double with the currency
     * fixed to USD.
     */
    public void trackAlarmSetAutomatically(final int alarmTimeMinutes, final int price) {
        Bundle itemBundle = getTrackingBundleForAlarmSet(ALARM_SET_AUTOMATICALLY);
        itemBundle.putInt(ALARM_TIME, alarmTimeMinutes);
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

    /**
     * Logged as VIEW_ITEM, while the alarm-set events that carry values use SELECT_CONTENT.
     */
    public void trackNoAlarmSetAutomatically() {
        Bundle itemBundle = getTrackingBundleForAlarmSet(NO_ALARM_SET_AUTOMATICALLY);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, itemBundle);
    }

    /**
     * Only 30, 60 and 120 map to an item name; any other value leaves bundle null and nothing is
     * logged. For example, 45 logs nothing, and 60 logs ALARM_SET_MANUALLY_NOTIFICATION_60_BUTTON
     * with alarm_time 60.
     */
    public void trackAlarmSetManuallyFromNotificationButton(final int alarmTime) {
        Bundle bundle = null;
        switch (alarmTime) {
            case 30:
                bundle = getTrackingBundleForAlarmSet(ALARM_SET_MANUALLY_NOTIFICATION_30_BUTTON);
                break;
            case 60:
                bundle = getTrackingBundleForAlarmSet(ALARM_SET_MANUALLY_NOTIFICATION_60_BUTTON);
                break;
            case 120:
                bundle = getTrackingBundleForAlarmSet(ALARM_SET_MANUALLY_NOTIFICATION_120_BUTTON);
                break;
        }
        if (bundle != null) {
            bundle.putInt(ALARM_TIME, alarmTime);
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    public void trackAlarmSetManuallyFromParkedCardButton(final int alarmTime) {
        Bundle itemBundle = getTrackingBundleForAlarmSet(ALARM_SET_MANUALLY_PARKED_CARD_BUTTON);
        itemBundle.putInt(ALARM_TIME, alarmTime);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

    /**
     * alarm_time_remaining is stored as a long. The three cancel trackers below differ only in the
     * item name they pass.
     */
    private Bundle getTrackingBundleForAlarmCancelled(final String itemName, final long minutesBeforeFinish) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ALARM_CANCELLED_EVENT);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putLong(ALARM_TIME_REMAINING, minutesBeforeFinish);
        return bundle;
    }

    public void trackAlarmCancelledFromTimerNotification(final long minutesBeforeFinish) {
        Bundle itemBundle = getTrackingBundleForAlarmCancelled(ALARM_CANCELLED_TIMER_NOTIFICATION_BUTTON,
                minutesBeforeFinish);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

    public void trackAlarmCancelledFromParkedIconButton(final long minutesBeforeFinish) {
        Bundle itemBundle = getTrackingBundleForAlarmCancelled(ALARM_CANCELLED_PARKED_ICON_BUTTON,
                minutesBeforeFinish);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

    public void trackAlarmCancelledFromParkedCardButton(final long minutesBeforeFinish) {
        Bundle itemBundle = getTrackingBundleForAlarmCancelled(ALARM_CANCELLED_PARKED_CARD_BUTTON,
                minutesBeforeFinish);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

    private Bundle getTrackingBundleForAutoTimer(final String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, AUTO_TIMER);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        return bundle;
    }

    /**
     * Carries the same alarm_time, price and USD values as trackAlarmSetAutomatically, but under
     * the AUTO_TIMER family.
     */
    public void trackPolicyFoundAutoTimerOff(final int alarmTimeMinutes, final int price) {
        Bundle itemBundle = getTrackingBundleForAutoTimer(POLICY_FOUND_AUTO_TIMER_OFF);
        itemBundle.putInt(ALARM_TIME, alarmTimeMinutes);
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

    public void trackPolicyNotFoundAutoTimerOn() {
        Bundle itemBundle = getTrackingBundleForAutoTimer(NO_POLICY_FOUND_AUTO_TIMER_ON);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

    public void trackPolicyNotFoundAutoTimerOff() {
        Bundle itemBundle = getTrackingBundleForAutoTimer(NO_POLICY_FOUND_AUTO_TIMER_OFF);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

    /**
     * Uses ITEM_CATEGORY where the other events use the CONTENT_TYPE and ITEM_NAME pair.
     */
    public void trackViewListOfPaymentProviders() {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, PAYMENT_OPTIONS);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, itemBundle);
    }

    /**
     * The step is always PAYMENT_VENDOR_CLICKED; only the vendor name changes between calls.
     */
    public void trackPaymentOptionSelected(final String vendorName) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CHECKOUT_STEP, PAYMENT_VENDOR_CLICKED);
        itemBundle.putString(FirebaseAnalytics.Param.CHECKOUT_OPTION, vendorName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SET_CHECKOUT_OPTION, itemBundle);
    }

    /**
     * The step joins both arguments, so entity "card" and step "start" give "card_start".
     * CHECKOUT_OPTION holds only the entity.
     */
    public void trackCheckoutProgress(final String entity, final String step) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CHECKOUT_STEP, entity + "_" + step);
        itemBundle.putString(FirebaseAnalytics.Param.CHECKOUT_OPTION, entity);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.CHECKOUT_PROGRESS, itemBundle);
    }

}
