/*
 * Fragment that shows the reverse-geocoded address of a point on a card that expands and
 * collapses. AddressPresenter drives it through the AddressFragmentInterface calls, and on each
 * resume the fragment hands control back to that presenter. The two text lines survive recreation:
 * they are saved in the instance-state bundle and restored in onCreateView.
 */
package com.ralvovel.parker.ui.main.fragments.address;

import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddressFragment extends BaseFragment implements AddressFragmentInterface {
   private static final String ADDRESS_TITLE = "ADDRESS_TITLE";
   private static final String ADDRESS_DETAIL = "ADDRESS_DETAIL";
   @BindView(R.id.maps_address_card)
   ViewGroup addressCard;
   @BindView(R.id.maps_address_layout)
   ExpandableLayout addressLayout;
   @BindView(R.id.maps_address_text)
   public TextView addressTitle;
   @BindView(R.id.maps_address_text2)
   public TextView addressDetail;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      final View root = inflater.inflate(R.layout.fragment_maps_address, container, false);
      // Fills the @BindView fields from the inflated layout; the text restore below needs them
      // bound first.
      ButterKnife.bind(this, root);

      if(savedInstanceState != null){
         addressTitle.setText(savedInstanceState.getString(ADDRESS_TITLE, ""));
         addressDetail.setText(savedInstanceState.getString(ADDRESS_DETAIL, ""));
      }

      return root;
   }

   @Override
   public void onResume() {
      super.onResume();
      // The presenter subscribes to navigator actions again and picks show or hide for the current
      // screen.
      getMainActivity().addressPresenter.onFragmentResume(true);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      outState.putString(ADDRESS_TITLE, addressTitle.getText().toString());
      outState.putString(ADDRESS_DETAIL, addressDetail.getText().toString());
      super.onSaveInstanceState(outState);
   }

   @Override
   public void showAddress(boolean animate) {
      // Views are null before onCreateView binds them, so a call that arrives early is ignored;
      // the animate flag is not used here.
      if (addressLayout != null) {
         addressLayout.expand();
      }
   }

   @Override
   public void hideAddress() {
      addressLayout.collapse();
   }

   @Override
   public void setAddress(Address aAddress) {
      if (addressTitle != null) {
         // Gives "featureName, thoroughfare". For example, "12" and "Main St" give "12, Main St".
         // A missing part is left out with its comma.
         String featureName = aAddress.getFeatureName() != null ? aAddress.getFeatureName() : "";
         String thoroughfare = aAddress.getThoroughfare() != null ? aAddress.getThoroughfare() : "";
         addressTitle.setText(featureName.isEmpty() || thoroughfare.isEmpty() ? featureName + thoroughfare : featureName + ", " + thoroughfare);
      }
      // The detail line holds only the locality; a null locality leaves the TextView empty.
      if (addressDetail != null) {
         addressDetail.setText(aAddress.getLocality());
      }
   }

   @OnClick(R.id.maps_address_back)
   public void onAddressBackClick() {
      // Back sends the navigator to MapViewModel.INITIAL through the presenter.
      getMainActivity().addressPresenter.onAddressBackClick();
   }
}
