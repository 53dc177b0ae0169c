/*
 * Holds every argument of one SkobblerSpaceGroupDrawer.computeSpaceGroupChanges call so that the
 * call can be handed to a thread or queue as a plain Runnable and made later. The constructor
 * stores the values and run passes them on unchanged, in the same order.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.List;

public final class SkobblerSpaceGroupDrawerRunnable implements Runnable {
    private final SkobblerSpaceGroupDrawer drawer;
    private final FilterModel filterModel;
    /**
     * The caller's id for this request, passed on untouched so the drawer can tell which request
     * produced the work.
     */
    private final long currentCallID;
    /**
     * The six lists are raw and kept by reference, so whatever fills or changes them before run is
     * what the drawer sees.
     */
    private final List linesToDraw;
    private final List linesToDelete;
    private final List priceIconsToDraw;
    private final List priceIconsToDelete;
    private final List garagesToDraw;
    private final List garagesToDelete;
    private final Runnable callback;

    public SkobblerSpaceGroupDrawerRunnable(SkobblerSpaceGroupDrawer skobblerSpaceGroupDrawer, FilterModel filterModel, long currentCallID, List linesToDraw, List linesToDelete, List priceIconsToDraw, List priceIconsToDelete, List garagesToDraw, List garagesToDelete, Runnable runnable) {
        this.drawer = skobblerSpaceGroupDrawer;
        this.filterModel = filterModel;
        this.currentCallID = currentCallID;
        this.linesToDraw = linesToDraw;
        this.linesToDelete = linesToDelete;
        this.priceIconsToDraw = priceIconsToDraw;
        this.priceIconsToDelete = priceIconsToDelete;
        this.garagesToDraw = garagesToDraw;
        this.garagesToDelete = garagesToDelete;
        this.callback = runnable;
    }

    /**
     * All drawing logic is in the drawer; this method only replays the stored arguments, including
     * the completion callback.
     */
    @Override
    public final void run() {
        this.drawer.computeSpaceGroupChanges(this.filterModel, this.currentCallID, this.linesToDraw, this.linesToDelete, this.priceIconsToDraw, this.priceIconsToDelete, this.garagesToDraw, this.garagesToDelete, this.callback);
    }
}
