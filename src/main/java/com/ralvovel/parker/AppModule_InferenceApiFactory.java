/*
 * Supplies an InferenceApi by passing the Context from its provider to AppModule.inferenceApi. A
 * null result is rejected with a NullPointerException.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.ralvovel.parker.inferenceSdk.InferenceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_InferenceApiFactory implements Factory<InferenceApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_InferenceApiFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InferenceApi get() {
    // No instance is stored here, so each call resolves the Context and runs inferenceApi again.
    return proxyInferenceApi(module, contextProvider.get());
  }

  public static AppModule_InferenceApiFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_InferenceApiFactory(module, contextProvider);
  }

  public static InferenceApi proxyInferenceApi(AppModule instance, Context context) {
    // checkNotNull passes a non-null value through unchanged and throws with this message on null.
    return Preconditions.checkNotNull(instance.inferenceApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
