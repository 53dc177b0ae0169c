/*
 * Supplies a ParkEdgeApi by resolving a DataApi and a ParkEdgeHttp and passing both to
 * AppModule.parkEdgeApi. Each get resolves them and calls the static proxyParkEdgeApi, which
 * rejects a null result.
 */
package com.ralvovel.parker;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeHttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ParkEdgeApiFactory implements Factory<ParkEdgeApi> {
  private final AppModule module;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<ParkEdgeHttp> parkEdgeHttpProvider;

  public AppModule_ParkEdgeApiFactory(
      AppModule module,
      Provider<DataApi> dataApiProvider,
      Provider<ParkEdgeHttp> parkEdgeHttpProvider) {
    this.module = module;
    this.dataApiProvider = dataApiProvider;
    this.parkEdgeHttpProvider = parkEdgeHttpProvider;
  }

  @Override
  public ParkEdgeApi get() {
    // The data provider is asked before the HTTP provider because Java evaluates arguments left to
    // right. No instance is stored, so each call runs parkEdgeApi again.
    return proxyParkEdgeApi(module, dataApiProvider.get(), parkEdgeHttpProvider.get());
  }

  public static AppModule_ParkEdgeApiFactory create(
      AppModule module,
      Provider<DataApi> dataApiProvider,
      Provider<ParkEdgeHttp> parkEdgeHttpProvider) {
    return new AppModule_ParkEdgeApiFactory(module, dataApiProvider, parkEdgeHttpProvider);
  }

  public static ParkEdgeApi proxyParkEdgeApi(AppModule instance, DataApi dataApi, ParkEdgeHttp parkEdgeHttp) {
    // checkNotNull returns a non-null ParkEdgeApi unchanged and throws a NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(instance.parkEdgeApi(dataApi, parkEdgeHttp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
