/*
 * Presenter for the address card. It creates the fragment the first time the navigator reaches the
 * parking-setting screen or a parked screen. After that, on each fragment resume it listens to
 * navigator actions, picks the point to reverse-geocode and decides whether to show or hide the
 * card. Geocoding results arrive in onSuccess and go to the view, or to the no-op adapter when no
 * fragment is attached.
 */
package com.ralvovel.parker.ui.main.fragments.address;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.R;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApi;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderListener;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BasePresenter;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.main.fragments.parked.ParkedPresenter;

public class AddressPresenter extends BasePresenter<AddressFragment, AddressFragmentInterface> implements ReverseGeocoderListener {

   private ReverseGeocoderApi reverseGeocoderApi;
   private final ParkApi parkApi;

   public AddressPresenter(MainActivity aMainActivity, ReverseGeocoderApi aReverseGeocoderApi, DataApi aDataApi, ParkApi aParkApi) {
      super(aMainActivity, R.id.maps_address_container, AddressFragment.class, AddressFragmentAdapter.class);
      mainActivity = aMainActivity;
      reverseGeocoderApi = aReverseGeocoderApi;
      parkApi = aParkApi;

      // take(1) creates the fragment only once, and bindToLifecycle ends the subscription with the
      // activity.
      aMainActivity.navigator.navigatorActionObservable().compose(aMainActivity.bindToLifecycle())
              .filter(it -> it.getAfter() == MapViewModel.SETTING_PARKING || ParkedPresenter.isAnyParkedScreen(it.getAfter())).take(1).subscribe(it -> show());
   }

   @Override
   public void onFragmentResume(boolean animate){
      super.onFragmentResume(animate);
      mainActivity.navigator.navigatorActionObservable().compose(mainActivity.bindToLifecycle()).subscribe(
              action -> {
         // When setting a parking spot it geocodes the current map centre; parked screens geocode
         // the saved parked location.
         if (action.getAfter() == MapViewModel.SETTING_PARKING) {
            refreshAddress(mainActivity.mapPresenter.getMapCenter());
            fragment().showAddress(animate);
         } else if (ParkedPresenter.isAnyParkedScreen(action.getAfter())) {
            refreshAddress(parkApi.getParkModel().getLocationParked());
            fragment().showAddress(animate);
         } else {
            fragment().hideAddress();
         }
      });
   }

   public void refreshAddress(LatLng latLng) {
      // The API reports the result back to this presenter's onSuccess.
      reverseGeocoderApi.reverseGeo(latLng, this);
   }

   @Override
   public void onSuccess(Address aAddress) {
      fragment().setAddress(aAddress);
   }

   void onAddressBackClick() {
      mainActivity.navigator.executeAction(MapViewModel.INITIAL);
   }
}
