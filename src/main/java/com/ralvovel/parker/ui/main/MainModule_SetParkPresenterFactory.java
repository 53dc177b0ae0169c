/*
 * Supplies SetParkPresenter instances by calling MainModule.setParkPresenter with a ParkApi taken
 * from its provider on every get(). A null presenter is rejected by the static proxy.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.ui.main.fragments.setPark.SetParkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_SetParkPresenterFactory implements Factory<SetParkPresenter> {
    private final MainModule module;

    private final Provider<ParkApi> parkApiProvider;

    public MainModule_SetParkPresenterFactory(MainModule module,
            Provider<ParkApi> parkApiProvider) {
        this.module = module;
        this.parkApiProvider = parkApiProvider;
    }

    @Override
    public SetParkPresenter get() {
        // The ParkApi is resolved per call, so any sharing comes from the provider.
        return proxySetParkPresenter(module, parkApiProvider.get());
    }

    public static MainModule_SetParkPresenterFactory create(MainModule module,
            Provider<ParkApi> parkApiProvider) {
        return new MainModule_SetParkPresenterFactory(module, parkApiProvider);
    }

    /** Proxies {@link MainModule#setParkPresenter(ParkApi)}. */
    public static SetParkPresenter proxySetParkPresenter(MainModule instance, ParkApi parkApi) {
        // Turns a null presenter from the module into a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.setParkPresenter(parkApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
