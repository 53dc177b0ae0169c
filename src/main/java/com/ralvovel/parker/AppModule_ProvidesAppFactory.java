/*
 * Supplies the App object from AppModule.providesApp, which takes no arguments. A null result is
 * rejected with a NullPointerException.
 */
package com.ralvovel.parker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvidesAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return proxyProvidesApp(module);
  }

  public static AppModule_ProvidesAppFactory create(AppModule module) {
    return new AppModule_ProvidesAppFactory(module);
  }

  public static App proxyProvidesApp(AppModule instance) {
    // checkNotNull passes a non-null App through and throws with this message on null.
    return Preconditions.checkNotNull(instance.providesApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
