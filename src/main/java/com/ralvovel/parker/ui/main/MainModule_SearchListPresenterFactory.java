/*
 * Supplies SearchListPresenter instances to the dependency graph by delegating to
 * MainModule.searchListPresenter. The constructor, or the static create method, stores the module
 * and six providers. Each get() call pulls one value from every provider and passes them all to
 * the static proxy. The proxy calls the module method and rejects a null result. The factory keeps
 * no presenter of its own, so whether callers share an instance depends on the module method and
 * on whoever wraps this factory.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.search.hereSearch.SearchApiHere;
import com.ralvovel.parker.ui.main.fragments.searchList.SearchListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_SearchListPresenterFactory implements Factory<SearchListPresenter> {
    /**
     * Module whose searchListPresenter method builds the presenter; it is fixed for the factory's
     * whole life.
     */
    private final MainModule module;

    /**
     * Each provider is asked for a value on every get(), not once at construction, so the provider
     * decides whether dependencies are shared or fresh.
     */
    private final Provider<SearchApiHere> searchApiHereProvider;

    private final Provider<DataApi> dataApiProvider;

    private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

    private final Provider<PreferencesApi> preferencesApiProvider;

    private final Provider<PermissionApi> permissionApiProvider;

    private final Provider<LocationApi> locationApiProvider;

    public MainModule_SearchListPresenterFactory(MainModule module,
            Provider<SearchApiHere> searchApiHereProvider, Provider<DataApi> dataApiProvider,
            Provider<ParkerAnalytics> parkerAnalyticsProvider,
            Provider<PreferencesApi> preferencesApiProvider,
            Provider<PermissionApi> permissionApiProvider,
            Provider<LocationApi> locationApiProvider) {
        this.module = module;
        this.searchApiHereProvider = searchApiHereProvider;
        this.dataApiProvider = dataApiProvider;
        this.parkerAnalyticsProvider = parkerAnalyticsProvider;
        this.preferencesApiProvider = preferencesApiProvider;
        this.permissionApiProvider = permissionApiProvider;
        this.locationApiProvider = locationApiProvider;
    }

    /**
     * Provider order here must match the parameter order of the module method: search, data,
     * analytics, preferences, permission, then location.
     */
    @Override
    public SearchListPresenter get() {
        return proxySearchListPresenter(
                module,
                searchApiHereProvider.get(),
                dataApiProvider.get(),
                parkerAnalyticsProvider.get(),
                preferencesApiProvider.get(),
                permissionApiProvider.get(),
                locationApiProvider.get());
    }

    /**
     * Static equivalent of the constructor that checks none of its arguments, so a null provider
     * only fails, with a NullPointerException, when get() runs.
     */
    public static MainModule_SearchListPresenterFactory create(MainModule module,
            Provider<SearchApiHere> searchApiHereProvider,
            Provider<DataApi> dataApiProvider,
            Provider<ParkerAnalytics> parkerAnalyticsProvider,
            Provider<PreferencesApi> preferencesApiProvider,
            Provider<PermissionApi> permissionApiProvider,
            Provider<LocationApi> locationApiProvider) {
        return new MainModule_SearchListPresenterFactory(
                module, searchApiHereProvider, dataApiProvider, parkerAnalyticsProvider,
                preferencesApiProvider, permissionApiProvider, locationApiProvider);
    }

    /** Proxies {@link MainModule#searchListPresenter(SearchApiHere, DataApi, ParkerAnalytics, PreferencesApi, PermissionApi, LocationApi)}. */
    public static SearchListPresenter proxySearchListPresenter(MainModule instance,
            SearchApiHere searchApiHere, DataApi dataApi, ParkerAnalytics parkerAnalytics,
            PreferencesApi preferencesApi, PermissionApi permissionApi, LocationApi locationApi) {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null, so get() never hands null to the presenter's consumers.
        return Preconditions.checkNotNull(
                instance.searchListPresenter(
                        searchApiHere,
                        dataApi,
                        parkerAnalytics,
                        preferencesApi,
                        permissionApi,
                        locationApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
