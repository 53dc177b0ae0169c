/*
 * Adapts MainModule.loadingPresenter to Dagger's Factory interface. It keeps the module and a
 * GuidanceApi provider, reads that provider on each get(), and passes the value to the module
 * through proxyLoadingPresenter.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.ui.main.fragments.loading.LoadingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_LoadingPresenterFactory implements Factory<LoadingPresenter> {
  private final MainModule module;

  private final Provider<GuidanceApi> guidanceApiProvider;

  public MainModule_LoadingPresenterFactory(
      MainModule module, Provider<GuidanceApi> guidanceApiProvider) {
    this.module = module;
    this.guidanceApiProvider = guidanceApiProvider;
  }

  @Override
  public LoadingPresenter get() {
    return proxyLoadingPresenter(module, guidanceApiProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the module and the guidance provider.
   */
  public static MainModule_LoadingPresenterFactory create(
      MainModule module, Provider<GuidanceApi> guidanceApiProvider) {
    return new MainModule_LoadingPresenterFactory(module, guidanceApiProvider);
  }

  /** Proxies {@link MainModule#loadingPresenter(GuidanceApi)}. */
  public static LoadingPresenter proxyLoadingPresenter(
      MainModule instance, GuidanceApi guidanceApi) {
    // Turns a null result from loadingPresenter into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.loadingPresenter(guidanceApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
