/*
 * Supplies a ReverseGeocoderApi by passing the Context from its provider to
 * AppModule.reverseGeocoderApi. A null result is rejected.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ReverseGeocoderApiFactory implements Factory<ReverseGeocoderApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ReverseGeocoderApiFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReverseGeocoderApi get() {
    // No instance is cached here, so each call resolves the Context and runs reverseGeocoderApi
    // again.
    return proxyReverseGeocoderApi(module, contextProvider.get());
  }

  public static AppModule_ReverseGeocoderApiFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ReverseGeocoderApiFactory(module, contextProvider);
  }

  public static ReverseGeocoderApi proxyReverseGeocoderApi(AppModule instance, Context context) {
    // checkNotNull returns a non-null value unchanged and throws a NullPointerException with this
    // message otherwise.
    return Preconditions.checkNotNull(instance.reverseGeocoderApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
