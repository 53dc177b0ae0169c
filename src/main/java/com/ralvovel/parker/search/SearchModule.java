/*
 * Dagger module that binds SearchApiInterface to a single SearchApiHere built from the injected
 * HereHttp, within the component's singleton scope.
 */
package com.ralvovel.parker.search;

import com.ralvovel.parker.search.hereSearch.HereHttp;
import com.ralvovel.parker.search.hereSearch.SearchApiHere;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SearchModule {

    @Provides
    @Singleton
    public SearchApiInterface searchModule(HereHttp hereHttp) {
        return new SearchApiHere(hereHttp);
    }
}
