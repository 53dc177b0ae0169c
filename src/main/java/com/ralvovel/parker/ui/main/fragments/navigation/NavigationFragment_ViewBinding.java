/*
 * ButterKnife binding for NavigationFragment: the constructor looks up each annotated view in the
 * inflated layout, assigns it to the fragment's fields, and wires the mute button's click to
 * onMuteFabCancelClick. unbind clears those fields and the listener, and may run only once per
 * binding.
 */
package com.ralvovel.parker.ui.main.fragments.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  /**
   * Keeps the mute button so unbind can remove its click listener after the fragment's field is
   * cleared.
   */
  private View view2131296511;

  @UiThread
  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has the wrong type.
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.maps_navigation_layout, "field 'navigationLayout'", ExpandableLayout.class);
    target.navigationName = Utils.findRequiredViewAsType(source, R.id.maps_navigation_text, "field 'navigationName'", TextView.class);
    target.navigationDetail = Utils.findRequiredViewAsType(source, R.id.maps_navigation_text2, "field 'navigationDetail'", TextView.class);
    target.navigationDist = Utils.findRequiredViewAsType(source, R.id.maps_navigation_dist, "field 'navigationDist'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.maps_navigation_image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.maps_navigation_mute_fab, "field 'muteFab' and method 'onMuteFabCancelClick'");
    target.muteFab = Utils.castView(view, R.id.maps_navigation_mute_fab, "field 'muteFab'", FloatingActionButton.class);
    view2131296511 = view;
    // The debouncing listener drops a click that arrives while another one is still being handled,
    // so fast taps do not toggle mute twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMuteFabCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationLayout = null;
    target.navigationName = null;
    target.navigationDetail = null;
    target.navigationDist = null;
    target.image = null;
    target.muteFab = null;

    // Removing the listener stops the button from calling into a fragment whose views are gone.
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}
