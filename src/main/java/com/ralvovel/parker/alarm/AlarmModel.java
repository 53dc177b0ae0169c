/*
 * Holds one parking-meter alarm as absolute wall-clock times: when it expires and when the earlier
 * reminder is due, each with an on/off flag. It also turns the remaining time into display text.
 * Every time check compares against the clock at the moment of the call, so results change as time
 * passes. It is Parcelable so AlarmApi can put it in intents to the alarm service.
 */
package com.ralvovel.parker.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvovel.parker.Utils;

import java.util.Calendar;

public class AlarmModel implements Parcelable {
    private long alarmTime;
    private boolean alarmOn = false;
    private long alertMeBeforeTime;
    private boolean alertMeBeforeOn = false;
    private int alertMeMinutes = 0;

    /**
     * Minutes are converted to milliseconds: parked at t with expiryTime 60 and alertMeMinutes 10
     * gives alarmTime t+3,600,000 and a reminder at t+3,000,000. The reminder flag starts on only
     * if that moment is still in the future.
     */
    public AlarmModel(long parkingTime, int expiryTime, int alertMeMinutes, boolean alarmOn) {
        this.alarmTime = parkingTime + (expiryTime * 60 * 1000);
        this.alertMeBeforeTime = this.alarmTime - (alertMeMinutes * 60 * 1000);
        this.alarmOn = alarmOn;
        this.alertMeBeforeOn = now() < alertMeBeforeTime;
        this.alertMeMinutes = alertMeMinutes;
    }

    public AlarmModel(long alarmTime, int alertMeMinutes, boolean alarmOn) {
        this.alarmTime = alarmTime;
        this.alertMeBeforeTime = this.alarmTime - (alertMeMinutes * 60 * 1000);
        this.alarmOn = alarmOn;
        this.alertMeBeforeOn = now() < alertMeBeforeTime;
        this.alertMeMinutes = alertMeMinutes;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so the two must stay in
     * step.
     */
    protected AlarmModel(Parcel in) {
        alarmTime = in.readLong();
        alarmOn = in.readByte() != 0;
        alertMeBeforeTime = in.readLong();
        alertMeBeforeOn = in.readByte() != 0;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmOn(boolean alarmOn) {
        this.alarmOn = alarmOn;
    }

    public boolean isAlarmOn() {
        return alarmOn;
    }

    public void setAlertMeBeforeOn(boolean alertMeBeforeOn) {
        this.alertMeBeforeOn = alertMeBeforeOn;
    }

    public boolean isAlertMeBeforeOn() {
        return alertMeBeforeOn;
    }

    /**
     * Moves only the alarm time and turns the alarm on; the reminder time and its flag stay
     * unchanged.
     */
    public void snooze(int snoozeTime) {
        this.alarmTime = this.alarmTime + (snoozeTime * 60 * 1000);
        this.alarmOn = true;
    }

    public boolean shouldCallAlertMe() {
        return now() >= alertMeBeforeTime;
    }

    public boolean isExpired() {
        return millisBeforeFinish() <= 0;
    }

    public long millisBeforeFinish() {
        return alarmTime - now();
    }

    public long secondsBeforeFinish() {
        return millisBeforeFinish() / 1000;
    }

    public long minutesBeforeFinish() {
        return millisBeforeFinish() / (60 * 1000);
    }

    private long now() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Adds 999 ms so the remaining time rounds up to whole seconds: 1 ms left shows "1 sec" and
     * 1,500 ms shows "2 sec".
     */
    public String getFragmentText() {
        if (isExpired()) {
            return "Time is up";
        } else {
            return Utils.millisToStringForTimer(millisBeforeFinish() + 999);
        }
    }

    public String getNotificationText() {
        if (isExpired()) {
            return getTextForAlarmExpiredNotification();
        } else {
            return getTextForAlarmNotExpiredNotification();
        }
    }

    public String getTextForAlarmExpiredNotification() {
        return "Time expired at " + Utils.formatTime(alarmTime);

    }

    /**
     * The reminder clause is left out when the reminder is off or falls at the alarm time itself,
     * as it does when alertMeMinutes is 0.
     */
    public String getTextForAlarmNotExpiredNotification() {
        String notificationText = "Time expiring at " + Utils.formatTime(alarmTime);
        if (alertMeBeforeOn && alertMeBeforeTime != alarmTime) {
            notificationText += ". " + getReminderText();
        }
        return notificationText;
    }

    public String getReminderText() {
        return "Reminder at " + Utils.formatTime(alertMeBeforeTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(alarmTime);
        dest.writeByte((byte) (alarmOn ? 1 : 0));
        dest.writeLong(alertMeBeforeTime);
        dest.writeByte((byte) (alertMeBeforeOn ? 1 : 0));
    }

    public static final Creator<AlarmModel> CREATOR = new Creator<AlarmModel>() {
        @Override
        public AlarmModel createFromParcel(Parcel in) {
            return new AlarmModel(in);
        }

        @Override
        public AlarmModel[] newArray(int size) {
            return new AlarmModel[size];
        }
    };
}
