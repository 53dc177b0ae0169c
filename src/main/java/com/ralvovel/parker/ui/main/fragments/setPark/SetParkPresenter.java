package com.ralvovel.parker.ui.main.fragments.setPark;

import com.ralvovel.parker.R;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.ui.main.BasePresenterStub;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

/**
 * While the user sets the parking place (screen mode 11) the map centre is the place; "park here"
 * parks the car there.
 */
public class SetParkPresenter extends BasePresenterStub<SetParkFragment> {
    private final ParkApi parkApi;

    public SetParkPresenter(MainActivity mainActivity, ParkApi parkApi) {
        super(mainActivity, R.id.maps_set_park_container, SetParkFragment.class);
        this.parkApi = parkApi;

        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(action -> {
                    if (action.getAfter() == MapViewModel.SETTING_PARKING) {
                        fragment().showSetParkLayout();
                    } else if (action.getBefore() == MapViewModel.SETTING_PARKING) {
                        fragment().hideSetParkLayout();
                    }
                });
    }

    /**
     * ParkApi answers with a park event, on which ParkedPresenter opens the parked card (12).
     */
    void onParkHereClick() {
        parkApi.parkManually(mainActivity.mapPresenter.getMapCenter());
    }
}
