/*
 * Dagger factory that adapts HttpModule.parkEdgeHttp to a Provider. get() resolves Gson from its
 * provider and passes it through proxyParkEdgeHttp, which requires a non-null client. Each get()
 * call builds a new ParkEdgeHttp.
 */
package com.ralvovel.parker.guidanceApi;

import com.google.gson.Gson;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeHttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpModule_ParkEdgeHttpFactory implements Factory<ParkEdgeHttp> {
    private final HttpModule module;
    private final Provider<Gson> gsonProvider;

    public HttpModule_ParkEdgeHttpFactory(HttpModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ParkEdgeHttp get() {
        return proxyParkEdgeHttp(module, gsonProvider.get());
    }

    public static HttpModule_ParkEdgeHttpFactory create(HttpModule module,
            Provider<Gson> gsonProvider) {
        return new HttpModule_ParkEdgeHttpFactory(module, gsonProvider);
    }

    public static ParkEdgeHttp proxyParkEdgeHttp(HttpModule instance, Gson gson) {
        // Because the provider method is non-@Nullable, a null result throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(instance.parkEdgeHttp(gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
