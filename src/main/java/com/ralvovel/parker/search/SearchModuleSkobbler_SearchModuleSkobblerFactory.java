/*
 * Dagger factory for the Skobbler module's binding. get delegates to proxySearchModuleSkobbler,
 * which calls the module's provider method and rejects a null result. That method builds a new
 * SearchApiSkobbler each time, so any reuse of a single instance has to come from a scoping
 * wrapper around this factory.
 */
package com.ralvovel.parker.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModuleSkobbler_SearchModuleSkobblerFactory
        implements Factory<SearchApiInterface> {

    private final SearchModuleSkobbler module;

    public SearchModuleSkobbler_SearchModuleSkobblerFactory(SearchModuleSkobbler module) {
        this.module = module;
    }

    @Override
    public SearchApiInterface get() {
        return proxySearchModuleSkobbler(module);
    }

    public static SearchModuleSkobbler_SearchModuleSkobblerFactory create(SearchModuleSkobbler
                                                                                  module) {
        return new SearchModuleSkobbler_SearchModuleSkobblerFactory(module);
    }


    /**
     * Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
     * method returns null.
     */
    public static SearchApiInterface proxySearchModuleSkobbler(SearchModuleSkobbler instance) {
        return Preconditions.checkNotNull(instance.searchModuleSkobbler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
