/*
 * Supplies ParkerAnalytics by passing the Context from its provider to AppModule.parkerAnalytics.
 * A null result is rejected.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.ralvovel.parker.analytics.ParkerAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ParkerAnalyticsFactory implements Factory<ParkerAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ParkerAnalyticsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkerAnalytics get() {
    // Each call resolves the Context again and runs parkerAnalytics again, since this class caches
    // nothing.
    return proxyParkerAnalytics(module, contextProvider.get());
  }

  public static AppModule_ParkerAnalyticsFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ParkerAnalyticsFactory(module, contextProvider);
  }

  public static ParkerAnalytics proxyParkerAnalytics(AppModule instance, Context context) {
    // A null from parkerAnalytics becomes a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.parkerAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
