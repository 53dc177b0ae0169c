/*
 * Gives every NavigationFragmentInterface method an empty body, so calls on it have no effect;
 * NavigationPresenter passes its class to BasePresenter alongside NavigationFragment's class.
 */
package com.ralvovel.parker.ui.main.fragments.navigation;

import com.ralvovel.parker.router.Advice;

public class NavigationFragmentAdapter implements NavigationFragmentInterface {
    @Override
    public void showNavigationLayout(boolean animate) {
    }

    @Override
    public void hideNavigationLayout(boolean animate) {
    }

    @Override
    public void setMuteFabImage(boolean on) {
    }

    @Override
    public void setAdvice(Advice advice, boolean isMiles) {
    }

}
