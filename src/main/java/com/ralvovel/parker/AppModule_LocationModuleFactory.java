/*
 * Supplies a LocationApi by resolving a GoogleApiClientApi and a DataApi and handing both to
 * AppModule.locationModule. Both providers and the module are set once in the constructor. Each
 * get resolves them and calls the static proxyLocationModule, which refuses a null result.
 */
package com.ralvovel.parker;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.GoogleApiClientApi;
import com.ralvovel.parker.location.LocationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LocationModuleFactory implements Factory<LocationApi> {
  private final AppModule module;

  private final Provider<GoogleApiClientApi> googleApiClientApiProvider;

  private final Provider<DataApi> dataApiProvider;

  public AppModule_LocationModuleFactory(
      AppModule module,
      Provider<GoogleApiClientApi> googleApiClientApiProvider,
      Provider<DataApi> dataApiProvider) {
    this.module = module;
    this.googleApiClientApiProvider = googleApiClientApiProvider;
    this.dataApiProvider = dataApiProvider;
  }

  @Override
  public LocationApi get() {
    // The Google client provider is asked before the data provider, following Java's left-to-right
    // argument order. Nothing is cached, so each call runs locationModule again.
    return proxyLocationModule(module, googleApiClientApiProvider.get(), dataApiProvider.get());
  }

  public static AppModule_LocationModuleFactory create(
      AppModule module,
      Provider<GoogleApiClientApi> googleApiClientApiProvider,
      Provider<DataApi> dataApiProvider) {
    return new AppModule_LocationModuleFactory(module, googleApiClientApiProvider, dataApiProvider);
  }

  public static LocationApi proxyLocationModule(AppModule instance, GoogleApiClientApi googleApiClientApi, DataApi dataApi) {
    // A null from locationModule becomes a NullPointerException with this message rather than a
    // null LocationApi.
    return Preconditions.checkNotNull(instance.locationModule(googleApiClientApi, dataApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
