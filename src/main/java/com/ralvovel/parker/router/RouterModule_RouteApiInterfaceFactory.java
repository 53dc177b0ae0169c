/*
 * Dagger factory that supplies RouterApiInterface by calling RouterModule.routeApiInterface
 * through proxyRouteApiInterface.
 */
package com.ralvovel.parker.router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterModule_RouteApiInterfaceFactory implements Factory<RouterApiInterface> {
  private final RouterModule module;

  public RouterModule_RouteApiInterfaceFactory(RouterModule module) {
    this.module = module;
  }

  @Override
  public RouterApiInterface get() {
    return proxyRouteApiInterface(module);
  }

  public static RouterModule_RouteApiInterfaceFactory create(RouterModule module) {
    return new RouterModule_RouteApiInterfaceFactory(module);
  }

  /**
   * Throws a NullPointerException with this message if the module method returns null.
   */
  public static RouterApiInterface proxyRouteApiInterface(RouterModule instance) {
    return Preconditions.checkNotNull(
        instance.routeApiInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
