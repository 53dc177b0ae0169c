/*
 * Supplies SearchResultPresenter instances by forwarding five provider values to
 * MainModule.searchResultPresenter. The providers are stored once, through the constructor or
 * create. Each get() resolves them again, in the order data, location, router, permission,
 * analytics, and hands them to the static proxy. The proxy rejects a null presenter.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.ui.main.fragments.searchResult.SearchResultPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_SearchResultPresenterFactory
        implements Factory<SearchResultPresenter> {
    /**
     * Module that builds the presenter; the factory only supplies its arguments.
     */
    private final MainModule module;

    private final Provider<DataApi> dataApiProvider;

    private final Provider<LocationApi> locationApiProvider;

    private final Provider<RouterApiInterface> routerApiProvider;

    private final Provider<PermissionApi> permissionApiProvider;

    private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

    public MainModule_SearchResultPresenterFactory(MainModule module,
            Provider<DataApi> dataApiProvider,
            Provider<LocationApi> locationApiProvider,
            Provider<RouterApiInterface> routerApiProvider,
            Provider<PermissionApi> permissionApiProvider,
            Provider<ParkerAnalytics> parkerAnalyticsProvider) {
        this.module = module;
        this.dataApiProvider = dataApiProvider;
        this.locationApiProvider = locationApiProvider;
        this.routerApiProvider = routerApiProvider;
        this.permissionApiProvider = permissionApiProvider;
        this.parkerAnalyticsProvider = parkerAnalyticsProvider;
    }

    /**
     * The argument order differs from the search list factory, with location before router; it has
     * to follow the module method's own signature.
     */
    @Override
    public SearchResultPresenter get() {
        return proxySearchResultPresenter(
                module,
                dataApiProvider.get(),
                locationApiProvider.get(),
                routerApiProvider.get(),
                permissionApiProvider.get(),
                parkerAnalyticsProvider.get());
    }

    /**
     * Same as the constructor; it adds no validation, so a missing provider surfaces later as a
     * NullPointerException inside get().
     */
    public static MainModule_SearchResultPresenterFactory create(MainModule module,
            Provider<DataApi> dataApiProvider,
            Provider<LocationApi> locationApiProvider,
            Provider<RouterApiInterface> routerApiProvider,
            Provider<PermissionApi> permissionApiProvider,
            Provider<ParkerAnalytics> parkerAnalyticsProvider) {
        return new MainModule_SearchResultPresenterFactory(
                module, dataApiProvider, locationApiProvider, routerApiProvider,
                permissionApiProvider, parkerAnalyticsProvider);
    }

    /** Proxies {@link MainModule#searchResultPresenter(DataApi, LocationApi, RouterApiInterface, PermissionApi, ParkerAnalytics)}. */
    public static SearchResultPresenter proxySearchResultPresenter(MainModule instance,
            DataApi dataApi, LocationApi locationApi, RouterApiInterface routerApi,
            PermissionApi permissionApi, ParkerAnalytics parkerAnalytics) {
        // A null return from the module method becomes a NullPointerException carrying this
        // message instead of a null presenter.
        return Preconditions.checkNotNull(
                instance.searchResultPresenter(dataApi, locationApi, routerApi, permissionApi, parkerAnalytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
