/*
 * Connects a ParkedFragment to the views of its inflated layout, and routes clicks on eight of
 * those views to the fragment's handler methods. The constructor looks up each view by resource id
 * under the source view and assigns it to the matching fragment field. It also attaches a
 * debouncing click listener to each clickable view and keeps that view in a private field.
 * unbind() reverses both steps once: it nulls every fragment field it set, removes the eight
 * listeners and drops its own references.
 */
package com.ralvovel.parker.ui.main.fragments.parked;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Keeps the bound fragment and every view that received a listener, because unbind() needs both to
 * undo the bindings.
 */
public class ParkedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which relies on a null here to detect a second
   * call.
   */
  private ParkedFragment target;

  /**
   * Each of these eight fields keeps a view whose click listener the constructor set, so unbind()
   * can clear it; views that are only assigned to fragment fields are not kept.
   */
  private View parkedTimerOkView;

  private View parkedClockLayoutView;

  private View parkedTimerCancelView;

  private View parkedCancelTimerOkView;

  private View parkedCancelTimerDismissView;

  private View parkedCcLayoutView;

  private View parkedPaymentOptionsView;

  private View parkedTimerBeforeLayoutView;

  /**
   * Runs on the UI thread, with source as the root of the parked layout. Every lookup is required:
   * if source lacks one of the ids, Utils throws and the fields and listeners after it stay unset.
   * The quoted descriptions are used only in that error message.
   */
  @UiThread
  public ParkedFragment_ViewBinding(final ParkedFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up as a plain View, then stored and given a listener.
    View view;
    // findRequiredViewAsType both finds the id under source and casts to the given class, so a
    // layout element of another type fails here rather than later inside the fragment.
    target.parkedLayout = Utils.findRequiredViewAsType(source, R.id.maps_parked_layout, "field 'parkedLayout'", ExpandableLayout.class);
    target.parkedCard = Utils.findRequiredViewAsType(source, R.id.maps_parked_card, "field 'parkedCard'", ViewGroup.class);
    target.sep1 = Utils.findRequiredViewAsType(source, R.id.maps_parked_sep1, "field 'sep1'", ExpandableLayout.class);
    target.sep2 = Utils.findRequiredViewAsType(source, R.id.maps_parked_sep2, "field 'sep2'", ExpandableLayout.class);
    target.sep3 = Utils.findRequiredViewAsType(source, R.id.maps_parked_sep3, "field 'sep3'", ExpandableLayout.class);
    target.parkedPolicyLayout = Utils.findRequiredViewAsType(source, R.id.maps_parked_policy_layout, "field 'parkedPolicyLayout'", ViewGroup.class);
    target.parkedPolicy = Utils.findRequiredViewAsType(source, R.id.maps_parked_policy_text, "field 'parkedPolicy'", TextView.class);
    target.parkedTime = Utils.findRequiredViewAsType(source, R.id.maps_parked_time, "field 'parkedTime'", TextView.class);
    target.time_remaining_txt = Utils.findRequiredViewAsType(source, R.id.time_remaining_txt, "field 'time_remaining_txt'", TextView.class);
    target.parkedUntilLayout = Utils.findRequiredViewAsType(source, R.id.maps_parked_until_layout, "field 'parkedUntilLayout'", ViewGroup.class);
    target.parkedUntil = Utils.findRequiredViewAsType(source, R.id.maps_parked_until, "field 'parkedUntil'", TextView.class);
    target.parkedTimerLayoutExp = Utils.findRequiredViewAsType(source, R.id.maps_parked_timer_layout_expandable, "field 'parkedTimerLayoutExp'", ExpandableLayout.class);
    target.parkedTimerArrow = Utils.findRequiredViewAsType(source, R.id.maps_parked_arrow, "field 'parkedTimerArrow'", ImageView.class);
    target.parkedTimerLayout = Utils.findRequiredViewAsType(source, R.id.maps_parked_timer_layout, "field 'parkedTimerLayout'", LinearLayout.class);
    target.parkedTimerDayPicker = Utils.findRequiredViewAsType(source, R.id.maps_parked_timer_day, "field 'parkedTimerDayPicker'", NumberPicker.class);
    target.parkedTimerHourPicker = Utils.findRequiredViewAsType(source, R.id.maps_parked_timer_hour, "field 'parkedTimerHourPicker'", NumberPicker.class);
    target.parkedTimerMinutePicker = Utils.findRequiredViewAsType(source, R.id.maps_parked_timer_minute, "field 'parkedTimerMinutePicker'", NumberPicker.class);
    target.parkedTimerAmPicker = Utils.findRequiredViewAsType(source, R.id.maps_parked_timer_am, "field 'parkedTimerAmPicker'", NumberPicker.class);
    target.parkedTimerClock = Utils.findRequiredViewAsType(source, R.id.maps_parked_clock, "field 'parkedTimerClock'", ImageView.class);
    target.parkedBefore = Utils.findRequiredViewAsType(source, R.id.maps_parked_timer_before, "field 'parkedBefore'", TextView.class);
    target.setTimerLayout = Utils.findRequiredViewAsType(source, R.id.set_timer_layout, "field 'setTimerLayout'", ViewGroup.class);
    target.timerCountdownLayout = Utils.findRequiredViewAsType(source, R.id.timer_countdown_layout, "field 'timerCountdownLayout'", ViewGroup.class);
    // parkedTimerOk is both a fragment field and a click target, so it is found as a View first
    // and then cast to Button with castView. This lets the same view receive the listener below.
    view = Utils.findRequiredView(source, R.id.maps_parked_timer_ok, "field 'parkedTimerOk' and method 'onAlarmOkClick'");
    target.parkedTimerOk = Utils.castView(view, R.id.maps_parked_timer_ok, "field 'parkedTimerOk'", Button.class);
    parkedTimerOkView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after a click, so a fast double tap calls onAlarmOkClick only once. Each handler ignores the
    // clicked view and calls a no-argument fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmOkClick();
      }
    });
    target.parkedCancelTimerLayoutExp = Utils.findRequiredViewAsType(source, R.id.maps_parked_cancel_timer_layout_expandable, "field 'parkedCancelTimerLayoutExp'", ExpandableLayout.class);
    target.parkedCancelTimerLayout = Utils.findRequiredViewAsType(source, R.id.maps_parked_cancel_timer_layout, "field 'parkedCancelTimerLayout'", LinearLayout.class);
    target.paymentLayoutExp = Utils.findRequiredViewAsType(source, R.id.maps_parked_payment_layout_expandable, "field 'paymentLayoutExp'", ExpandableLayout.class);
    target.paymentArrow = Utils.findRequiredViewAsType(source, R.id.maps_parked_payment_arrow, "field 'paymentArrow'", ImageView.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.maps_parked_payment_layout, "field 'paymentLayout'", ViewGroup.class);
    target.paymentText = Utils.findRequiredViewAsType(source, R.id.maps_parked_payment_text, "field 'paymentText'", TextView.class);
    // The clock layout is only a click target with no fragment field, so its description names
    // just the method; the same holds for the six listeners after it.
    view = Utils.findRequiredView(source, R.id.maps_parked_clock_layout, "method 'onClockClick'");
    parkedClockLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_parked_timer_cancel, "method 'onAlarmDismissClick'");
    parkedTimerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_parked_cancel_timer_ok, "method 'onCancelAlarmOkClick'");
    parkedCancelTimerOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelAlarmOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_parked_cancel_timer_dismiss, "method 'onCancelAlarmDismissClick'");
    parkedCancelTimerDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelAlarmDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_parked_cc_layout, "method 'paymentClick'");
    parkedCcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_parked_payment_options, "method 'onPaybyphoneClick'");
    parkedPaymentOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaybyphoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_parked_timer_before_layout, "method 'onBeforeClick'");
    parkedTimerBeforeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeforeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkedFragment target = this.target;
    // A second call throws here before touching any view. target is cleared before anything else,
    // so even if a later step throws, another call still fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding the old views after unbinding; fragment
    // code that reads them afterwards will see null.
    target.parkedLayout = null;
    target.parkedCard = null;
    target.sep1 = null;
    target.sep2 = null;
    target.sep3 = null;
    target.parkedPolicyLayout = null;
    target.parkedPolicy = null;
    target.parkedTime = null;
    target.time_remaining_txt = null;
    target.parkedUntilLayout = null;
    target.parkedUntil = null;
    target.parkedTimerLayoutExp = null;
    target.parkedTimerArrow = null;
    target.parkedTimerLayout = null;
    target.parkedTimerDayPicker = null;
    target.parkedTimerHourPicker = null;
    target.parkedTimerMinutePicker = null;
    target.parkedTimerAmPicker = null;
    target.parkedTimerClock = null;
    target.parkedBefore = null;
    target.setTimerLayout = null;
    target.timerCountdownLayout = null;
    target.parkedTimerOk = null;
    target.parkedCancelTimerLayoutExp = null;
    target.parkedCancelTimerLayout = null;
    target.paymentLayoutExp = null;
    target.paymentArrow = null;
    target.paymentLayout = null;
    target.paymentText = null;

    // Each listener is an anonymous class that captures the fragment. Removing it from the view,
    // and then nulling the field, leaves neither side referencing the other.
    parkedTimerOkView.setOnClickListener(null);
    parkedTimerOkView = null;
    parkedClockLayoutView.setOnClickListener(null);
    parkedClockLayoutView = null;
    parkedTimerCancelView.setOnClickListener(null);
    parkedTimerCancelView = null;
    parkedCancelTimerOkView.setOnClickListener(null);
    parkedCancelTimerOkView = null;
    parkedCancelTimerDismissView.setOnClickListener(null);
    parkedCancelTimerDismissView = null;
    parkedCcLayoutView.setOnClickListener(null);
    parkedCcLayoutView = null;
    parkedPaymentOptionsView.setOnClickListener(null);
    parkedPaymentOptionsView = null;
    parkedTimerBeforeLayoutView.setOnClickListener(null);
    parkedTimerBeforeLayoutView = null;
  }
}
