/*
 * Binds NavigationBottomFragment's annotated fields to views in the inflated layout and routes
 * clicks on two views to the fragment's handlers. The constructor does all lookups and listener
 * setup. unbind undoes both, and only one unbind per instance is allowed.
 */
package com.ralvovel.parker.ui.main.fragments.navigationBottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class NavigationBottomFragment_ViewBinding implements Unbinder {
  private NavigationBottomFragment target;

  private View view2131296501;

  private View view2131296506;

  @UiThread
  public NavigationBottomFragment_ViewBinding(final NavigationBottomFragment target, View source) {
    this.target = target;

    View view;
    // The quoted strings name the field or method for the error raised when a required view is
    // missing or has the wrong type.
    target.navigationBottomLayout = Utils.findRequiredViewAsType(source, R.id.maps_navigation_bottom_layout, "field 'navigationBottomLayout'", ExpandableLayout.class);
    target.navigationBottomDistance = Utils.findRequiredViewAsType(source, R.id.maps_navigation_bottom_distance, "field 'navigationBottomDistance'", TextView.class);
    target.navigationBottomTime = Utils.findRequiredViewAsType(source, R.id.maps_navigation_bottom_time, "field 'navigationBottomTime'", TextView.class);
    // One lookup serves both the centerButton field and the onCenterClick handler, so the view is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.maps_navigation_bottom_center, "field 'centerButton' and method 'onCenterClick'");
    target.centerButton = Utils.castView(view, R.id.maps_navigation_bottom_center, "field 'centerButton'", FloatingActionButton.class);
    // view2131296501 keeps the center button so that unbind can detach its listener.
    view2131296501 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCenterClick();
      }
    });
    // The cancel view fills no fragment field; it is only kept in view2131296506 so that unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.maps_navigation_cancel, "method 'onNavigationCancelClick'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavigationCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationBottomFragment target = this.target;
    // target is cleared first, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the fragment's null checks skip updates after unbinding.
    target.navigationBottomLayout = null;
    target.navigationBottomDistance = null;
    target.navigationBottomTime = null;
    target.centerButton = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
