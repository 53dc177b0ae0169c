/*
 * Lists the view operations that NavigationPresenter calls through fragment(): panel show and
 * hide, mute icon, and current advice.
 */
package com.ralvovel.parker.ui.main.fragments.navigation;

import com.ralvovel.parker.router.Advice;

public interface NavigationFragmentInterface {
    void showNavigationLayout(boolean animate);

    void hideNavigationLayout(boolean animate);

    void setMuteFabImage(boolean on);

    void setAdvice(Advice advice, boolean isMiles);

}
