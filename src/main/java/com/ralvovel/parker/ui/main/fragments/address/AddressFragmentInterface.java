/*
 * View calls AddressPresenter makes, implemented by the real fragment and by the no-op adapter.
 */
package com.ralvovel.parker.ui.main.fragments.address;

import android.location.Address;

public interface AddressFragmentInterface {
   void showAddress(boolean animate);
   void hideAddress();
   void setAddress(Address address);
}
