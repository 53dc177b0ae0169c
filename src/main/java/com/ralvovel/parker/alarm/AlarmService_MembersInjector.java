/*
 * Fills the four @Inject fields of AlarmService for Dagger. The constructor keeps one provider per
 * dependency. injectMembers calls get() on each provider in turn and hands the value to a static
 * setter, which writes AlarmService's package-private field directly. The fields therefore have to
 * stay visible within the package. create is a static shortcut to the constructor.
 */
package com.ralvovel.parker.alarm;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmService_MembersInjector implements MembersInjector<AlarmService> {
  /**
   * The injector keeps providers and not values, so no dependency is obtained until injectMembers
   * runs.
   */
  private final Provider<PreferencesApi> preferencesApiProvider;

  private final Provider<AlarmApi> alarmApiProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  public AlarmService_MembersInjector(
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<AlarmApi> alarmApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.alarmApiProvider = alarmApiProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
  }

  public static MembersInjector<AlarmService> create(
      Provider<PreferencesApi> preferencesApiProvider,
      Provider<AlarmApi> alarmApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    return new AlarmService_MembersInjector(
        preferencesApiProvider, alarmApiProvider, notificationApiProvider, parkerAnalyticsProvider);
  }

  /**
   * Each provider's get() is called once per injection, in the order the fields are declared.
   */
  @Override
  public void injectMembers(AlarmService instance) {
    injectPreferencesApi(instance, preferencesApiProvider.get());
    injectAlarmApi(instance, alarmApiProvider.get());
    injectNotificationApi(instance, notificationApiProvider.get());
    injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
  }

  /**
   * The static setters let a caller set a single field on its own without building any providers.
   */
  public static void injectPreferencesApi(AlarmService instance, PreferencesApi preferencesApi) {
    instance.preferencesApi = preferencesApi;
  }

  public static void injectAlarmApi(AlarmService instance, AlarmApi alarmApi) {
    instance.alarmApi = alarmApi;
  }

  public static void injectNotificationApi(
      AlarmService instance, NotificationApi notificationApi) {
    instance.notificationApi = notificationApi;
  }

  public static void injectParkerAnalytics(
      AlarmService instance, ParkerAnalytics parkerAnalytics) {
    instance.parkerAnalytics = parkerAnalytics;
  }
}
