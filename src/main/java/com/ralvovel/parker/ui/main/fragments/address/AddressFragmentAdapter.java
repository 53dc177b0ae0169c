/*
 * Ignores each call; BasePresenter.fragment() returns it while no AddressFragment is found, so
 * presenter updates are dropped.
 */
package com.ralvovel.parker.ui.main.fragments.address;

import android.location.Address;

public class AddressFragmentAdapter implements AddressFragmentInterface {
   @Override
   public void showAddress(boolean animate) {

   }

   @Override
   public void hideAddress() {

   }

   @Override
   public void setAddress(Address address) {

   }
}
