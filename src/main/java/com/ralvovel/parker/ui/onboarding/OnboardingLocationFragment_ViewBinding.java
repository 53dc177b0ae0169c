/*
 * ButterKnife binding for OnboardingLocationFragment. The constructor looks up the title, message
 * and screenshot views in the inflated layout and assigns them to the fragment's fields. unbind
 * clears those fields so the fragment no longer holds the views.
 */
package com.ralvovel.parker.ui.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

public class OnboardingLocationFragment_ViewBinding implements Unbinder {
  private OnboardingLocationFragment target;

  @UiThread
  public OnboardingLocationFragment_ViewBinding(OnboardingLocationFragment target, View source) {
    this.target = target;

    // This throws if the id is missing from the layout or the view has a different type, and the
    // message names the field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.maps_onboarding_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.maps_onboarding_message, "field 'txtMessage'", TextView.class);
    target.imgScreenshot = Utils.findRequiredViewAsType(source, R.id.maps_onboarding_screenshot, "field 'imgScreenshot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingLocationFragment target = this.target;
    // A second unbind call is rejected because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.imgScreenshot = null;
  }
}
