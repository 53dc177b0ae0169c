/*
 * Supplies a PreferencesApi by resolving a Context and a Gson instance and passing them to
 * AppModule.preferencesModule. Each get resolves both and routes them through the static proxy,
 * which refuses a null result.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PreferencesModuleFactory implements Factory<PreferencesApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_PreferencesModuleFactory(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesApi get() {
    // Context is resolved before Gson, following the left-to-right argument order. No instance is
    // kept, so each call runs preferencesModule again.
    return proxyPreferencesModule(module, contextProvider.get(), gsonProvider.get());
  }

  public static AppModule_PreferencesModuleFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_PreferencesModuleFactory(module, contextProvider, gsonProvider);
  }

  public static PreferencesApi proxyPreferencesModule(AppModule instance, Context context, Gson gson) {
    // A null from preferencesModule raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.preferencesModule(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
