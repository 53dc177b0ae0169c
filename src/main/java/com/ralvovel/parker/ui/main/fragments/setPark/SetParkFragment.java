/*
 * start finds the set-park layout and sends taps on the park button to the set-park presenter;
 * show and hide only change that layout's visibility.
 */
package com.ralvovel.parker.ui.main.fragments.setPark;

import android.view.View;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.BaseViewHolder;
import com.ralvovel.parker.ui.main.MainActivity;

/**
 * A car mark over the map centre and the "park here" button.
 */
public class SetParkFragment extends BaseViewHolder {
    View setParkLayout;

    @Override
    public void start(MainActivity mainActivity, View view) {
        super.start(mainActivity, view);
        setParkLayout = view.findViewById(R.id.maps_set_park_layout);
        view.findViewById(R.id.maps_set_park_button).setOnClickListener(v -> mainActivity.setParkPresenter.onParkHereClick());
    }

    public void showSetParkLayout() {
        setParkLayout.setVisibility(View.VISIBLE);
    }

    public void hideSetParkLayout() {
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        setParkLayout.setVisibility(View.GONE);
    }
}
