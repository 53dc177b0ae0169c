package com.ralvovel.parker;

import com.ralvovel.parker.google.PermissionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a PermissionApi straight from AppModule.permissionApi, which takes no arguments, so the
 * only stored state is the module.
 */
public final class AppModule_PermissionApiFactory implements Factory<PermissionApi> {
  private final AppModule module;

  public AppModule_PermissionApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PermissionApi get() {
    return proxyPermissionApi(module);
  }

  public static AppModule_PermissionApiFactory create(AppModule module) {
    return new AppModule_PermissionApiFactory(module);
  }

  public static PermissionApi proxyPermissionApi(AppModule instance) {
    // A null from permissionApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.permissionApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
