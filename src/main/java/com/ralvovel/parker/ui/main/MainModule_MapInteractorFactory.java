/*
 * Supplies a MapPresenter to the Dagger object graph. The graph builds this factory through create
 * or the constructor with a MainModule and eight providers, one for each argument the module's
 * mapInteractor method takes. Each get call pulls one instance from every provider and passes them
 * to the static proxyMapInteractor. That method calls the module and rejects a null result, so
 * code that already has the dependencies can skip the providers. The factory keeps no state beyond
 * its final references, and each get call runs the module method again rather than reusing an
 * earlier result.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.map.MapPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_MapInteractorFactory implements Factory<MapPresenter> {
  /**
   * The module whose mapInteractor method builds the presenter. It is not checked for null here,
   * so a null module only fails when get runs.
   */
  private final MainModule module;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<LocationApi> locationApiProvider;

  private final Provider<RouterApiInterface> routerApiInterfaceProvider;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<ParkApi> parkApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  private final Provider<GuidanceApi> guidanceApiProvider;

  private final Provider<ParkEdgeApi> parkEdgeApiProvider;

  public MainModule_MapInteractorFactory(MainModule module,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<RouterApiInterface> routerApiInterfaceProvider,
      Provider<DataApi> dataApiProvider,
      Provider<ParkApi> parkApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<GuidanceApi> guidanceApiProvider,
      Provider<ParkEdgeApi> parkEdgeApiProvider) {
    this.module = module;
    this.preferencesApiProvider = preferencesApiProvider;
    this.locationApiProvider = locationApiProvider;
    this.routerApiInterfaceProvider = routerApiInterfaceProvider;
    this.dataApiProvider = dataApiProvider;
    this.parkApiProvider = parkApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
    this.guidanceApiProvider = guidanceApiProvider;
    this.parkEdgeApiProvider = parkEdgeApiProvider;
  }

  @Override
  public MapPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in declared order, from
    // preferences to park edge. If one throws, the later providers are never asked and no
    // presenter is built.
    return proxyMapInteractor(
        module, 
        preferencesApiProvider.get(), 
        locationApiProvider.get(), 
        routerApiInterfaceProvider.get(), 
        dataApiProvider.get(), 
        parkApiProvider.get(), 
        parkerAnalyticsProvider.get(), 
        guidanceApiProvider.get(), 
        parkEdgeApiProvider.get());
  }

  /**
   * Static twin of the constructor with the same positional parameter order. A caller that swaps
   * two providers of different types gets a compile error, but the order must still track the
   * module method's signature.
   */
  public static MainModule_MapInteractorFactory create(MainModule module,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<RouterApiInterface> routerApiInterfaceProvider,
      Provider<DataApi> dataApiProvider,
      Provider<ParkApi> parkApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<GuidanceApi> guidanceApiProvider,
      Provider<ParkEdgeApi> parkEdgeApiProvider) {
    return new MainModule_MapInteractorFactory(module, preferencesApiProvider, locationApiProvider, routerApiInterfaceProvider, dataApiProvider, parkApiProvider, parkerAnalyticsProvider, guidanceApiProvider, parkEdgeApiProvider);
  }

  public static MapPresenter proxyMapInteractor(MainModule instance, PreferencesApi preferencesApi,
      LocationApi locationApi, RouterApiInterface routerApi, DataApi dataApi, ParkApi parkApi,
      ParkerAnalytics analytics, GuidanceApi guidanceApi, ParkEdgeApi parkEdgeApi) {
    // checkNotNull throws a NullPointerException with this message when mapInteractor returns
    // null, so get never hands null to the graph.
    return Preconditions.checkNotNull(instance.mapInteractor(preferencesApi, locationApi, routerApi, dataApi, parkApi, analytics, guidanceApi, parkEdgeApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
