/*
 * Supplies a GuidanceApi by resolving a GuidanceHttp, a PreferencesApi and a DataApi and handing
 * them to AppModule.guidanceServiceApi. The module and the three providers are fixed at
 * construction. Each get resolves them all and routes them through the static
 * proxyGuidanceServiceApi, which refuses a null result.
 */
package com.ralvovel.parker;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.GuidanceHttp;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GuidanceServiceApiFactory implements Factory<GuidanceApi> {
  private final AppModule module;

  private final Provider<GuidanceHttp> guidanceHttpProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<DataApi> dataApiProvider;

  public AppModule_GuidanceServiceApiFactory(
      AppModule module,
      Provider<GuidanceHttp> guidanceHttpProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<DataApi> dataApiProvider) {
    this.module = module;
    this.guidanceHttpProvider = guidanceHttpProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.dataApiProvider = dataApiProvider;
  }

  @Override
  public GuidanceApi get() {
    // Arguments are evaluated left to right, so the providers run in the order http, preferences,
    // data. A failure in an earlier provider stops the later ones from being asked.
    return proxyGuidanceServiceApi(module, guidanceHttpProvider.get(), preferencesApiProvider.get(), dataApiProvider.get());
  }

  public static AppModule_GuidanceServiceApiFactory create(
      AppModule module,
      Provider<GuidanceHttp> guidanceHttpProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<DataApi> dataApiProvider) {
    return new AppModule_GuidanceServiceApiFactory(module, guidanceHttpProvider, preferencesApiProvider, dataApiProvider);
  }

  public static GuidanceApi proxyGuidanceServiceApi(AppModule instance, GuidanceHttp guidanceHttp, PreferencesApi preferencesApi, DataApi dataApi) {
    // A null from guidanceServiceApi raises a NullPointerException with this message, so callers
    // can rely on a non-null GuidanceApi.
    return Preconditions.checkNotNull(instance.guidanceServiceApi(guidanceHttp, preferencesApi, dataApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
