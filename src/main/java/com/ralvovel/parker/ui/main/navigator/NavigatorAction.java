package com.ralvovel.parker.ui.main.navigator;

/**
 * One change of the main screen mode (MapViewModel's constants): the mode it leaves and the one it
 * enters. Both may be equal when an action is run again.
 */
public class NavigatorAction {
    private final int before;
    private final int after;

    public NavigatorAction(int before, int after) {
        this.before = before;
        this.after = after;
    }

    public int getBefore() {
        return before;
    }

    public int getAfter() {
        return after;
    }
}
