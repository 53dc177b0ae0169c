/*
 * Adapts MainModule.detailPresenter to Dagger's Factory interface. It keeps the module and five
 * providers, one per parameter of that method. On each get() it draws a value from every provider
 * and passes them, in the same order, through proxyDetailPresenter. The static create offers the
 * same construction without calling the constructor directly.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.detail.DetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_DetailPresenterFactory implements Factory<DetailPresenter> {
  private final MainModule module;

  /**
   * The five provider fields mirror detailPresenter's parameter order: preferences, data,
   * permission, location, router.
   */
  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<PermissionApi> permissionApiProvider;

  private final Provider<LocationApi> locationApiProvider;

  private final Provider<RouterApiInterface> routerApiProvider;

  public MainModule_DetailPresenterFactory(
      MainModule module,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<DataApi> dataApiProvider,
      Provider<PermissionApi> permissionApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<RouterApiInterface> routerApiProvider) {
    this.module = module;
    this.preferencesApiProvider = preferencesApiProvider;
    this.dataApiProvider = dataApiProvider;
    this.permissionApiProvider = permissionApiProvider;
    this.locationApiProvider = locationApiProvider;
    this.routerApiProvider = routerApiProvider;
  }

  @Override
  public DetailPresenter get() {
    // Java evaluates these provider calls left to right, so the preferences service is requested
    // first and the router last. Whether each value is new or shared depends on the provider
    // behind it.
    return proxyDetailPresenter(
        module,
        preferencesApiProvider.get(),
        dataApiProvider.get(),
        permissionApiProvider.get(),
        locationApiProvider.get(),
        routerApiProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor. Adding a dependency to
   * detailPresenter means adding a matching provider to the constructor, to create, to get and to
   * the proxy.
   */
  public static MainModule_DetailPresenterFactory create(
      MainModule module,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<DataApi> dataApiProvider,
      Provider<PermissionApi> permissionApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<RouterApiInterface> routerApiProvider) {
    return new MainModule_DetailPresenterFactory(
        module,
        preferencesApiProvider,
        dataApiProvider,
        permissionApiProvider,
        locationApiProvider,
        routerApiProvider);
  }

  /** Proxies {@link MainModule#detailPresenter(PreferencesApi, DataApi, PermissionApi, LocationApi, RouterApiInterface)}. */
  public static DetailPresenter proxyDetailPresenter(
      MainModule instance,
      PreferencesApi preferencesApi,
      DataApi dataApi,
      PermissionApi permissionApi,
      LocationApi locationApi,
      RouterApiInterface routerApi) {
    // If the module method returns null, this throws a NullPointerException carrying this message
    // instead of returning null.
    return Preconditions.checkNotNull(
        instance.detailPresenter(preferencesApi, dataApi, permissionApi, locationApi, routerApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
