/*
 * Dagger subcomponent whose inject fills ParkingHistoryActivity's injected members in activity
 * scope.
 */
package com.ralvovel.parker.ui.menu.history;

import com.ralvovel.parker.ui.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent
public interface HistoryComponent {
    void inject(ParkingHistoryActivity activity);
}
