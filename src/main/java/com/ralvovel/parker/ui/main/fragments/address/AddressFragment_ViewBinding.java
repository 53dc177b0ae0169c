/*
 * ButterKnife binding for AddressFragment. The constructor looks up the four annotated views in
 * the inflated layout, stores them in the fragment's fields and wires the back button to
 * onAddressBackClick. unbind reverses all of this, and a second unbind throws.
 */
package com.ralvovel.parker.ui.main.fragments.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  private View addressBackView;

  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.maps_address_layout, "field 'addressLayout'", ExpandableLayout.class);
    target.addressCard = Utils.findRequiredViewAsType(source, R.id.maps_address_card, "field 'addressCard'", ViewGroup.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.maps_address_text, "field 'addressTitle'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.maps_address_text2, "field 'addressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maps_address_back, "method 'onAddressBackClick'");
    addressBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddressBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.addressLayout = null;
    target.addressCard = null;
    target.addressTitle = null;
    target.addressDetail = null;

    // Removing the listener drops the reference that the click listener holds to the fragment.
    addressBackView.setOnClickListener(null);
    addressBackView = null;
  }
}
