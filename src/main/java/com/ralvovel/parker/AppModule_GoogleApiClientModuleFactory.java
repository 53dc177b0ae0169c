/*
 * Supplies a GoogleApiClientApi by passing the Context from its provider to
 * AppModule.googleApiClientModule. A null result is turned into a NullPointerException rather than
 * returned.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.ralvovel.parker.google.GoogleApiClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GoogleApiClientModuleFactory implements Factory<GoogleApiClientApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GoogleApiClientModuleFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleApiClientApi get() {
    // Each call resolves the Context afresh and calls googleApiClientModule again, because this
    // class keeps no built instance.
    return proxyGoogleApiClientModule(module, contextProvider.get());
  }

  public static AppModule_GoogleApiClientModuleFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_GoogleApiClientModuleFactory(module, contextProvider);
  }

  public static GoogleApiClientApi proxyGoogleApiClientModule(AppModule instance, Context context) {
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws with this
    // message.
    return Preconditions.checkNotNull(instance.googleApiClientModule(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
