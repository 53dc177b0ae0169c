/*
 * Fills the six service fields of an App instance for Dagger's member injection. The constructor,
 * or the create factory that wraps it, keeps one Provider per dependency. injectMembers then calls
 * get() on each Provider and writes the result straight into App's fields, so those fields must be
 * visible from this package. The static injectX methods each set one field from a value the caller
 * already has, with no Provider involved. Whether get() returns a new object or a shared one
 * depends on the Provider passed in, not on this class.
 */
package com.ralvovel.parker;

import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.parkApi.ParkApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DataApi> dataApiProvider;

  private final Provider<AlarmApi> alarmApiProvider;

  private final Provider<ParkApi> parkApiProvider;

  private final Provider<InferenceApi> inferenceApiProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  public App_MembersInjector(
      Provider<DataApi> dataApiProvider,
      Provider<AlarmApi> alarmApiProvider,
      Provider<ParkApi> parkApiProvider,
      Provider<InferenceApi> inferenceApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    this.dataApiProvider = dataApiProvider;
    this.alarmApiProvider = alarmApiProvider;
    this.parkApiProvider = parkApiProvider;
    this.inferenceApiProvider = inferenceApiProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
  }

  /**
   * Does the same as the constructor, but returns the interface type so callers depend only on
   * MembersInjector<App>.
   */
  public static MembersInjector<App> create(
      Provider<DataApi> dataApiProvider,
      Provider<AlarmApi> alarmApiProvider,
      Provider<ParkApi> parkApiProvider,
      Provider<InferenceApi> inferenceApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    return new App_MembersInjector(
        dataApiProvider,
        alarmApiProvider,
        parkApiProvider,
        inferenceApiProvider,
        notificationApiProvider,
        parkerAnalyticsProvider);
  }

  /**
   * Fields are assigned in declaration order, and each get() runs inside this call, so a Provider
   * that builds its object lazily does so here. If one get() throws, the fields after it stay
   * unset.
   */
  @Override
  public void injectMembers(App instance) {
    instance.dataApi = dataApiProvider.get();
    instance.alarmApi = alarmApiProvider.get();
    instance.parkApi = parkApiProvider.get();
    instance.inferenceApi = inferenceApiProvider.get();
    instance.notificationApi = notificationApiProvider.get();
    instance.parkerAnalytics = parkerAnalyticsProvider.get();
  }

  public static void injectDataApi(App instance, DataApi dataApi) {
    instance.dataApi = dataApi;
  }

  public static void injectAlarmApi(App instance, AlarmApi alarmApi) {
    instance.alarmApi = alarmApi;
  }

  public static void injectParkApi(App instance, ParkApi parkApi) {
    instance.parkApi = parkApi;
  }

  public static void injectInferenceApi(App instance, InferenceApi inferenceApi) {
    instance.inferenceApi = inferenceApi;
  }

  public static void injectNotificationApi(App instance, NotificationApi notificationApi) {
    instance.notificationApi = notificationApi;
  }

  public static void injectParkerAnalytics(App instance, ParkerAnalytics parkerAnalytics) {
    instance.parkerAnalytics = parkerAnalytics;
  }
}
