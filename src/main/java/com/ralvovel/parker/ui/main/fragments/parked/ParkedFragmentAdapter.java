/*
 * Implements ParkedFragmentInterface with methods that do nothing. Its two getters,
 * getCalendarPickerDate and getBefore, return null, so any code that reads from this
 * implementation has to handle null.
 */
package com.ralvovel.parker.ui.main.fragments.parked;

import androidx.annotation.Nullable;

import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.parkApi.ParkModel;

import java.util.Calendar;

/**
 * Every view call here is ignored, so a holder of the interface can call any method without a
 * bound fragment.
 */
public class ParkedFragmentAdapter implements ParkedFragmentInterface{

    @Override
    public Calendar getCalendarPickerDate() {
        return null;
    }

    @Override
    public void setParkModel(@Nullable ParkModel parkModel) { }
    @Override
    public String getBefore() { return null; }
    @Override
    public void setBefore(String before) { }
    @Override
    public void setAlarmText(AlarmModel alarmModel) { }
    @Override
    public void setAlarmText(String text) { }
    @Override
    public void showParkedLayout(){ }
    @Override
    public void hideParkedLayout() { }
    @Override
    public void showSetAlarmLayout(boolean isAAlarmAlreadySet){ }
    @Override
    public void hideSetAlarmLayout() { }
    @Override
    public void showCancelAlarmLayout() { }
    @Override
    public void hideCancelAlarmLayout(boolean isAAlarmAlreadySet) { }
    @Override
    public void showPaymentLayout(boolean isAAlarmAlreadySet) { }
    @Override
    public void hidePaymentLayout() { }



}
