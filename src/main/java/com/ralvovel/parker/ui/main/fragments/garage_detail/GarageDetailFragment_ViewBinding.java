/*
 * Connects the garage detail fragment's fields to views found under a given root and sends taps on
 * the route button to onFabClick; unbind undoes both. The constructor must run before the fragment
 * touches any bound field, and unbind can run only once.
 */
package com.ralvovel.parker.ui.main.fragments.garage_detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class GarageDetailFragment_ViewBinding implements Unbinder {
  private GarageDetailFragment target;

  private View view7f0900dc;

  @UiThread
  public GarageDetailFragment_ViewBinding(final GarageDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the view is absent or has another type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.maps_garage_detail_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.garageLayout = Utils.findRequiredViewAsType(source, R.id.maps_garage_detail_layout, "field 'garageLayout'", ExpandableLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.maps_garage_detail_scroll, "field 'scroll'", NestedScrollView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.maps_garage_detail_webview, "field 'webview'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.maps_garage_detail_title, "field 'title'", TextView.class);
    // The route button is looked up untyped first because the same view also receives the click
    // listener; view7f0900dc keeps it so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.maps_garage_detail_route_fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.maps_garage_detail_route_fab, "field 'fab'", FloatingActionButton.class);
    view7f0900dc = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // double tap requests only one route.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.maps_garage_detail_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GarageDetailFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks in onPageFinished and initWebviewSection
    // skip work for a page that finishes late.
    target.coordinatorLayout = null;
    target.garageLayout = null;
    target.scroll = null;
    target.webview = null;
    target.title = null;
    target.fab = null;
    target.progressBar = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
