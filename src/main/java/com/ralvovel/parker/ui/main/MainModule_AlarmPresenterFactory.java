/*
 * Lets Dagger obtain an AlarmPresenter by pulling an AlarmApi from its provider on each get() and
 * passing it to MainModule.alarmPresenter.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.ui.main.fragments.alarm.AlarmPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_AlarmPresenterFactory implements Factory<AlarmPresenter> {
  private final MainModule module;

  private final Provider<AlarmApi> alarmApiProvider;

  public MainModule_AlarmPresenterFactory(MainModule module, Provider<AlarmApi> alarmApiProvider) {
    this.module = module;
    this.alarmApiProvider = alarmApiProvider;
  }

  @Override
  public AlarmPresenter get() {
    return proxyAlarmPresenter(module, alarmApiProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same two arguments.
   */
  public static MainModule_AlarmPresenterFactory create(
      MainModule module, Provider<AlarmApi> alarmApiProvider) {
    return new MainModule_AlarmPresenterFactory(module, alarmApiProvider);
  }

  /** Proxies {@link MainModule#alarmPresenter(AlarmApi)}. */
  public static AlarmPresenter proxyAlarmPresenter(MainModule instance, AlarmApi alarmApi) {
    // A null result becomes a NullPointerException with this message. In practice the module
    // returns an AlarmPresenterNotFunctional.
    return Preconditions.checkNotNull(
        instance.alarmPresenter(alarmApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
