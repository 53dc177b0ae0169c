/*
 * Supplies a MainPresenter through the module's providesMapsPresenter method, which takes nine
 * dependencies. Those include a PolicyCheck, which the same module can also build through its
 * policyCheck method. Each get call pulls one instance from each of the nine providers, location
 * first and park edge last. It then passes them to the static proxyProvidesMapsPresenter, which
 * calls the module and rejects a null result. The factory holds only final references, so
 * concurrent or repeated get calls each run the module method again.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.privacyPolicyCheck.PolicyCheck;
import com.ralvovel.parker.router.RouterApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type parameter is MainPresenter even though the module method's name mentions maps
 * presenter. Code that asks the graph for this factory's output must request MainPresenter.
 */
public final class MainModule_ProvidesMapsPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<LocationApi> locationApiProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  private final Provider<RouterApiInterface> routerApiProvider;

  private final Provider<PermissionApi> permissionApiProvider;

  private final Provider<GuidanceApi> guidanceApiProvider;

  private final Provider<PolicyCheck> policyCheckProvider;

  private final Provider<ParkEdgeApi> parkEdgeApiProvider;

  public MainModule_ProvidesMapsPresenterFactory(MainModule module,
      Provider<LocationApi> locationApiProvider, Provider<PreferencesApi> preferencesApiProvider,
      Provider<DataApi> dataApiProvider, Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<PermissionApi> permissionApiProvider, Provider<GuidanceApi> guidanceApiProvider,
      Provider<PolicyCheck> policyCheckProvider, Provider<ParkEdgeApi> parkEdgeApiProvider) {
    this.module = module;
    this.locationApiProvider = locationApiProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.dataApiProvider = dataApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
    this.routerApiProvider = routerApiProvider;
    this.permissionApiProvider = permissionApiProvider;
    this.guidanceApiProvider = guidanceApiProvider;
    this.policyCheckProvider = policyCheckProvider;
    this.parkEdgeApiProvider = parkEdgeApiProvider;
  }

  @Override
  public MainPresenter get() {
    // All nine providers are asked before the module is called, in the order written. A provider
    // that throws leaves the later ones unasked and no presenter is built.
    return proxyProvidesMapsPresenter(module, locationApiProvider.get(),
        preferencesApiProvider.get(), dataApiProvider.get(), parkerAnalyticsProvider.get(),
        routerApiProvider.get(), permissionApiProvider.get(), guidanceApiProvider.get(),
        policyCheckProvider.get(), parkEdgeApiProvider.get());
  }

  /**
   * Same positional parameter order as the constructor, to which it forwards without change.
   */
  public static MainModule_ProvidesMapsPresenterFactory create(MainModule module,
      Provider<LocationApi> locationApiProvider, Provider<PreferencesApi> preferencesApiProvider,
      Provider<DataApi> dataApiProvider, Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<RouterApiInterface> routerApiProvider,
      Provider<PermissionApi> permissionApiProvider, Provider<GuidanceApi> guidanceApiProvider,
      Provider<PolicyCheck> policyCheckProvider, Provider<ParkEdgeApi> parkEdgeApiProvider) {
    return new MainModule_ProvidesMapsPresenterFactory(module, locationApiProvider,
        preferencesApiProvider, dataApiProvider, parkerAnalyticsProvider, routerApiProvider,
        permissionApiProvider, guidanceApiProvider, policyCheckProvider, parkEdgeApiProvider);
  }

  /**
   * Static entry point for callers that already hold all nine dependencies. It skips the providers
   * but keeps the null check.
   */
  public static MainPresenter proxyProvidesMapsPresenter(MainModule instance,
      LocationApi locationApi, PreferencesApi preferencesApi, DataApi dataApi,
      ParkerAnalytics analytics, RouterApiInterface routerApi, PermissionApi permissionApi,
      GuidanceApi guidanceApi, PolicyCheck policyCheck, ParkEdgeApi parkEdgeApi) {
    // checkNotNull turns a null from providesMapsPresenter into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesMapsPresenter(locationApi, preferencesApi, 
dataApi, analytics, routerApi, permissionApi, guidanceApi, policyCheck, parkEdgeApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
