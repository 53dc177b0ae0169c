/*
 * Supplies a DataApi by taking a PreferencesDataApi from its provider and passing it to
 * AppModule.dataApi. The static proxy lets callers invoke the module method directly with the same
 * null check.
 */
package com.ralvovel.parker;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.preferences.PreferencesDataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_DataApiFactory implements Factory<DataApi> {
  private final AppModule module;

  private final Provider<PreferencesDataApi> preferencesDataApiProvider;

  public AppModule_DataApiFactory(
      AppModule module, Provider<PreferencesDataApi> preferencesDataApiProvider) {
    this.module = module;
    this.preferencesDataApiProvider = preferencesDataApiProvider;
  }

  @Override
  public DataApi get() {
    // Nothing is cached in this class, so each call asks the provider again and runs dataApi
    // again.
    return proxyDataApi(module, preferencesDataApiProvider.get());
  }

  public static AppModule_DataApiFactory create(
      AppModule module, Provider<PreferencesDataApi> preferencesDataApiProvider) {
    return new AppModule_DataApiFactory(module, preferencesDataApiProvider);
  }

  public static DataApi proxyDataApi(AppModule instance, PreferencesDataApi preferencesDataApi) {
    // A null from dataApi becomes a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.dataApi(preferencesDataApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
