/*
 * Supplies a PolicyCheck by passing a PreferencesDataApi and an Android Context, each taken from
 * its provider on every get call, to the module's policyCheck method.
 */
package com.ralvovel.parker.ui.main;

import android.content.Context;

import com.ralvovel.parker.preferences.PreferencesDataApi;
import com.ralvovel.parker.privacyPolicyCheck.PolicyCheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_PolicyCheckFactory implements Factory<PolicyCheck> {
  private final MainModule module;

  private final Provider<PreferencesDataApi> preferencesDataApiProvider;

  private final Provider<Context> contextProvider;

  public MainModule_PolicyCheckFactory(MainModule module,
      Provider<PreferencesDataApi> preferencesDataApiProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.preferencesDataApiProvider = preferencesDataApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PolicyCheck get() {
    // The preferences data provider is asked before the context provider, and nothing is cached
    // between calls.
    return proxyPolicyCheck(module, preferencesDataApiProvider.get(), contextProvider.get());
  }

  public static MainModule_PolicyCheckFactory create(MainModule module,
      Provider<PreferencesDataApi> preferencesDataApiProvider, Provider<Context> contextProvider) {
    return new MainModule_PolicyCheckFactory(module, preferencesDataApiProvider, contextProvider);
  }

  /**
   * The parameter named appEngine is the PreferencesDataApi taken from the provider and is passed
   * to policyCheck as its first argument.
   */
  public static PolicyCheck proxyPolicyCheck(MainModule instance, PreferencesDataApi appEngine,
      Context context) {
    // Throws a NullPointerException with this message if policyCheck returns null.
    return Preconditions.checkNotNull(instance.policyCheck(appEngine, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
