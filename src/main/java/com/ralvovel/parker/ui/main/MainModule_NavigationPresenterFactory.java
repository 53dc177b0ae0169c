/*
 * Supplies a NavigationPresenter from a MainModule and six providers. On each get call it takes
 * one instance from each provider and passes them to the static proxyNavigationPresenter. That
 * method calls the module's navigationPresenter and rejects a null result. In this class the
 * router provider comes first and preferences second, the reverse of the map factory. Positional
 * calls to the constructor, create or the proxy must follow this class's own order.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.navigation.NavigationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_NavigationPresenterFactory implements Factory<NavigationPresenter> {
  /**
   * The module instance that builds the presenter. The factory only forwards to it and holds no
   * other state.
   */
  private final MainModule module;

  private final Provider<RouterApiInterface> routerApiProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  private final Provider<LocationApi> locationApiProvider;

  private final Provider<GuidanceApi> guidanceApiProvider;

  private final Provider<DataApi> dataApiProvider;

  public MainModule_NavigationPresenterFactory(MainModule module,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<GuidanceApi> guidanceApiProvider,
      Provider<DataApi> dataApiProvider) {
    this.module = module;
    this.routerApiProvider = routerApiProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
    this.locationApiProvider = locationApiProvider;
    this.guidanceApiProvider = guidanceApiProvider;
    this.dataApiProvider = dataApiProvider;
  }

  @Override
  public NavigationPresenter get() {
    // Arguments are evaluated in the order written, so the router provider is asked first and the
    // data provider last. A failure in any provider stops the build before the module is called.
    return proxyNavigationPresenter(
        module, 
        routerApiProvider.get(), 
        preferencesApiProvider.get(), 
        parkerAnalyticsProvider.get(), 
        locationApiProvider.get(), 
        guidanceApiProvider.get(), 
        dataApiProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and only forwards to it.
   */
  public static MainModule_NavigationPresenterFactory create(MainModule module,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<GuidanceApi> guidanceApiProvider,
      Provider<DataApi> dataApiProvider) {
    return new MainModule_NavigationPresenterFactory(module, routerApiProvider, preferencesApiProvider, parkerAnalyticsProvider, locationApiProvider, guidanceApiProvider, dataApiProvider);
  }

  public static NavigationPresenter proxyNavigationPresenter(MainModule instance,
      RouterApiInterface routerApiInterface, PreferencesApi preferencesApi,
      ParkerAnalytics analytics, LocationApi locationApi, GuidanceApi guidanceApi,
      DataApi dataApi) {
    // Throws a NullPointerException with this message if navigationPresenter returns null, so
    // callers of get can rely on a non-null presenter.
    return Preconditions.checkNotNull(instance.navigationPresenter(routerApiInterface, preferencesApi, analytics, locationApi, guidanceApi, dataApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
