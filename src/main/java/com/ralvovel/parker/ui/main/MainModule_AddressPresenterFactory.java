/*
 * Adapts MainModule.addressPresenter to Dagger's Factory interface. The constructor or create
 * stores the module together with one Provider per dependency. Each get() then pulls a value from
 * every provider and hands them to the module method through proxyAddressPresenter.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApi;
import com.ralvovel.parker.ui.main.fragments.address.AddressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_AddressPresenterFactory implements Factory<AddressPresenter> {
  /**
   * Module whose addressPresenter method does the actual construction, using the activity it
   * holds.
   */
  private final MainModule module;

  private final Provider<ReverseGeocoderApi> reverseGeocoderApiProvider;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<ParkApi> parkApiProvider;

  public MainModule_AddressPresenterFactory(
      MainModule module,
      Provider<ReverseGeocoderApi> reverseGeocoderApiProvider,
      Provider<DataApi> dataApiProvider,
      Provider<ParkApi> parkApiProvider) {
    this.module = module;
    this.reverseGeocoderApiProvider = reverseGeocoderApiProvider;
    this.dataApiProvider = dataApiProvider;
    this.parkApiProvider = parkApiProvider;
  }

  @Override
  public AddressPresenter get() {
    // Values are fetched on every call, in argument order: reverse geocoder, then data, then park.
    // Any reuse of instances comes from the providers or the scope, not from this class.
    return proxyAddressPresenter(
        module,
        reverseGeocoderApiProvider.get(),
        dataApiProvider.get(),
        parkApiProvider.get());
  }

  public static MainModule_AddressPresenterFactory create(
      MainModule module,
      Provider<ReverseGeocoderApi> reverseGeocoderApiProvider,
      Provider<DataApi> dataApiProvider,
      Provider<ParkApi> parkApiProvider) {
    return new MainModule_AddressPresenterFactory(
        module, reverseGeocoderApiProvider, dataApiProvider, parkApiProvider);
  }

  /** Proxies {@link MainModule#addressPresenter(ReverseGeocoderApi, DataApi, ParkApi)}. */
  public static AddressPresenter proxyAddressPresenter(
      MainModule instance,
      ReverseGeocoderApi reverseGeocoderApi,
      DataApi dataApi,
      ParkApi parkApi) {
    // If the module method returns null, this throws a NullPointerException with the message
    // below, so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        instance.addressPresenter(reverseGeocoderApi, dataApi, parkApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
