/*
 * Sets DetailActivity.text1 from the detail_text1 view and nulls it in unbind; the one-argument
 * constructor searches the activity's window, the other any given root.
 */
package com.ralvovel.parker.ui.main.fragments.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

/**
 * Binds DetailActivity's text view from its layout and clears it on unbind.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or not a TextView; the quoted name goes into that message.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.detail_text1, "field 'text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // The nulled target marks the binding as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
  }
}
