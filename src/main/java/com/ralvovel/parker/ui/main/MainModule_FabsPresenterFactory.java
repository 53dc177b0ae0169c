/*
 * Adapts MainModule.fabsPresenter to Dagger's Factory interface. The constructor or create stores
 * the module plus providers for park, preferences, permission, inference and guidance. Each get()
 * requests one value from every provider and forwards them through proxyFabsPresenter, which calls
 * the module and rejects a null result.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.ui.main.fragments.fabs.FabsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_FabsPresenterFactory implements Factory<FabsPresenter> {
  private final MainModule module;

  /**
   * Provider fields follow fabsPresenter's parameter order, which is also the order in which get()
   * reads them.
   */
  private final Provider<ParkApi> parkApiProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<PermissionApi> permissionApiProvider;

  private final Provider<InferenceApi> inferenceApiProvider;

  private final Provider<GuidanceApi> guidanceApiProvider;

  public MainModule_FabsPresenterFactory(
      MainModule module,
      Provider<ParkApi> parkApiProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<PermissionApi> permissionApiProvider,
      Provider<InferenceApi> inferenceApiProvider,
      Provider<GuidanceApi> guidanceApiProvider) {
    this.module = module;
    this.parkApiProvider = parkApiProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.permissionApiProvider = permissionApiProvider;
    this.inferenceApiProvider = inferenceApiProvider;
    this.guidanceApiProvider = guidanceApiProvider;
  }

  @Override
  public FabsPresenter get() {
    // Five provider calls run left to right on every invocation: park, preferences, permission,
    // inference, guidance. Caching, if any, lives in the providers.
    return proxyFabsPresenter(
        module,
        parkApiProvider.get(),
        preferencesApiProvider.get(),
        permissionApiProvider.get(),
        inferenceApiProvider.get(),
        guidanceApiProvider.get());
  }

  /**
   * Static alternative to the constructor with an identical parameter list. Keep both in step with
   * the module method's signature.
   */
  public static MainModule_FabsPresenterFactory create(
      MainModule module,
      Provider<ParkApi> parkApiProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<PermissionApi> permissionApiProvider,
      Provider<InferenceApi> inferenceApiProvider,
      Provider<GuidanceApi> guidanceApiProvider) {
    return new MainModule_FabsPresenterFactory(
        module,
        parkApiProvider,
        preferencesApiProvider,
        permissionApiProvider,
        inferenceApiProvider,
        guidanceApiProvider);
  }

  /** Proxies {@link MainModule#fabsPresenter(ParkApi, PreferencesApi, PermissionApi, InferenceApi, GuidanceApi)}. */
  public static FabsPresenter proxyFabsPresenter(
      MainModule instance,
      ParkApi parkApi,
      PreferencesApi preferencesApi,
      PermissionApi permissionApi,
      InferenceApi inferenceApi,
      GuidanceApi guidanceApi) {
    // A null return from fabsPresenter is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.fabsPresenter(
            parkApi, preferencesApi, permissionApi, inferenceApi, guidanceApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
