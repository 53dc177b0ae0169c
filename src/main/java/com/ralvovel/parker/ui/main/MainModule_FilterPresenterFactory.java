/*
 * Adapts MainModule.filterPresenter to Dagger's Factory interface. It holds the module and
 * providers for the data and analytics services, reads both on each get(), and passes them to the
 * module through proxyFilterPresenter.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.ui.main.fragments.filter.FilterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_FilterPresenterFactory implements Factory<FilterPresenter> {
  private final MainModule module;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  public MainModule_FilterPresenterFactory(
      MainModule module,
      Provider<DataApi> dataApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    this.module = module;
    this.dataApiProvider = dataApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
  }

  @Override
  public FilterPresenter get() {
    // Both providers are read on every call, data first and then analytics. Repeated calls return
    // the same instance only if the providers do.
    return proxyFilterPresenter(
        module, dataApiProvider.get(), parkerAnalyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same three arguments.
   */
  public static MainModule_FilterPresenterFactory create(
      MainModule module,
      Provider<DataApi> dataApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    return new MainModule_FilterPresenterFactory(
        module, dataApiProvider, parkerAnalyticsProvider);
  }

  /** Proxies {@link MainModule#filterPresenter(DataApi, ParkerAnalytics)}. */
  public static FilterPresenter proxyFilterPresenter(
      MainModule instance, DataApi dataApi, ParkerAnalytics parkerAnalytics) {
    // Throws a NullPointerException with this message if filterPresenter returns null.
    return Preconditions.checkNotNull(
        instance.filterPresenter(dataApi, parkerAnalytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
