/*
 * Implements RouterFragmentInterface with no effect: setters do nothing, getRouterFragmentModel
 * returns null and getHeight returns 0. RouterPresenter passes this class to its base presenter
 * together with RouterFragment.
 */
package com.ralvovel.parker.ui.main.fragments.router;

public class RouterFragmentAdapter implements RouterFragmentInterface {
    @Override public void setRouteModel(RouterFragmentModel m) {

    }

    @Override
    public RouterFragmentModel getRouterFragmentModel() {
        return null;
    }

    @Override
    public void showRouteLayout(boolean animate, boolean walking) {

    }

    @Override
    public void hideRouteLayout(boolean animate) {

    }

    @Override
    public void setProgressBarVisible(boolean visible) {

    }

    @Override
    public int getHeight() {
        return 0;
    }
}
