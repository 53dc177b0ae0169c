/*
 * Fills MainViewModel's injected fields. injectMembers takes one value from each provider and
 * assigns dataApi and then navigator through the static helpers, which can also be called alone.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.ui.main.navigator.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
    private final Provider<DataApi> dataApiProvider;

    private final Provider<Navigator> navigatorProvider;

    public MainViewModel_MembersInjector(Provider<DataApi> dataApiProvider,
            Provider<Navigator> navigatorProvider) {
        this.dataApiProvider = dataApiProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<MainViewModel> create(Provider<DataApi> dataApiProvider,
            Provider<Navigator> navigatorProvider) {
        return new MainViewModel_MembersInjector(dataApiProvider, navigatorProvider);
    }

    /**
     * The providers are queried on every injectMembers call, so each injected instance gets
     * whatever the providers return at that moment.
     */
    @Override
    public void injectMembers(MainViewModel instance) {
        injectDataApi(instance, dataApiProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }

    /**
     * Writes the package-private field directly, which is why this class lives in MainViewModel's
     * package.
     */
    public static void injectDataApi(MainViewModel instance, DataApi dataApi) {
        instance.dataApi = dataApi;
    }

    public static void injectNavigator(MainViewModel instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
