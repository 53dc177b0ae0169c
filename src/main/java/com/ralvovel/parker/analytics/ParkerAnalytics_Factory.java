/*
 * Builds ParkerAnalytics for the injector by passing the Context from its provider to the @Inject
 * constructor. get() builds a new instance on every call. create and newParkerAnalytics are static
 * shortcuts to the two constructors.
 */
package com.ralvovel.parker.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkerAnalytics_Factory implements Factory<ParkerAnalytics> {
  private final Provider<Context> contextProvider;

  public ParkerAnalytics_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkerAnalytics get() {
    return new ParkerAnalytics(contextProvider.get());
  }

  public static ParkerAnalytics_Factory create(Provider<Context> contextProvider) {
    return new ParkerAnalytics_Factory(contextProvider);
  }

  /** Proxies {@link ParkerAnalytics#ParkerAnalytics(Context)}. */
  public static ParkerAnalytics newParkerAnalytics(Context context) {
    return new ParkerAnalytics(context);
  }
}
