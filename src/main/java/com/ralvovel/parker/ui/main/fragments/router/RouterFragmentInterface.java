/*
 * The calls the presenter makes on the route panel: set and read its model, expand or collapse it,
 * toggle the calculating state, and read its height.
 */
package com.ralvovel.parker.ui.main.fragments.router;

public interface RouterFragmentInterface {
    public void setRouteModel(RouterFragmentModel m);
    public RouterFragmentModel getRouterFragmentModel();
    public void showRouteLayout(boolean animate, boolean walking);
    public void hideRouteLayout(boolean animate);
    public void setProgressBarVisible(boolean visible);
    public int getHeight();
}
