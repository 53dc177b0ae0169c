/*
 * Supplies an AlarmApi to Dagger by resolving a Context, DataApi, PreferencesApi and
 * NotificationApi from their providers and handing them to AppModule.alarmApi. The constructor or
 * the static create stores the module and the four providers once, in final fields. Each get
 * resolves them and passes them through the static proxyAlarmApi, which rejects a null result.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AlarmApiFactory implements Factory<AlarmApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  public AppModule_AlarmApiFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DataApi> dataApiProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<NotificationApi> notificationApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataApiProvider = dataApiProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public AlarmApi get() {
    // Java evaluates arguments left to right, so the providers are asked in the order context,
    // data, preferences, notification. No instance is kept here, so every get call runs alarmApi
    // again.
    return proxyAlarmApi(module, contextProvider.get(), dataApiProvider.get(), preferencesApiProvider.get(), notificationApiProvider.get());
  }

  public static AppModule_AlarmApiFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DataApi> dataApiProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<NotificationApi> notificationApiProvider) {
    return new AppModule_AlarmApiFactory(module, contextProvider, dataApiProvider, preferencesApiProvider, notificationApiProvider);
  }

  public static AlarmApi proxyAlarmApi(AppModule instance, Context context, DataApi dataApi, PreferencesApi preferencesApi, NotificationApi notificationApi) {
    // checkNotNull throws a NullPointerException with this message when alarmApi returns null, so
    // get never hands out null.
    return Preconditions.checkNotNull(instance.alarmApi(context, dataApi, preferencesApi, notificationApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
