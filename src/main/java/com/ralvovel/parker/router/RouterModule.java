/*
 * Dagger module that binds RouterApiInterface to a RouterApiInterfaceAdaptor marked @Singleton.
 */
package com.ralvovel.parker.router;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RouterModule {

    @Provides
    @Singleton
    public RouterApiInterface routeApiInterface(){
        return new RouterApiInterfaceAdaptor();
    }

}
