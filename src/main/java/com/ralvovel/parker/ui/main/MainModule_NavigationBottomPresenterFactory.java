/*
 * Supplies a NavigationBottomPresenter by holding a MainModule and three providers. On each get
 * call it takes one preferences, router and analytics instance from those providers and passes
 * them to the module's navigationBottomPresenter method through the static proxy.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.navigationBottom.NavigationBottomPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_NavigationBottomPresenterFactory implements Factory<NavigationBottomPresenter> {
  private final MainModule module;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<RouterApiInterface> routerApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  public MainModule_NavigationBottomPresenterFactory(MainModule module,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    this.module = module;
    this.preferencesApiProvider = preferencesApiProvider;
    this.routerApiProvider = routerApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
  }

  @Override
  public NavigationBottomPresenter get() {
    // Providers are asked left to right on every call, and nothing is cached, so two get calls run
    // the module method twice.
    return proxyNavigationBottomPresenter(module, preferencesApiProvider.get(), routerApiProvider.get(), parkerAnalyticsProvider.get());
  }

  public static MainModule_NavigationBottomPresenterFactory create(MainModule module,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    return new MainModule_NavigationBottomPresenterFactory(module, preferencesApiProvider, routerApiProvider, parkerAnalyticsProvider);
  }

  public static NavigationBottomPresenter proxyNavigationBottomPresenter(MainModule instance,
      PreferencesApi preferencesApi, RouterApiInterface routerApi, ParkerAnalytics parkerAnalytics) {
    // A null from navigationBottomPresenter becomes a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.navigationBottomPresenter(preferencesApi, routerApi, parkerAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
