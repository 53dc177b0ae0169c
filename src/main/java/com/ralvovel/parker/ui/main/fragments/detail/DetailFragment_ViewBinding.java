/*
 * Connects a DetailFragment to its inflated layout. The constructor finds each annotated view
 * under source and stores it in the matching fragment field. It also wires the location text to
 * onDetailClick and the route button to onSearchResultFabRoute. unbind reverses this once,
 * clearing the fields and detaching the listeners so the fragment no longer holds the views.
 */
package com.ralvovel.parker.ui.main.fragments.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  /**
   * Keeps the two clickable views so unbind can remove their listeners.
   */
  private View view7f0900c5;

  private View view7f0900ec;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing id or a view of the wrong type throws, naming the quoted
    // field, so the layout and the fields must match.
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.maps_detail_layout, "field 'detailLayout'", ExpandableLayout.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.maps_detail_address, "field 'detailAddress'", TextView.class);
    target.detailLimitLayout = Utils.findRequiredViewAsType(source, R.id.maps_detail_price_layout, "field 'detailLimitLayout'", ViewGroup.class);
    target.detailLimit = Utils.findRequiredViewAsType(source, R.id.maps_detail_price, "field 'detailLimit'", TextView.class);
    target.detailDistance = Utils.findRequiredViewAsType(source, R.id.maps_detail_distance, "field 'detailDistance'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.maps_location_text_layout, "field 'locationLayout'", ViewGroup.class);
    // The location text is both a field and a click target. It is found once, cast for the field,
    // and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.maps_location_text, "field 'locationTextView' and method 'onDetailClick'");
    target.locationTextView = Utils.castView(view, R.id.maps_location_text, "field 'locationTextView'", TextView.class);
    view7f0900ec = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap starts
    // DetailActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_detail_route_fab, "method 'onSearchResultFabRoute'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchResultFabRoute();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind throws. target is nulled right after this check, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLayout = null;
    target.detailAddress = null;
    target.detailLimitLayout = null;
    target.detailLimit = null;
    target.detailDistance = null;
    target.locationLayout = null;
    target.locationTextView = null;

    // The views stay reachable through these fields until their listeners are detached, and then
    // the references are dropped.
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
