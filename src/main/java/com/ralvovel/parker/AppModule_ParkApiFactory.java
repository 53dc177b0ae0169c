/*
 * Supplies a ParkApi, the widest binding among these factories, by resolving seven dependencies
 * and passing them to AppModule.parkApi. These are data, inference, analytics, notification,
 * alarm, guidance and preferences. The module and all seven providers are stored once, and each
 * get resolves every provider and routes the values through the static proxyParkApi, which refuses
 * a null result.
 */
package com.ralvovel.parker;

import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ParkApiFactory implements Factory<ParkApi> {
  private final AppModule module;

  private final Provider<DataApi> dataApiProvider;

  private final Provider<InferenceApi> inferenceApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<AlarmApi> alarmApiProvider;

  private final Provider<GuidanceApi> guidanceApiProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The constructor keeps the providers as given and checks none of them for null. A null provider
   * only fails later, when get calls it.
   */
  public AppModule_ParkApiFactory(
      AppModule module,
      Provider<DataApi> dataApiProvider,
      Provider<InferenceApi> inferenceApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<AlarmApi> alarmApiProvider,
      Provider<GuidanceApi> guidanceApiProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.module = module;
    this.dataApiProvider = dataApiProvider;
    this.inferenceApiProvider = inferenceApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.alarmApiProvider = alarmApiProvider;
    this.guidanceApiProvider = guidanceApiProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public ParkApi get() {
    // Providers are asked left to right in parkApi's parameter order, so data is resolved first
    // and preferences last. If one throws, the ones after it are not asked. Nothing is cached
    // here, so each call runs parkApi again with freshly resolved values.
    return proxyParkApi(module, dataApiProvider.get(), inferenceApiProvider.get(), parkerAnalyticsProvider.get(), notificationApiProvider.get(), alarmApiProvider.get(), guidanceApiProvider.get(), preferencesApiProvider.get());
  }

  public static AppModule_ParkApiFactory create(
      AppModule module,
      Provider<DataApi> dataApiProvider,
      Provider<InferenceApi> inferenceApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<AlarmApi> alarmApiProvider,
      Provider<GuidanceApi> guidanceApiProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    // Takes the same arguments, in the same order, as the constructor. Swapping two providers of
    // the same type would compile only where types match, so the order must follow the
    // constructor's.
    return new AppModule_ParkApiFactory(module, dataApiProvider, inferenceApiProvider, parkerAnalyticsProvider, notificationApiProvider, alarmApiProvider, guidanceApiProvider, preferencesApiProvider);
  }

  public static ParkApi proxyParkApi(AppModule instance, DataApi dataApi, InferenceApi inferenceApi, ParkerAnalytics parkerAnalytics, NotificationApi notificationApi, AlarmApi alarmApi, GuidanceApi guidanceApi, PreferencesApi preferencesApi) {
    // A null from parkApi raises a NullPointerException carrying this message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.parkApi(dataApi, inferenceApi, parkerAnalytics, notificationApi, alarmApi, guidanceApi, preferencesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
