/*
 * Does nothing for every call in NavigationBottomFragmentInterface; NavigationBottomPresenter
 * hands this class to BasePresenter beside the real fragment class.
 */
package com.ralvovel.parker.ui.main.fragments.navigationBottom;

import com.ralvovel.parker.router.Advice;

public class NavigationBottomFragmentAdapter implements NavigationBottomFragmentInterface {
    @Override
    public void setAdvice(Advice advice, boolean isMiles) {}

    @Override
    public void showNavigationBottomLayout(boolean animate) {

    }

    @Override
    public void hideNavigationBottomLayout(boolean animate) {

    }

    @Override
    public void showCenterButton() {

    }

    @Override
    public void hideCenterButton() {
    }

}
