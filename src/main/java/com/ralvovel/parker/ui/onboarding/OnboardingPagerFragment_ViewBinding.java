/*
 * ButterKnife binding for OnboardingPagerFragment. The constructor looks up the pager, the
 * previous, next and permission text views and the permission image, and assigns them to the
 * fragment's fields. It also attaches debounced click listeners that call onPrevClick, onNextClick
 * and onEnableClick. The three clickable views are kept in fields of this binding as well, so
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package com.ralvovel.parker.ui.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

public class OnboardingPagerFragment_ViewBinding implements Unbinder {
  private OnboardingPagerFragment target;

  private View view2131296519;

  private View view2131296518;

  private View view2131296520;

  @UiThread
  public OnboardingPagerFragment_ViewBinding(final OnboardingPagerFragment target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.maps_onboarding_pager, "field 'pager'", CustomViewPager.class);
    // The view is fetched once, then both cast into the field and given the listener. The
    // description names both the field and the method, so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.maps_onboarding_pager_prev, "field 'txtPrev' and method 'onPrevClick'");
    target.txtPrev = Utils.castView(view, R.id.maps_onboarding_pager_prev, "field 'txtPrev'", TextView.class);
    view2131296519 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches the presenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_onboarding_pager_next, "field 'txtNext' and method 'onNextClick'");
    target.txtNext = Utils.castView(view, R.id.maps_onboarding_pager_next, "field 'txtNext'", TextView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.maps_onboarding_pager_text, "field 'txtPerm' and method 'onEnableClick'");
    target.txtPerm = Utils.castView(view, R.id.maps_onboarding_pager_text, "field 'txtPerm'", TextView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableClick();
      }
    });
    // The image view has no click handler, so it is assigned directly and not kept for unbinding.
    target.imgPerm = Utils.findRequiredViewAsType(source, R.id.maps_onboarding_pager_image, "field 'imgPerm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingPagerFragment target = this.target;
    // Calling unbind a second time throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.txtPrev = null;
    target.txtNext = null;
    target.txtPerm = null;
    target.imgPerm = null;

    // Removing the listeners matters because the anonymous listener classes capture the fragment.
    // Without this, the views would keep referencing it after unbinding.
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
