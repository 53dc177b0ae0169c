/*
 * Dagger module that binds SearchApiInterface to one SearchApiSkobbler per singleton component,
 * with no dependencies.
 */
package com.ralvovel.parker.search;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SearchModuleSkobbler {

    @Provides
    @Singleton
    public SearchApiInterface searchModuleSkobbler() {
        return new SearchApiSkobbler();
    }

}
