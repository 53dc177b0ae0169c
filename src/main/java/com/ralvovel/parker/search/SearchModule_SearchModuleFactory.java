/*
 * Dagger factory for SearchModule's binding. Each get call pulls a HereHttp from its provider and
 * passes it to proxySearchModule. That method invokes the module method and throws a
 * NullPointerException if the result is null. The constructor and create only store the module and
 * provider, so no HereHttp is obtained until get runs.
 */
package com.ralvovel.parker.search;

import com.ralvovel.parker.search.hereSearch.HereHttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_SearchModuleFactory
        implements Factory<SearchApiInterface> {
    private final SearchModule module;
    private final Provider<HereHttp> hereHttpProvider;

    public SearchModule_SearchModuleFactory(
            SearchModule module, Provider<HereHttp> hereHttpProvider) {
        this.module = module;
        this.hereHttpProvider = hereHttpProvider;
    }

    @Override
    public SearchApiInterface get() {
        // The provider is queried on every get, so the provider's own scoping decides whether the
        // same HereHttp is reused.
        return proxySearchModule(module, hereHttpProvider.get());
    }

    public static SearchModule_SearchModuleFactory create(
            SearchModule module, Provider<HereHttp> hereHttpProvider) {
        return new SearchModule_SearchModuleFactory(module, hereHttpProvider);
    }


    public static SearchApiInterface proxySearchModule(SearchModule instance, HereHttp hereHttp) {
        return Preconditions.checkNotNull(instance.searchModule(hereHttp),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
