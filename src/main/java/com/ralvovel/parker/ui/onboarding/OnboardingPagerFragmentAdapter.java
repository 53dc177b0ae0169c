/*
 * No-op implementation of the pager interface. It reports itself as invisible and at item 0, and
 * ignores every other command, so a presenter holding it can call any method with no effect.
 */
package com.ralvovel.parker.ui.onboarding;

/**
 * Permissions screen wrapper
 */
public class OnboardingPagerFragmentAdapter implements OnboardingPagerFragmentInterface {

    @Override public boolean isVisible() {return false;}
    @Override public void hidePager() {}
    @Override public void showLayout() {}
    @Override public void goToScreen(int index) {}
    @Override public int getCurrentItem() { return 0; }
    @Override public void setScreenNumber(int index, OnboardingModel model) {}
}
