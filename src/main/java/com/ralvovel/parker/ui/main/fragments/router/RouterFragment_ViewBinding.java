/*
 * Connects each view field of RouterFragment to the view with the matching id in the inflated
 * layout, and wires a click on the start-route layout to onStartNavigatonClick.
 * findRequiredViewAsType throws an exception naming the field if an id is missing or the view has
 * the wrong type. The constructor runs when the fragment binds. unbind clears every field and the
 * click listener so the fragment stops holding the views, and it can run only once.
 */
package com.ralvovel.parker.ui.main.fragments.router;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RouterFragment_ViewBinding implements Unbinder {
  private RouterFragment target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View routeButtonView;

  @UiThread
  public RouterFragment_ViewBinding(final RouterFragment target, View source) {
    this.target = target;

    View view;
    target.routeLayout = Utils.findRequiredViewAsType(source, R.id.maps_router_layout, "field 'routeLayout'", ExpandableLayout.class);
    target.routeName = Utils.findRequiredViewAsType(source, R.id.maps_router_name, "field 'routeName'", TextView.class);
    target.routeDetailLayout = Utils.findRequiredViewAsType(source, R.id.maps_router_detail_layout, "field 'routeDetailLayout'", ViewGroup.class);
    target.routeDetail = Utils.findRequiredViewAsType(source, R.id.maps_router_detail, "field 'routeDetail'", TextView.class);
    target.routeTimeLayout = Utils.findRequiredViewAsType(source, R.id.maps_router_time_layout, "field 'routeTimeLayout'", ViewGroup.class);
    target.routeTime = Utils.findRequiredViewAsType(source, R.id.maps_router_time, "field 'routeTime'", TextView.class);
    target.routeDistanceLayout = Utils.findRequiredViewAsType(source, R.id.maps_router_distance_layout, "field 'routeDistanceLayout'", ViewGroup.class);
    target.routeDistance = Utils.findRequiredViewAsType(source, R.id.maps_router_distance, "field 'routeDistance'", TextView.class);
    // This view is looked up once as a plain View because it serves both as the routeButtonLayout
    // field and as the click source; castView then checks that it is a ViewGroup.
    view = Utils.findRequiredView(source, R.id.maps_launch_route_layout, "field 'routeButtonLayout' and method 'onStartNavigatonClick'");
    target.routeButtonLayout = Utils.castView(view, R.id.maps_launch_route_layout, "field 'routeButtonLayout'", ViewGroup.class);
    routeButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap starts navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartNavigatonClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.maps_router_progress, "field 'progressBar'", ProgressBar.class);
    target.routeButtonText = Utils.findRequiredViewAsType(source, R.id.maps_launch_route_text, "field 'routeButtonText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouterFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeLayout = null;
    target.routeName = null;
    target.routeDetailLayout = null;
    target.routeDetail = null;
    target.routeTimeLayout = null;
    target.routeTime = null;
    target.routeDistanceLayout = null;
    target.routeDistance = null;
    target.routeButtonLayout = null;
    target.progressBar = null;
    target.routeButtonText = null;

    // Removing the listener drops the view's reference to the click handler, which calls into
    // target.
    routeButtonView.setOnClickListener(null);
    routeButtonView = null;
  }
}
