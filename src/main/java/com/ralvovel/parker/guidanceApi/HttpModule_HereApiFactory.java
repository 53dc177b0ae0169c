/*
 * Dagger factory that adapts HttpModule.hereApi to a Provider. get() resolves the Context provider
 * and passes the result through proxyHereApi, which requires a non-null client. get() builds a new
 * HereHttp on each call.
 */
package com.ralvovel.parker.guidanceApi;

import android.content.Context;

import com.ralvovel.parker.search.hereSearch.HereHttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpModule_HereApiFactory implements Factory<HereHttp> {
    private final HttpModule module;
    private final Provider<Context> contextProvider;

    public HttpModule_HereApiFactory(HttpModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public HereHttp get() {
        return proxyHereApi(module, contextProvider.get());
    }

    public static HttpModule_HereApiFactory create(HttpModule module,
            Provider<Context> contextProvider) {
        return new HttpModule_HereApiFactory(module, contextProvider);
    }

    public static HereHttp proxyHereApi(HttpModule instance, Context context) {
        // A null return from the module method becomes a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.hereApi(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
