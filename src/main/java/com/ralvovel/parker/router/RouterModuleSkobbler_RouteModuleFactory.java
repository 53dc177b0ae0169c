/*
 * Dagger factory that supplies RouterApiInterface by pulling each dependency from its Provider and
 * passing them to RouterModuleSkobbler.routeModule. create builds the factory, get resolves the
 * dependencies, and proxyRouteModule makes the module call and checks the result.
 */
package com.ralvovel.parker.router;

import com.ralvovel.parker.App;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouterModuleSkobbler_RouteModuleFactory implements Factory<RouterApiInterface> {
  private final RouterModuleSkobbler module;

  private final Provider<App> appProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<LocationApi> locationApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  /**
   * Keeps the module and one Provider per constructor parameter of routeModule, in the same order
   * that get passes them on.
   */
  public RouterModuleSkobbler_RouteModuleFactory(
      RouterModuleSkobbler module,
      Provider<App> appProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.locationApiProvider = locationApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
  }

  /**
   * Each call asks every provider for a value and invokes the module again; this factory caches
   * nothing, so any single-instance behaviour comes from the scope around it.
   */
  @Override
  public RouterApiInterface get() {
    return proxyRouteModule(
        module,
        appProvider.get(),
        preferencesApiProvider.get(),
        notificationApiProvider.get(),
        locationApiProvider.get(),
        parkerAnalyticsProvider.get());
  }

  /**
   * Static entry point that simply wraps the arguments in a new factory.
   */
  public static RouterModuleSkobbler_RouteModuleFactory create(
      RouterModuleSkobbler module,
      Provider<App> appProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    return new RouterModuleSkobbler_RouteModuleFactory(
        module,
        appProvider,
        preferencesApiProvider,
        notificationApiProvider,
        locationApiProvider,
        parkerAnalyticsProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message if routeModule
   * returns null, so a null binding fails at lookup instead of later.
   */
  public static RouterApiInterface proxyRouteModule(
      RouterModuleSkobbler instance,
      App app,
      PreferencesApi preferencesApi,
      NotificationApi notificationApi,
      LocationApi locationApi,
      ParkerAnalytics parkerAnalytics) {
    return Preconditions.checkNotNull(
        instance.routeModule(app, preferencesApi, notificationApi, locationApi, parkerAnalytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
