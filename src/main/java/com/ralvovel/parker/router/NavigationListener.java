/*
 * Callbacks for navigation start, cancel, arrival and per-update advice.
 */
package com.ralvovel.parker.router;

public interface NavigationListener {
    void onStartNavigation();
    void onNavigationCanceled();
    void onInsideRadius();
    void onDestinationReached();
    void onUpdateNavigationState(Advice topAdvice, boolean isStatusClose);

}
