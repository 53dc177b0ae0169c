/*
 * Supplies ToolbarPresenter instances by calling the no-argument MainModule.toolbarPresenter on
 * every get(). The static proxy throws instead of returning null.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.ui.main.fragments.toolbar.ToolbarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ToolbarPresenterFactory implements Factory<ToolbarPresenter> {
    private final MainModule module;

    public MainModule_ToolbarPresenterFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public ToolbarPresenter get() {
        return proxyToolbarPresenter(module);
    }

    public static MainModule_ToolbarPresenterFactory create(MainModule module) {
        return new MainModule_ToolbarPresenterFactory(module);
    }

    /** Proxies {@link MainModule#toolbarPresenter()}. */
    public static ToolbarPresenter proxyToolbarPresenter(MainModule instance) {
        // If toolbarPresenter returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.toolbarPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
