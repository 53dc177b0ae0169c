/*
 * Activity-scoped subcomponent using MainModule that injects MainActivity and MainViewModel
 * instances.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.ui.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
    modules = MainModule.class
)
public interface MainComponent {
    void inject(MainActivity activity);
    void inject(MainViewModel viewModel);
}
