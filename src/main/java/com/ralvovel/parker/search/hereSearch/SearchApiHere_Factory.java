/*
 * Dagger factory for SearchApiHere's injectable constructor. get pulls a HereHttp from the
 * provider and builds a new SearchApiHere on each call. newSearchApiHere builds one from a
 * HereHttp given directly, without the provider.
 */
package com.ralvovel.parker.search.hereSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchApiHere_Factory implements Factory<SearchApiHere> {
  private final Provider<HereHttp> hereHttpProvider;

  public SearchApiHere_Factory(Provider<HereHttp> hereHttpProvider) {
    this.hereHttpProvider = hereHttpProvider;
  }

  @Override
  public SearchApiHere get() {
    return new SearchApiHere(hereHttpProvider.get());
  }

  public static SearchApiHere_Factory create(Provider<HereHttp> hereHttpProvider) {
    return new SearchApiHere_Factory(hereHttpProvider);
  }

  public static SearchApiHere newSearchApiHere(HereHttp hereHttp) {
    return new SearchApiHere(hereHttp);
  }
}
