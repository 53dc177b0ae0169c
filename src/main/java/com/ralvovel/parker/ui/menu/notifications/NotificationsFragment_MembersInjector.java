/*
 * Dagger member injector for NotificationsFragment. It holds a provider for the analytics object,
 * and on each injectMembers call it takes a value from that provider and assigns it directly to
 * the fragment's package-visible field.
 */
package com.ralvovel.parker.ui.menu.notifications;

import com.ralvovel.parker.analytics.ParkerAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  public NotificationsFragment_MembersInjector(Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<ParkerAnalytics> parkerAnalyticsProvider) {
    return new NotificationsFragment_MembersInjector(parkerAnalyticsProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // The provider is asked again on every injection. Whether that yields a shared instance
    // depends on how the provider is bound.
    injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
  }

  public static void injectParkerAnalytics(
      NotificationsFragment instance, ParkerAnalytics parkerAnalytics) {
    instance.parkerAnalytics = parkerAnalytics;
  }
}
