/*
 * Supplies a Navigator by calling the module's navigator method on every get, with no other
 * dependencies and no caching.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.ui.main.navigator.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_NavigatorFactory implements Factory<Navigator> {
  private final MainModule module;

  public MainModule_NavigatorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return proxyNavigator(module);
  }

  public static MainModule_NavigatorFactory create(MainModule module) {
    return new MainModule_NavigatorFactory(module);
  }

  public static Navigator proxyNavigator(MainModule instance) {
    // A null from navigator is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.navigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
