/*
 * Drives the parked-car card on the map screen: a collapsible card with a timer section (day,
 * hour, minute and AM/PM pickers), a cancel-timer section, a policy row, an "until" row and a
 * payment section. Views are bound with ButterKnife in onCreateView. After that, the activity's
 * parkedPresenter calls the ParkedFragmentInterface methods to open or close sections and fill in
 * text. Clicks go back to that presenter or to the activity's navigator, or start the payment
 * vendors screen. The pickers are filled once and are reset to one hour from now whenever a timer
 * section opens.
 */
package com.ralvovel.parker.ui.main.fragments.parked;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvovel.parker.R;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.parkApi.ParkModel;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.payment.PaymentVendorsListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ParkedFragment extends BaseFragment implements ParkedFragmentInterface {


    /**
     * Outer container for the whole card, opened by showParkedLayout and closed by
     * hideParkedLayout.
     */
    @BindView(R.id.maps_parked_layout)
    ExpandableLayout parkedLayout;

    @BindView(R.id.maps_parked_card)
    ViewGroup parkedCard;

    @BindView(R.id.maps_parked_clock)
    public ImageView parkedTimerClock;

    @BindView(R.id.maps_parked_time)
    public TextView parkedTime;

    @BindView(R.id.maps_parked_arrow)
    public ImageView parkedTimerArrow;

    @BindView(R.id.maps_parked_timer_layout)
    public LinearLayout parkedTimerLayout;

    @BindView(R.id.maps_parked_timer_layout_expandable)
    public ExpandableLayout parkedTimerLayoutExp;

    @BindView(R.id.maps_parked_cancel_timer_layout)
    public LinearLayout parkedCancelTimerLayout;

    @BindView(R.id.maps_parked_cancel_timer_layout_expandable)
    public ExpandableLayout parkedCancelTimerLayoutExp;

    /**
     * Separator that opens with the timer and cancel sections; setParkModel also shows or hides it
     * together with the policy row.
     */
    @BindView(R.id.maps_parked_sep1)
    ExpandableLayout sep1;

    @BindView(R.id.maps_parked_timer_day)
    NumberPicker parkedTimerDayPicker;

    @BindView(R.id.maps_parked_timer_hour)
    NumberPicker parkedTimerHourPicker;

    @BindView(R.id.maps_parked_timer_minute)
    NumberPicker parkedTimerMinutePicker;

    @BindView(R.id.maps_parked_timer_am)
    NumberPicker parkedTimerAmPicker;

    /**
     * Labels "1" to "12", so picker index i shows hour i + 1. They are appended only on the first
     * setPickers run, so the entries are never added twice.
     */
    List<String> calendarPickerHours = new ArrayList<>();
    /**
     * Labels "00" to "59", so a minute picker index equals the minute it shows.
     */
    List<String> pickerMinutes = new ArrayList<>();
    /**
     * Index 0 is AM and 1 is PM, matching Calendar.AM and Calendar.PM, so Calendar.AM_PM values
     * serve directly as picker indices.
     */
    String[] am = {"AM", "PM"};

    @BindView(R.id.maps_parked_timer_ok)
    public Button parkedTimerOk;

    @BindView(R.id.maps_parked_policy_layout)
    ViewGroup parkedPolicyLayout;

    @BindView(R.id.maps_parked_policy_text)
    TextView parkedPolicy;

    @BindView(R.id.maps_parked_until_layout)
    ViewGroup parkedUntilLayout;

    @BindView(R.id.time_remaining_txt)
    public TextView time_remaining_txt;

    @BindView(R.id.timer_countdown_layout)
    public ViewGroup timerCountdownLayout;

    @BindView(R.id.set_timer_layout)
    public ViewGroup setTimerLayout;

    @BindView(R.id.maps_parked_until)
    TextView parkedUntil;

    @BindView(R.id.maps_parked_sep2)
    ExpandableLayout sep2;

    /**
     * Text of the chosen alert-before option; getAlertBeforeInMinutes looks this label up to get
     * its minutes.
     */
    @BindView(R.id.maps_parked_timer_before)
    public TextView parkedBefore;

    @BindView(R.id.maps_parked_payment_layout)
    public ViewGroup paymentLayout;

    @BindView(R.id.maps_parked_payment_text)
    public TextView paymentText;

    @BindView(R.id.maps_parked_payment_layout_expandable)
    public ExpandableLayout paymentLayoutExp;

    @BindView(R.id.maps_parked_payment_arrow)
    public ImageView paymentArrow;

    @BindView(R.id.maps_parked_sep3)
    ExpandableLayout sep3;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps_parked, container, false);
        // Binding has to come before setPickers, which reads the bound pickers.
        ButterKnife.bind(this, view);
        setPickers();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Notifies the presenter each time the fragment resumes, after the views were bound in
        // onCreateView.
        getMainActivity().parkedPresenter.onFragmentResume(true);
    }

    /**
     * Fills the pickers on the first call and, on every call, preselects one hour from now. It
     * does nothing while the day picker is not bound.
     */
    private void setPickers() {
        if(parkedTimerDayPicker != null){
            Calendar calendar  =  Calendar.getInstance();
            // A max value of 0 is taken to mean the displayed values have not been set yet; later
            // calls skip straight to preselecting a time.
            if(parkedTimerDayPicker.getMaxValue() == 0){
                parkedTimerDayPicker.setDisplayedValues(setUpPickerDays(calendar));
                parkedTimerDayPicker.setMinValue(0);
                // The 7 day labels give indices 0 (today) to 6.
                parkedTimerDayPicker.setMaxValue(setUpPickerDays(calendar).length - 1);
                for (int i = 0; i <= 11; i++) {
                    calendarPickerHours.add(Integer.valueOf(i + 1).toString());
                }

                for (int i = 0; i <= 59; i++) {
                    pickerMinutes.add(String.format("%02d", i));
                }

                parkedTimerHourPicker.setMaxValue(calendarPickerHours.size() - 1);
                parkedTimerHourPicker.setMinValue(0);
                parkedTimerHourPicker.setDisplayedValues(Arrays.copyOf(calendarPickerHours.toArray(), calendarPickerHours.toArray().length, String[].class));

                parkedTimerMinutePicker.setMaxValue(pickerMinutes.size() - 1);
                parkedTimerMinutePicker.setMinValue(0);
                parkedTimerMinutePicker.setDisplayedValues(Arrays.copyOf(pickerMinutes.toArray(), pickerMinutes.toArray().length, String[].class));

                parkedTimerAmPicker.setMaxValue(am.length - 1);
                parkedTimerAmPicker.setMinValue(0);
                parkedTimerAmPicker.setDisplayedValues(am);


                // All four pickers share one listener, so any change re-checks the full picked
                // time.
                parkedTimerDayPicker.setOnValueChangedListener(onValueChangeListener);
                parkedTimerHourPicker.setOnValueChangedListener(onValueChangeListener);
                parkedTimerMinutePicker.setOnValueChangedListener(onValueChangeListener);
                parkedTimerAmPicker.setOnValueChangedListener(onValueChangeListener);
            }
            // The default choice is one hour ahead. Example: at 14:30 this gives 15:30, so the
            // hour picker shows "3" (index 2), the minute picker shows "30" (index 30) and AM/PM
            // is index 1 (PM).
            calendar.add(Calendar.HOUR_OF_DAY,1);
            Integer hour = calendar.get(Calendar.HOUR_OF_DAY);

            // Midnight and noon (HOUR_OF_DAY 0 and 12) show as "12" on the 12-hour picker.
            if (hour % 12 == 0) {
                hour = Integer.valueOf(12);
            } else {
                // Calendar.HOUR is 1 to 11 in this branch, so the string matches an entry of
                // calendarPickerHours.
                hour = calendar.get(Calendar.HOUR) % 12;
            }


            // indexOf turns the label back into a picker index; for example, "12" is index 11.
            parkedTimerHourPicker.setValue(calendarPickerHours.indexOf(hour.toString()));
            parkedTimerMinutePicker.setValue(pickerMinutes.indexOf(String.format("%02d", calendar.get(Calendar.MINUTE))));
            parkedTimerAmPicker.setValue(calendar.get(Calendar.AM_PM));

            // If adding the hour crossed midnight (23:30 becomes 00:30), the day is set to index
            // 1, the first day after today. Otherwise it is set to today.
            if(calendar.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                parkedTimerDayPicker.setValue(1);
            else
                parkedTimerDayPicker.setValue(0);
        }
    }


    /**
     * Builds the 7 day labels: "Today", then each of the next six days as short weekday, short
     * month and day of month in the default locale, such as "Tue Mar 5". It works on a clone, so
     * the caller's calendar keeps its time.
     */
    private String[] setUpPickerDays(Calendar c) {
        Calendar day = (Calendar) c.clone();
        String[] ret = new String[7];
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("EEE");
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MMM");
        ret[0] = "Today";
        for (int i = 1; i < 7; i++) {
            // Adding 24 hours moves the calendar one day forward per step.
            day.add(Calendar.HOUR, 24);
            ret[i] = simpleDateFormatDay.format(day.getTime()) + " " + simpleDateFormatMonth.format(day.getTime()) + " " + day.get(Calendar.DAY_OF_MONTH);
        }
        return ret;
    }

    /**
     * Formats the time limit as a suffix to append after the rate, each part led by ", ". Zero
     * gives an empty string. For example, 90 gives ", 1 hr, 30 mins limit", 120 gives ", 2 hr
     * limit" and 45 gives ", 45 mins limit".
     */
    private String getPolicyStr(Integer maxDurationMins) {
        if (maxDurationMins == 0)
            return "";

        String ret = "";
        if (maxDurationMins / 60 > 0)
            ret += String.format(", %d hr", maxDurationMins / 60);

        if (maxDurationMins % 60 != 0) {
            ret += String.format(", %d mins limit", maxDurationMins % 60);
        } else {
            ret += " limit";
        }
        return ret;
    }

    /**
     * Turns the four picker indices back into a time. It starts from now, moves forward by the day
     * index in 24-hour steps, then sets the 12-hour fields. Index 11 ("12") becomes HOUR 0, which
     * means midnight with AM and noon with PM. Example: day 1, hour index 2, minute 30, PM gives
     * tomorrow at 15:30:00. Milliseconds keep their current value.
     */
    @Override
    public Calendar getCalendarPickerDate() {
        Calendar pickedDate = Calendar.getInstance();
        pickedDate.add(Calendar.HOUR,parkedTimerDayPicker.getValue() * 24);
        // hour picker index 0..11 shows hours 1..12
        pickedDate.set(Calendar.HOUR, (parkedTimerHourPicker.getValue() + 1) % 12);
        pickedDate.set(Calendar.MINUTE, parkedTimerMinutePicker.getValue());
        pickedDate.set(Calendar.AM_PM, parkedTimerAmPicker.getValue());
        pickedDate.set(Calendar.SECOND, 0);
        return pickedDate;
    }


    /**
     * Fills the policy and until rows from the park model. The policy row shows when either the
     * rate text or the limit text is non-empty.
     */
    @Override
    public void setParkModel(@Nullable ParkModel parkModel) {
        if(parkModel!=null) {
            String rate = "";
            String policy = "";
            if (parkModel.getMax_hourly_rate() != null) {
                // The rate's integer value is divided by 100 for display, so 250 becomes
                // "$2.50/hr".
                rate = String.format("$%2.2f/hr", parkModel.getMax_hourly_rate().intValue() / 100.0f);
            }
            if (parkModel.getMax_duration_mins() != null) {
                policy = getPolicyStr(parkModel.getMax_duration_mins());
            }

            if (rate.equals("") && policy.equals("")) {
                if (sep1 != null) sep1.setVisibility(View.GONE);
                if (parkedPolicyLayout != null) parkedPolicyLayout.setVisibility(View.GONE);
            } else {
                if (sep1 != null) sep1.setVisibility(View.VISIBLE);
                if (parkedPolicyLayout != null) parkedPolicyLayout.setVisibility(View.VISIBLE);
                // The limit suffix starts with ", ", giving text such as "Policy: $2.50/hr, 2 hr
                // limit".
                if (parkedPolicy != null) parkedPolicy.setText("Policy: " + rate + policy);
            }

            // A null or empty until value hides the row.
            if (parkModel.getUntil() != null && !parkModel.getUntil().equals("")) {
                if (parkedUntilLayout != null) parkedUntilLayout.setVisibility(View.VISIBLE);
                if (parkedUntil != null) parkedUntil.setText(parkModel.getUntil());
            } else {
                if (parkedUntilLayout != null) parkedUntilLayout.setVisibility(View.GONE);
            }
        } else {
            // A null park model resets the card to the "Set Timer" state and hides the policy and
            // until rows.
            if (parkedTime != null) parkedTime.setText("Set Timer");
            if (timerCountdownLayout != null) timerCountdownLayout.setVisibility(View.GONE);
            if (setTimerLayout != null) setTimerLayout.setVisibility(View.VISIBLE);
            if (sep1 != null) sep1.setVisibility(View.GONE);
            if (parkedPolicyLayout != null) parkedPolicyLayout.setVisibility(View.GONE);
            if (parkedUntilLayout != null) parkedUntilLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public String getBefore() {
        return parkedBefore.getText().toString();
    }

    @Override
    public void setBefore(String before) {
        parkedBefore.setText(before);
    }

    /**
     * Switches the card to countdown mode showing the alarm's text; a null model leaves every view
     * unchanged.
     */
    @Override
    public void setAlarmText(AlarmModel alarmModel) {

        if(alarmModel == null)
            return;

        if(parkedTime != null) parkedTime.setText(alarmModel.getFragmentText());
        if(time_remaining_txt != null) time_remaining_txt.setVisibility(View.VISIBLE);
        if(timerCountdownLayout != null) timerCountdownLayout.setVisibility(View.VISIBLE);
        if(setTimerLayout != null) setTimerLayout.setVisibility(View.GONE);
    }

    /**
     * Switches the card to set-timer mode with the given text and hides the remaining-time label.
     */
    @Override
    public void setAlarmText(String text) {
        if(parkedTime != null) parkedTime.setText(text);
        if(time_remaining_txt != null) time_remaining_txt.setVisibility(View.GONE);
        if(timerCountdownLayout != null) timerCountdownLayout.setVisibility(View.GONE);
        if(setTimerLayout != null) setTimerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the card with every inner section closed. collapse(false) and the zero-duration arrow
     * animations apply this state at once, without animation.
     */
    @Override
    public void showParkedLayout() {
        if(parkedLayout != null) parkedLayout.expand();
        if(parkedTimerLayoutExp != null) parkedTimerLayoutExp.collapse(false);
        if(parkedCancelTimerLayoutExp != null) parkedCancelTimerLayoutExp.collapse(false);
        if(paymentLayoutExp != null) paymentLayoutExp.collapse(false);
        if(parkedTimerArrow != null)parkedTimerArrow.animate().rotationX(0).setDuration(0).start();
        if(paymentArrow != null)paymentArrow.animate().rotationX(0).setDuration(0).start();
        if(sep1 != null) sep1.collapse(false);
        if(sep2 != null) sep2.collapse(false);
        if(sep3 != null)sep3.collapse(false);
    }

    @Override
    public void hideParkedLayout() {
        if(parkedLayout != null)parkedLayout.collapse();
    }

    /**
     * Opens the timer section after closing the cancel and payment sections. The flag is passed on
     * to hideCancelAlarmLayout, which picks countdown or set-timer mode. setPickers then resets
     * the pickers to one hour from now.
     */
    @Override
    public void showSetAlarmLayout(boolean isAAlarmAlreadySet) {
        hideCancelAlarmLayout(isAAlarmAlreadySet);
        hidePaymentLayout();
        if(parkedTimerArrow != null)parkedTimerArrow.animate().rotationX(180).start();
        if(sep1 != null)sep1.expand();
        if(sep2 != null)sep2.expand();
        if(parkedTimerLayoutExp != null)parkedTimerLayoutExp.expand();
        setPickers();
    }

    @Override
    public void hideSetAlarmLayout() {
        if(parkedTimerArrow != null)parkedTimerArrow.animate().rotationX(0).start();
        if(parkedTimerLayoutExp != null)parkedTimerLayoutExp.collapse();
        if(sep1 != null)sep1.collapse();
        if(sep2 != null)sep2.collapse();
    }

    /**
     * Opens the cancel section after closing the timer and payment sections, and also resets the
     * pickers.
     */
    @Override
    public void showCancelAlarmLayout() {
        hideSetAlarmLayout();
        hidePaymentLayout();
        if(parkedTimerArrow != null)parkedTimerArrow.animate().rotationX(180).start();
        if(parkedCancelTimerLayoutExp != null)parkedCancelTimerLayoutExp.expand();
        if(sep1 != null)sep1.expand();
        if(sep2 != null)sep2.expand();
        setPickers();
    }

    /**
     * Closes the cancel section and shows the countdown when an alarm is set, otherwise the
     * set-timer row. It uses the views without null checks, so they must already be bound.
     */
    @Override
    public void hideCancelAlarmLayout(boolean isAAlarmAlreadySet) {
        parkedTimerArrow.animate().rotationX(0).start();
        parkedCancelTimerLayoutExp.collapse();
        if (isAAlarmAlreadySet) {
            timerCountdownLayout.setVisibility(View.VISIBLE);
            setTimerLayout.setVisibility(View.GONE);
        } else {
            timerCountdownLayout.setVisibility(View.GONE);
            setTimerLayout.setVisibility(View.VISIBLE);
        }
        sep1.collapse();
        sep2.collapse();
    }

    /**
     * Opens the payment section after closing the timer and cancel sections, passing the flag
     * through to hideCancelAlarmLayout.
     */
    @Override
    public void showPaymentLayout(boolean isAAlarmAlreadySet) {
        hideSetAlarmLayout();
        hideCancelAlarmLayout(isAAlarmAlreadySet);
        paymentArrow.animate().rotationX(180).start();
        paymentLayoutExp.expand();
        sep3.expand();
    }

    @Override
    public void hidePaymentLayout() {
        paymentArrow.animate().rotationX(0).start();
        paymentLayoutExp.collapse();
        sep3.collapse();
    }

    @OnClick(R.id.maps_parked_clock)
    public void onClockClick() {
        getMainActivity().parkedPresenter.onParkedAlarmClick();
    }

    @OnClick(R.id.maps_parked_timer_ok)
    public void onAlarmOkClick() {
        // Builds the alarm from the picked time in milliseconds and the alert-before minutes, then
        // hands it to the presenter.
        AlarmModel alarmModel = new AlarmModel(getCalendarPickerDate().getTimeInMillis(), getAlertBeforeInMinutes(), true);
        getMainActivity().parkedPresenter.onParkedAlarmOkButtonClick(alarmModel);
    }

    /**
     * Maps the shown before label to minutes through two parallel resource arrays: the label's
     * index in the title array picks the value at the same index. An unknown label gives 0, so the
     * two arrays must keep the same order and length.
     */
    private int getAlertBeforeInMinutes() {
        int ret = 0;
        List<String> alarmBeforeTitleArray = Arrays.asList(getMainActivity().getResources().getStringArray(R.array.MAPS_PARKED_TIMER_BEFORE_TITLE_ARRAY));
        int[] alarmBeforeValueArray = getMainActivity().getResources().getIntArray(R.array.MAPS_PARKED_TIMER_BEFORE_VALUE_ARRAY);
        if (alarmBeforeTitleArray.indexOf(getBefore()) > -1) {
            ret = alarmBeforeValueArray[alarmBeforeTitleArray.indexOf(getBefore())];
        }
        return ret;
    }


    /**
     * Both dismiss buttons run the navigator's PARKED action instead of closing the section
     * themselves.
     */
    @OnClick(R.id.maps_parked_timer_cancel)
    public void onAlarmDismissClick() {
        getMainActivity().navigator.executeAction(MapViewModel.PARKED);
    }

    @OnClick(R.id.maps_parked_timer_cancel_ok)
    public void onCancelAlarmOkClick() {
        getMainActivity().parkedPresenter.cancelAlarm();
    }

    @OnClick(R.id.maps_parked_timer_cancel_dismiss)
    public void onCancelAlarmDismissClick() {
        getMainActivity().navigator.executeAction(MapViewModel.PARKED);
    }

    @OnClick(R.id.direct_payment_button)
    public void paymentClick() {
        ((MainActivity)getActivity()).parkedPresenter.onPaymentClick();
    }

    /**
     * Opens the vendor list screen directly, without going through the presenter.
     */
    @OnClick(R.id.paybyphone_button)
    public void onPaybyphoneClick(){
        startActivity(new Intent(getActivity(), PaymentVendorsListActivity.class));
    }

    @OnClick(R.id.set_timer_set_before)
    public void onBeforeClick() {
        getMainActivity().parkedPresenter.SetAlarmBefore();
    }

    /**
     * Created as a field initializer, so it already exists when setPickers attaches it. OK is
     * enabled only while the picked time is strictly after now; an equal or earlier time disables
     * it.
     */
    private NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int i, int i1) {
            if (getCalendarPickerDate().compareTo(Calendar.getInstance()) <= 0) {
                if (parkedTimerOk != null)
                    parkedTimerOk.setEnabled(false);
            } else {
                if (parkedTimerOk != null)
                    parkedTimerOk.setEnabled(true);
            }
        }
    };

}
