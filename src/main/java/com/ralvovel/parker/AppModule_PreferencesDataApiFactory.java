/*
 * Supplies a PreferencesDataApi by passing the PreferencesApi from its provider to
 * AppModule.preferencesDataApi. Its output is the input that the DataApi factory's module method
 * takes.
 */
package com.ralvovel.parker;

import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.preferences.PreferencesDataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PreferencesDataApiFactory implements Factory<PreferencesDataApi> {
  private final AppModule module;

  private final Provider<PreferencesApi> preferencesApiProvider;

  public AppModule_PreferencesDataApiFactory(
      AppModule module, Provider<PreferencesApi> preferencesApiProvider) {
    this.module = module;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public PreferencesDataApi get() {
    // Nothing is cached, so each call resolves a PreferencesApi and runs preferencesDataApi again.
    return proxyPreferencesDataApi(module, preferencesApiProvider.get());
  }

  public static AppModule_PreferencesDataApiFactory create(
      AppModule module, Provider<PreferencesApi> preferencesApiProvider) {
    return new AppModule_PreferencesDataApiFactory(module, preferencesApiProvider);
  }

  public static PreferencesDataApi proxyPreferencesDataApi(AppModule instance, PreferencesApi preferencesApi) {
    // checkNotNull throws a NullPointerException with this message when preferencesDataApi returns
    // null, and otherwise returns the value unchanged.
    return Preconditions.checkNotNull(instance.preferencesDataApi(preferencesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
