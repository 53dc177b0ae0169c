/*
 * Connects a ToolbarFragment to its inflated layout. The constructor finds each view by id, casts
 * it into the matching field and attaches click handlers that call the fragment's click methods;
 * unbind() reverses all of this. It keeps the target and the four clicked views so that unbind can
 * detach the listeners. The binding can be unbound only once.
 */
package com.ralvovel.parker.ui.main.fragments.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ToolbarFragment_ViewBinding implements Unbinder {
  private ToolbarFragment target;

  /**
   * These clicked views are held only so unbind() can remove their listeners.
   */
  private View shadow2ClickView;

  private View closeClickView;

  private View micClickView;

  private View filterClickView;

  @UiThread
  public ToolbarFragment_ViewBinding(final ToolbarFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, if the id is absent from the
    // source view. A layout missing any of these ids therefore fails at bind time rather than on
    // first use.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.maps_toolbar_layout, "field 'toolbarLayout'", ExpandableLayout.class);
    target.top = Utils.findRequiredView(source, R.id.maps_toolbar_top, "field 'top'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.maps_toolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.maps_toolbar_autocomplete, "field 'searchTextView'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.maps_toolbar_filter_layout, "field 'filterLayout'", ExpandableLayout.class);
    view = Utils.findRequiredView(source, R.id.maps_toolbar_shadow2, "field 'shadow2' and method 'onShadow2Click'");
    target.shadow2 = Utils.castView(view, R.id.maps_toolbar_shadow2, "field 'shadow2'", ImageView.class);
    shadow2ClickView = view;
    // The debouncing listener suppresses a rapid repeat tap, so one double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadow2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_toolbar_close, "field 'buttonX' and method 'onCloseClick'");
    target.buttonX = Utils.castView(view, R.id.maps_toolbar_close, "field 'buttonX'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_toolbar_mic, "field 'mic' and method 'onMicClick'");
    target.mic = Utils.castView(view, R.id.maps_toolbar_mic, "field 'mic'", ImageView.class);
    micClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClick();
      }
    });
    // The filter button gets only a click handler and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.maps_toolbar_filter, "method 'onFilterClick'");
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarFragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared first so that this
    // guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.top = null;
    target.toolbar = null;
    target.searchTextView = null;
    target.filterLayout = null;
    target.shadow2 = null;
    target.buttonX = null;
    target.mic = null;

    // Removing the listeners stops a later click from calling into a fragment whose view fields
    // are now null.
    shadow2ClickView.setOnClickListener(null);
    shadow2ClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    micClickView.setOnClickListener(null);
    micClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
  }
}
