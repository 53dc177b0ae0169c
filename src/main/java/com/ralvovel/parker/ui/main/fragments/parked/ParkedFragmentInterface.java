/*
 * Lists the calls made on the parked card: reading the picked timer time and the alert-before
 * label, filling in park and alarm text, and opening or closing the card and its timer, cancel and
 * payment sections.
 */
package com.ralvovel.parker.ui.main.fragments.parked;

import androidx.annotation.Nullable;

import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.parkApi.ParkModel;

import java.util.Calendar;

public interface ParkedFragmentInterface {
    /**
     * Returns the alarm time chosen on the pickers.
     */
    Calendar getCalendarPickerDate();

    void setParkModel(@Nullable ParkModel parkModel);
    String getBefore();
    void setBefore(String before);
    void setAlarmText(AlarmModel alarmModel);
    void setAlarmText(String text);


    void showParkedLayout();
    void hideParkedLayout();
    void showSetAlarmLayout(boolean isAAlarmAlreadySet);
    void hideSetAlarmLayout();
    void showCancelAlarmLayout();
    void hideCancelAlarmLayout(boolean isAAlarmAlreadySet);
    void showPaymentLayout(boolean isAAlarmAlreadySet);
    void hidePaymentLayout();
}
