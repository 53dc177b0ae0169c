/*
 * Dagger factory that adapts HttpModule.guidanceApi to a Provider. get() takes the current
 * preferences and Gson from their providers and passes them to the module method through
 * proxyGuidanceApi. The static proxy lets callers reach the module method without a factory
 * instance. get() itself builds a new client on every call, so any sharing comes from the scope
 * the caller applies.
 */
package com.ralvovel.parker.guidanceApi;

import com.google.gson.Gson;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpModule_GuidanceApiFactory implements Factory<GuidanceHttp> {
    private final HttpModule module;
    private final Provider<PreferencesApi> preferencesApiProvider;
    private final Provider<Gson> gsonProvider;

    public HttpModule_GuidanceApiFactory(HttpModule module,
            Provider<PreferencesApi> preferencesApiProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.preferencesApiProvider = preferencesApiProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GuidanceHttp get() {
        // Providers are resolved at get() time, not in the constructor, so their dependencies are
        // looked up only when a client is actually requested.
        return proxyGuidanceApi(module, preferencesApiProvider.get(), gsonProvider.get());
    }

    public static HttpModule_GuidanceApiFactory create(HttpModule module,
            Provider<PreferencesApi> preferencesApiProvider, Provider<Gson> gsonProvider) {
        return new HttpModule_GuidanceApiFactory(module, preferencesApiProvider, gsonProvider);
    }

    public static GuidanceHttp proxyGuidanceApi(HttpModule instance, PreferencesApi preferencesApi,
            Gson gson) {
        // Throws NullPointerException with this message if the module returns null, because the
        // provider method is not marked @Nullable.
        return Preconditions.checkNotNull(instance.guidanceApi(preferencesApi, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
