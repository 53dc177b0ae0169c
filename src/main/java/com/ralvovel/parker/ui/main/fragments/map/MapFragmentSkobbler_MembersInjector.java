/*
 * Sets the two injected fields of MapFragmentSkobbler from Dagger providers. create wraps the
 * providers, and injectMembers asks each provider for a value on every call, assigning preferences
 * before data. The static helpers let a caller set one field from a value it already holds.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragmentSkobbler_MembersInjector implements MembersInjector<MapFragmentSkobbler> {
  private final Provider<PreferencesApi> preferencesApiProvider;
  private final Provider<DataApi> dataApiProvider;

  public MapFragmentSkobbler_MembersInjector(
      Provider<PreferencesApi> preferencesApiProvider, Provider<DataApi> dataApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.dataApiProvider = dataApiProvider;
  }

  public static MembersInjector<MapFragmentSkobbler> create(
      Provider<PreferencesApi> preferencesApiProvider, Provider<DataApi> dataApiProvider) {
    return new MapFragmentSkobbler_MembersInjector(preferencesApiProvider, dataApiProvider);
  }

  @Override
  public void injectMembers(MapFragmentSkobbler instance) {
    injectPreferencesApi(instance, preferencesApiProvider.get());
    injectDataApi(instance, dataApiProvider.get());
  }

  public static void injectPreferencesApi(MapFragmentSkobbler instance, PreferencesApi preferencesApi) {
    // The fields are package-private, so these helpers in the same package can assign them
    // directly.
    instance.preferencesApi = preferencesApi;
  }

  public static void injectDataApi(MapFragmentSkobbler instance, DataApi dataApi) {
    instance.dataApi = dataApi;
  }
}
