package com.ralvovel.parker.ui.main.fragments.map;

import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.List;

/**
 * Defers one call to the drawer's method, passing every captured argument unchanged when run.
 */
public final class SkobblerSpaceGroupDrawerRunnable implements Runnable {
    private final SkobblerSpaceGroupDrawer drawer;
    private final FilterModel filterModel;
    private final long value;
    private final List list1;
    private final List list2;
    private final List list3;
    private final List list4;
    private final List list5;
    private final List list6;
    private final Runnable callback;

    /**
     * The lists are stored by reference, so changes made to them before run are seen by the
     * drawer.
     */
    public SkobblerSpaceGroupDrawerRunnable(SkobblerSpaceGroupDrawer skobblerSpaceGroupDrawer, FilterModel filterModel, long value, List list1, List list2, List list3, List list4, List list5, List list6, Runnable runnable) {
        this.drawer = skobblerSpaceGroupDrawer;
        this.filterModel = filterModel;
        this.value = value;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.list5 = list5;
        this.list6 = list6;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        this.drawer._lambda$drawSpaceGroupOnMap$1$SkobblerSpaceGroupDrawer(this.filterModel, this.value, this.list1, this.list2, this.list3, this.list4, this.list5, this.list6, this.callback);
    }
}
