/*
 * Supplies a RouterPresenter from a MainModule and five providers: data, router, preferences,
 * analytics and reverse geocoder. Each get call takes one instance from every provider in that
 * order and passes them to the static proxyRoutePresenter. That method calls the module's
 * routePresenter method and rejects a null result. The class names say route while the produced
 * type says router; both refer to the same module method.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.router.RouterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_RoutePresenterFactory implements Factory<RouterPresenter> {
  private final MainModule module;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<RouterApiInterface> routerApiProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  private final Provider<ReverseGeocoderApi> reverseGeocoderApiProvider;

  public MainModule_RoutePresenterFactory(MainModule module, Provider<DataApi> dataApiProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<ReverseGeocoderApi> reverseGeocoderApiProvider) {
    this.module = module;
    this.dataApiProvider = dataApiProvider;
    this.routerApiProvider = routerApiProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
    this.reverseGeocoderApiProvider = reverseGeocoderApiProvider;
  }

  @Override
  public RouterPresenter get() {
    // Arguments are evaluated left to right, so the data provider is asked first and the reverse
    // geocoder last. Each get call builds through the module again.
    return proxyRoutePresenter(
        module, 
        dataApiProvider.get(), 
        routerApiProvider.get(), 
        preferencesApiProvider.get(), 
        parkerAnalyticsProvider.get(), 
        reverseGeocoderApiProvider.get());
  }

  public static MainModule_RoutePresenterFactory create(MainModule module,
      Provider<DataApi> dataApiProvider, Provider<RouterApiInterface> routerApiProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<ReverseGeocoderApi> reverseGeocoderApiProvider) {
    return new MainModule_RoutePresenterFactory(module, dataApiProvider, routerApiProvider, preferencesApiProvider, parkerAnalyticsProvider, reverseGeocoderApiProvider);
  }

  /**
   * Usable without providers when the caller already has the five dependencies. The null check
   * below still applies.
   */
  public static RouterPresenter proxyRoutePresenter(MainModule instance, DataApi dataApi,
      RouterApiInterface routerApi, PreferencesApi preferencesApi, ParkerAnalytics parkerAnalytics,
      ReverseGeocoderApi reverseGeocoderApi) {
    // A null from routePresenter makes checkNotNull throw a NullPointerException with this
    // message, so get never returns null.
    return Preconditions.checkNotNull(instance.routePresenter(dataApi, routerApi, preferencesApi, parkerAnalytics, reverseGeocoderApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
