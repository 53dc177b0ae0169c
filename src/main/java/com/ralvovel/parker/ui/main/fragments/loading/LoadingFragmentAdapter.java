/*
 * Implements the loading interface with empty methods, so calls through it change nothing.
 */
package com.ralvovel.parker.ui.main.fragments.loading;

public class LoadingFragmentAdapter implements LoadingFragmentInterface {

    @Override
    public void showLoadingLayout(boolean animated) {

    }

    @Override
    public void hideLoadingLayout(boolean animated) {

    }

    @Override
    public void showNoInternet() {

    }
}
