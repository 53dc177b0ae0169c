/*
 * Binds MainActivity's layout to code with ButterKnife. The constructor looks up two fields and
 * eight clickable views in the given root view and wires each click to a method on the activity.
 * unbind reverses this: it nulls the fields, removes the listeners and drops the stored views, and
 * it may run only once.
 */
package com.ralvovel.parker.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private MainActivity target;

  /**
   * Each clicked view is kept only so that unbind can clear its listener.
   */
  private View shadow1View;

  private View notificationsView;

  private View historyView;

  private View helpView;

  private View feedbackView;

  private View settingsView;

  private View policyView;

  private View batteryView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if maps_layout is missing or is not a ViewGroup, instead of failing
    // later on use.
    target.mapsLayout = Utils.findRequiredViewAsType(source, R.id.maps_layout, "field 'mapsLayout'", ViewGroup.class);
    // The one local variable is reused for each lookup; it is saved into the matching field before
    // being reassigned.
    view = Utils.findRequiredView(source, R.id.maps_toolbar_shadow1, "field 'shadow1' and method 'onShadow1Click'");
    target.shadow1 = Utils.castView(view, R.id.maps_toolbar_shadow1, "field 'shadow1'", ImageView.class);
    shadow1View = view;
    // The debouncing listener drops rapid repeat clicks, so onShadow1Click is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadow1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_maps_drawer_notifications, "method 'onNotificationsClick'");
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_maps_drawer_history, "method 'onHistoryClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_maps_drawer_help, "method 'onHelpClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_maps_drawer_feedback, "method 'onFeedbackClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_maps_drawer_settings, "method 'onSettingsClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onPolicyClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_maps_drawer_battery, "method 'onTroubleshootingClick'");
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTroubleshootingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against double unbinding, since the listeners below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapsLayout = null;
    target.shadow1 = null;

    // Removing listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    shadow1View.setOnClickListener(null);
    shadow1View = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
  }
}
