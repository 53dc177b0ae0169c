/*
 * Adapts MainModule.garageDetailPresenter to Dagger's Factory interface. The constructor or create
 * stores the module and six providers: data, analytics, permission, router, location and
 * park-edge. On each get() it pulls one value from every provider in that order and passes all six
 * to the module method through proxyGarageDetailPresenter. Because the park-edge provider is read
 * on every call, the graph must be able to supply a ParkEdgeApi whenever this presenter is
 * requested.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.garage_detail.GarageDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_GarageDetailPresenterFactory
    implements Factory<GarageDetailPresenter> {
  private final MainModule module;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  private final Provider<PermissionApi> permissionApiProvider;

  private final Provider<RouterApiInterface> routerApiProvider;

  private final Provider<LocationApi> locationApiProvider;

  /**
   * Last of the six providers; it matches the final parameter of garageDetailPresenter.
   */
  private final Provider<ParkEdgeApi> parkEdgeApiProvider;

  public MainModule_GarageDetailPresenterFactory(
      MainModule module,
      Provider<DataApi> dataApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<PermissionApi> permissionApiProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<ParkEdgeApi> parkEdgeApiProvider) {
    this.module = module;
    this.dataApiProvider = dataApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
    this.permissionApiProvider = permissionApiProvider;
    this.routerApiProvider = routerApiProvider;
    this.locationApiProvider = locationApiProvider;
    this.parkEdgeApiProvider = parkEdgeApiProvider;
  }

  @Override
  public GarageDetailPresenter get() {
    // Arguments are evaluated left to right, so the data service is requested first and
    // ParkEdgeApi last. A failure in any provider stops the call before the module method runs.
    return proxyGarageDetailPresenter(
        module,
        dataApiProvider.get(),
        parkerAnalyticsProvider.get(),
        permissionApiProvider.get(),
        routerApiProvider.get(),
        locationApiProvider.get(),
            parkEdgeApiProvider.get());
  }

  /**
   * Same six providers, in the same order, as the constructor. The last two parameters share one
   * line, but the order still matches the proxy and the module method.
   */
  public static MainModule_GarageDetailPresenterFactory create(
      MainModule module,
      Provider<DataApi> dataApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<PermissionApi> permissionApiProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<LocationApi> locationApiProvider, Provider<ParkEdgeApi> parkEdgeApiProvider) {
    return new MainModule_GarageDetailPresenterFactory(
        module,
        dataApiProvider,
        parkerAnalyticsProvider,
        permissionApiProvider,
        routerApiProvider,
            locationApiProvider,
            parkEdgeApiProvider);
  }

  /** Proxies {@link MainModule#garageDetailPresenter(DataApi, ParkerAnalytics, PermissionApi, RouterApiInterface, LocationApi, ParkEdgeApi)}. */
  public static GarageDetailPresenter proxyGarageDetailPresenter(
      MainModule instance,
      DataApi dataApi,
      ParkerAnalytics parkerAnalytics,
      PermissionApi permissionApi,
      RouterApiInterface routerApi,
      LocationApi locationApi,
      ParkEdgeApi parkEdgeApi) {
    // If garageDetailPresenter returns null, this throws a NullPointerException with the message
    // below instead of returning it.
    return Preconditions.checkNotNull(
        instance.garageDetailPresenter(
            dataApi, parkerAnalytics, permissionApi, routerApi, locationApi, parkEdgeApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
