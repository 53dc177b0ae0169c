/*
 * The three calls a loading view accepts: show, hide and no-internet notice.
 */
package com.ralvovel.parker.ui.main.fragments.loading;

public interface LoadingFragmentInterface {
    void showLoadingLayout(boolean animated);
    void hideLoadingLayout(boolean animated);
    void showNoInternet();
}
