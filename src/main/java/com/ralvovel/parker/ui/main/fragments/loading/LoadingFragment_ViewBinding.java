/*
 * Connects LoadingFragment's annotated fields to their views and later disconnects them.
 * ButterKnife.bind runs the constructor, which looks up each required view by id in the inflated
 * layout. ButterKnife's lookup throws if a view is missing or has the wrong type. unbind nulls the
 * fields again, which is why the fragment checks each field before use.
 */
package com.ralvovel.parker.ui.main.fragments.loading;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  @UiThread
  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.maps_loading_layout, "field 'loadingLayout'", ExpandableLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.maps_loading_progressbar, "field 'progressBar'", ProgressBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.maps_loading_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.progressBar = null;
    target.textView = null;
  }
}
