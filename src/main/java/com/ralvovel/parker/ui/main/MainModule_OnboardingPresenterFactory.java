/*
 * Supplies an OnboardingPresenter from a MainModule plus permission and preferences providers.
 * Each get call takes one instance from each provider, in that order, and hands them to the
 * module's onboardingPresenter method through the static proxy.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  private final MainModule module;

  private final Provider<PermissionApi> permissionApiProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  public MainModule_OnboardingPresenterFactory(MainModule module,
      Provider<PermissionApi> permissionApiProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.module = module;
    this.permissionApiProvider = permissionApiProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // A new call to the module happens on every get; the factory itself keeps nothing between
    // calls.
    return proxyOnboardingPresenter(module, permissionApiProvider.get(), preferencesApiProvider.get());
  }

  public static MainModule_OnboardingPresenterFactory create(MainModule module,
      Provider<PermissionApi> permissionApiProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    return new MainModule_OnboardingPresenterFactory(module, permissionApiProvider, preferencesApiProvider);
  }

  public static OnboardingPresenter proxyOnboardingPresenter(MainModule instance,
      PermissionApi permissionApi, PreferencesApi preferencesApi) {
    // checkNotNull makes a null from onboardingPresenter fail with a NullPointerException and this
    // message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.onboardingPresenter(permissionApi, preferencesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
