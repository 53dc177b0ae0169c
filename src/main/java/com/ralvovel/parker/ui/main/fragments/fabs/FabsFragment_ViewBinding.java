/*
 * Attaches a FabsFragment to its inflated view tree. The constructor finds each annotated view
 * under source and assigns it to the matching fragment field. It also routes clicks on the
 * refresh, center, park and test buttons to the fragment's handlers. Each clickable view is kept
 * in a field of its own so unbind can remove its listener. unbind may run only once: it clears the
 * target, nulls every bound field and detaches the four listeners, so the fragment stops
 * referencing the views.
 */
package com.ralvovel.parker.ui.main.fragments.fabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvovel.parker.R;

public class FabsFragment_ViewBinding implements Unbinder {
  private FabsFragment target;

  /**
   * There is one field per button that got a click listener. The layouts and the progress bar need
   * none.
   */
  private View view7f0900cc;

  private View view7f0900c6;

  private View view7f0900ca;

  private View view7f0900cf;

  @UiThread
  public FabsFragment_ViewBinding(final FabsFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a wrong view type throws with the quoted field
    // name, so the layout must contain all ten views.
    target.fabLayout = Utils.findRequiredViewAsType(source, R.id.maps_fab_layout, "field 'fabLayout'", ViewGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.maps_fab_refresh_layout, "field 'refreshLayout'", ViewGroup.class);
    // A button that is both a field and a click target is found once with findRequiredView and
    // then cast for the field. The same View receives the listener.
    view = Utils.findRequiredView(source, R.id.maps_fab_refresh_button, "field 'refreshFab' and method 'refreshButtonOnClick'");
    target.refreshFab = Utils.castView(view, R.id.maps_fab_refresh_button, "field 'refreshFab'", FloatingActionButton.class);
    view7f0900cc = view;
    // The debouncing listener ignores rapid repeat clicks and then calls the fragment handler,
    // which still applies its own scale check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButtonOnClick();
      }
    });
    // The progress bar is only a field, since loading state is toggled through setLoading and
    // setNotLoading.
    target.refreshProgressBar = Utils.findRequiredViewAsType(source, R.id.maps_fab_refresh_progressbar, "field 'refreshProgressBar'", ProgressBar.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.maps_fab_center_layout, "field 'centerLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.maps_fab_center_button, "field 'centerFab' and method 'centerButtonOnClick'");
    target.centerFab = Utils.castView(view, R.id.maps_fab_center_button, "field 'centerFab'", FloatingActionButton.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerButtonOnClick();
      }
    });
    target.parkLayout = Utils.findRequiredViewAsType(source, R.id.maps_fab_park_layout, "field 'parkLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.maps_fab_park_button, "field 'parkFab' and method 'parkButtonOnClick'");
    target.parkFab = Utils.castView(view, R.id.maps_fab_park_button, "field 'parkFab'", FloatingActionButton.class);
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkButtonOnClick();
      }
    });
    target.testLayout = Utils.findRequiredViewAsType(source, R.id.maps_fab_test_layout, "field 'testLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.maps_fab_test_button, "field 'testButton' and method 'testhButtonOnClick'");
    target.testButton = Utils.castView(view, R.id.maps_fab_test_button, "field 'testButton'", FloatingActionButton.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testhButtonOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FabsFragment target = this.target;
    // Guards against a second unbind. target is nulled right after, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the views. Any fragment method that uses
    // them afterwards finds null.
    target.fabLayout = null;
    target.refreshLayout = null;
    target.refreshFab = null;
    target.refreshProgressBar = null;
    target.centerLayout = null;
    target.centerFab = null;
    target.parkLayout = null;
    target.parkFab = null;
    target.testLayout = null;
    target.testButton = null;

    // The views are still held here after the fragment fields are cleared, so their listeners can
    // be removed before these references go too.
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
