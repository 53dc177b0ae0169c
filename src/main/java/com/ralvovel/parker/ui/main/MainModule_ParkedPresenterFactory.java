/*
 * Supplies a ParkedPresenter from a MainModule and four providers: park, alarm, router and
 * analytics. Each get call takes one instance from each provider in that order and passes them to
 * the static proxyParkedPresenter. That method calls the module's parkedPresenter method and
 * rejects a null result.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.parked.ParkedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ParkedPresenterFactory implements Factory<ParkedPresenter> {
  private final MainModule module;

  private final Provider<ParkApi> parkApiProvider;

  private final Provider<AlarmApi> alarmApiProvider;

  private final Provider<RouterApiInterface> routerApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  public MainModule_ParkedPresenterFactory(MainModule module,
      Provider<ParkApi> parkApiProvider,
      Provider<AlarmApi> alarmApiProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    this.module = module;
    this.parkApiProvider = parkApiProvider;
    this.alarmApiProvider = alarmApiProvider;
    this.routerApiProvider = routerApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
  }

  @Override
  public ParkedPresenter get() {
    // Providers are asked left to right on every call. If the alarm provider throws, the router
    // and analytics providers are never asked.
    return proxyParkedPresenter(module, parkApiProvider.get(), alarmApiProvider.get(), routerApiProvider.get(), parkerAnalyticsProvider.get());
  }

  /**
   * Forwards to the constructor unchanged, so the parameter order here must match it.
   */
  public static MainModule_ParkedPresenterFactory create(MainModule module,
      Provider<ParkApi> parkApiProvider,
      Provider<AlarmApi> alarmApiProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    return new MainModule_ParkedPresenterFactory(module, parkApiProvider, alarmApiProvider, routerApiProvider, parkerAnalyticsProvider);
  }

  public static ParkedPresenter proxyParkedPresenter(MainModule instance, ParkApi parkApi,
      AlarmApi alarmApi, RouterApiInterface routerApiInterface, ParkerAnalytics parkerAnalytics) {
    // A null from parkedPresenter raises a NullPointerException with this message rather than
    // being returned to the graph.
    return Preconditions.checkNotNull(instance.parkedPresenter(parkApi, alarmApi, routerApiInterface, parkerAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
