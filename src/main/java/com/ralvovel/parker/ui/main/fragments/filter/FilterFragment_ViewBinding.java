/*
 * Connects a FilterFragment to its layout under ButterKnife's Unbinder contract. The constructor
 * looks up each bound view by resource id and assigns it straight into the fragment's
 * package-visible fields, and unbind later clears those same fields. Utils.findRequiredViewAsType
 * fails, naming the field in its message, when a view is missing or of the wrong type, so every
 * listed id must exist in the inflated layout. This field list must stay in step with the
 * @BindView annotations in FilterFragment; a field added there but not here stays null.
 */
package com.ralvovel.parker.ui.main.fragments.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;
import com.ralvovel.parker.custom.SegmentedControl.SegmentedControlButton;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; after the first unbind it is null, which is how
   * a second call is detected.
   */
  private FilterFragment target;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    // Each lookup is independent, so assignment order has no effect; only the id and the expected
    // class matter.
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.maps_filter_layout, "field 'filterLayout'", ExpandableLayout.class);
    target.filterReportLayout = Utils.findRequiredViewAsType(source, R.id.maps_filter_report_layout, "field 'filterReportLayout'", ViewGroup.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.maps_filter_price_layout, "field 'priceLayout'", ViewGroup.class);
    target.filterSettingsLayout = Utils.findRequiredViewAsType(source, R.id.maps_filter_settings_layout, "field 'filterSettingsLayout'", ExpandableLayout.class);
    target.reportText = Utils.findRequiredViewAsType(source, R.id.maps_filter_report_text, "field 'reportText'", TextView.class);
    target.priceSegControlBtn1 = Utils.findRequiredViewAsType(source, R.id.priceSegControlBtn1, "field 'priceSegControlBtn1'", SegmentedControlButton.class);
    target.priceSegControlBtn2 = Utils.findRequiredViewAsType(source, R.id.priceSegControlBtn2, "field 'priceSegControlBtn2'", SegmentedControlButton.class);
    target.priceSegControlBtn3 = Utils.findRequiredViewAsType(source, R.id.priceSegControlBtn3, "field 'priceSegControlBtn3'", SegmentedControlButton.class);
    target.priceSegControlBtn4 = Utils.findRequiredViewAsType(source, R.id.priceSegControlBtn4, "field 'priceSegControlBtn4'", SegmentedControlButton.class);
    target.priceSegControlBtn5 = Utils.findRequiredViewAsType(source, R.id.priceSegControlBtn5, "field 'priceSegControlBtn5'", SegmentedControlButton.class);
    target.priceSegControlBtn6 = Utils.findRequiredViewAsType(source, R.id.priceSegControlBtn6, "field 'priceSegControlBtn6'", SegmentedControlButton.class);
    target.durSegControlBtn1 = Utils.findRequiredViewAsType(source, R.id.durButton1, "field 'durSegControlBtn1'", SegmentedControlButton.class);
    target.durSegControlBtn2 = Utils.findRequiredViewAsType(source, R.id.durButton2, "field 'durSegControlBtn2'", SegmentedControlButton.class);
    target.durSegControlBtn3 = Utils.findRequiredViewAsType(source, R.id.durButton3, "field 'durSegControlBtn3'", SegmentedControlButton.class);
    target.durSegControlBtn4 = Utils.findRequiredViewAsType(source, R.id.durButton4, "field 'durSegControlBtn4'", SegmentedControlButton.class);
    target.durSegControlBtn5 = Utils.findRequiredViewAsType(source, R.id.durButton5, "field 'durSegControlBtn5'", SegmentedControlButton.class);
    target.typeSegControlBtn1 = Utils.findRequiredViewAsType(source, R.id.typeButton1, "field 'typeSegControlBtn1'", SegmentedControlButton.class);
    target.typeSegControlBtn2 = Utils.findRequiredViewAsType(source, R.id.typeButton2, "field 'typeSegControlBtn2'", SegmentedControlButton.class);
    target.typeSegControlBtn3 = Utils.findRequiredViewAsType(source, R.id.typeButton3, "field 'typeSegControlBtn3'", SegmentedControlButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; any FilterFragment method
    // that touches a view after this would throw NullPointerException.
    target.filterLayout = null;
    target.filterReportLayout = null;
    target.priceLayout = null;
    target.filterSettingsLayout = null;
    target.reportText = null;
    target.priceSegControlBtn1 = null;
    target.priceSegControlBtn2 = null;
    target.priceSegControlBtn3 = null;
    target.priceSegControlBtn4 = null;
    target.priceSegControlBtn5 = null;
    target.priceSegControlBtn6 = null;
    target.durSegControlBtn1 = null;
    target.durSegControlBtn2 = null;
    target.durSegControlBtn3 = null;
    target.durSegControlBtn4 = null;
    target.durSegControlBtn5 = null;
    target.typeSegControlBtn1 = null;
    target.typeSegControlBtn2 = null;
    target.typeSegControlBtn3 = null;
  }
}
