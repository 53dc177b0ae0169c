/*
 * The calls NavigationBottomPresenter makes on the bottom bar: advice text, expanding or
 * collapsing the bar, and center button visibility.
 */
package com.ralvovel.parker.ui.main.fragments.navigationBottom;

import com.ralvovel.parker.router.Advice;

public interface NavigationBottomFragmentInterface {
    void setAdvice(Advice advice, boolean isMiles);

    void showNavigationBottomLayout(boolean animate);

    void hideNavigationBottomLayout(boolean animate);

    void showCenterButton();

    void hideCenterButton();
}
