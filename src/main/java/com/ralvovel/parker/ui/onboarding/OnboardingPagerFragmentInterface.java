/*
 * Operations the onboarding presenter uses to drive the pager screen: visibility, page moves and
 * step data.
 */
package com.ralvovel.parker.ui.onboarding;

/**
 * Permissions screen interface
 */
public interface OnboardingPagerFragmentInterface {

    boolean isVisible();
    void hidePager();
    void showLayout();

    void goToScreen(int index);
    int getCurrentItem();

    void setScreenNumber(int index, OnboardingModel model);
}
