/*
 * Supplies a NotificationApi by resolving a Context and a PreferencesApi and passing them to
 * AppModule.notificationModule. The module and both providers are fixed at construction. Each get
 * resolves them and calls the static proxyNotificationModule, which rejects a null result.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NotificationModuleFactory implements Factory<NotificationApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  public AppModule_NotificationModuleFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public NotificationApi get() {
    // Context is resolved before preferences, matching the left-to-right argument order. This
    // class keeps no instance, so each call builds through notificationModule again.
    return proxyNotificationModule(module, contextProvider.get(), preferencesApiProvider.get());
  }

  public static AppModule_NotificationModuleFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    return new AppModule_NotificationModuleFactory(module, contextProvider, preferencesApiProvider);
  }

  public static NotificationApi proxyNotificationModule(AppModule instance, Context context, PreferencesApi preferencesApi) {
    // checkNotNull throws a NullPointerException with this message when notificationModule returns
    // null.
    return Preconditions.checkNotNull(instance.notificationModule(context, preferencesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
