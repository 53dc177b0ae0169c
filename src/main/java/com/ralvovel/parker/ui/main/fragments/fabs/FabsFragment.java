/*
 * Manages the floating buttons over the map: refresh, center, park and test, each wrapped in its
 * own layout. Whether a button is shown is expressed through scale, and a layout at scale 0 counts
 * as hidden. Each show/hide method either animates through the base-class helpers or jumps
 * straight to scale 1 or 0. Every click handler first checks its layout's X scale, so taps on a
 * hidden button are dropped, and otherwise forwards to fabsPresenter. start hands the initial
 * button state to the presenter.
 */
package com.ralvovel.parker.ui.main.fragments.fabs;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.BaseViewHolder;
import com.ralvovel.parker.ui.main.MainActivity;

public class FabsFragment extends BaseViewHolder {
    @BindView(R.id.maps_fab_layout) ViewGroup fabLayout;
    @BindView(R.id.maps_fab_refresh_layout) ViewGroup refreshLayout;
    @BindView(R.id.maps_fab_refresh_button) FloatingActionButton refreshFab;
    @BindView(R.id.maps_fab_refresh_progressbar) ProgressBar refreshProgressBar;
    @BindView(R.id.maps_fab_center_layout) ViewGroup centerLayout;
    @BindView(R.id.maps_fab_center_button) FloatingActionButton centerFab;
    @BindView(R.id.maps_fab_park_layout) ViewGroup parkLayout;
    @BindView(R.id.maps_fab_park_button) FloatingActionButton parkFab;
    @BindView(R.id.maps_fab_test_layout) ViewGroup testLayout;
    @BindView(R.id.maps_fab_test_button) FloatingActionButton testButton;

    public FabsFragment() {
    }

    @Override
    public void start(MainActivity mainActivity, View containerView) {
        super.start(mainActivity, containerView);

        // The initial visibility and icons come from fabsPresenter, not from the layout defaults.
        getMainActivity().fabsPresenter.updateButtons();
    }

    /**
     * With animate, expandLayout grows the layout. Without it, the scale jumps from 0 to 1 in one
     * frame. The refresh, park and test pairs below follow the same pattern.
     */
    public void showCenterFabLayout(boolean animate) {
        if(animate) {
            expandLayout(centerLayout, true, 1, true, 1, null);
        }
        else {
            centerLayout.setScaleX(1);
            centerLayout.setScaleY(1);
        }

    }

    /**
     * Hiding sets the scale to 0 instead of GONE. The layout keeps its place, and the click guards
     * below read this scale.
     */
    public void hideCenterFabLayout(boolean animate) {
        if(animate) {
            contractLayout(centerLayout, true, true, null);
        }
        else {
            centerLayout.setScaleX(0);
            centerLayout.setScaleY(0);
        }

    }

    public void showParkFabLayout(boolean animate) {
        if(animate) {
            expandLayout(parkLayout, true, 1, true, 1, null);
        }
        else {
            parkLayout.setScaleX(1);
            parkLayout.setScaleY(1);
        }

    }

    public void hideParkFabLayout(boolean animate) {
        if(animate) {
            contractLayout(parkLayout, true, true, null);
        }
        else {
            parkLayout.setScaleX(0);
            parkLayout.setScaleY(0);
        }

    }

    public void showRefreshFabLayout(boolean animate) {
        if(animate) {
            expandLayout(refreshLayout, true, 1, true, 1, null);
        }
        else {
            refreshLayout.setScaleX(1);
            refreshLayout.setScaleY(1);
        }
    }

    public void hideRefreshFabLayout(boolean animate) {
        if(animate) {
            contractLayout(refreshLayout, true, true, null);
        }
        else {
            refreshLayout.setScaleX(0);
            refreshLayout.setScaleY(0);
        }
    }

    public void showTestFabLayout(boolean animate) {
        if(animate) {
            expandLayout(testLayout, true, 1, true, 1, null);
        }
        else {
            testLayout.setScaleX(1);
            testLayout.setScaleY(1);
        }

    }

    public void hideTestFabLayout(boolean animate) {
        if(animate) {
            contractLayout(testLayout, true, true, null);
        }
        else {
            testLayout.setScaleX(0);
            testLayout.setScaleY(0);
        }

    }

    /**
     * The center button's icon is swapped by each of these three methods, and the last call wins.
     */
    public void changeIconToCentered() {
        centerFab.setImageResource(R.drawable.location_arrow_white2);
    }

    public void changeIconToNotCentered() {
        centerFab.setImageResource(R.drawable.location_arrow_white1);
    }

    public void changeIconToCompass() {
        centerFab.setImageResource(R.drawable.compass);
    }

    /**
     * The spinner appears over the refresh button, and the icon is replaced by a transparent color
     * so only the spinner is seen.
     */
    public void setLoading() {
        refreshProgressBar.setVisibility(View.VISIBLE);
        refreshFab.setImageResource(android.R.color.transparent);
    }

    /**
     * INVISIBLE keeps the progress bar's space, so nothing shifts when loading ends. The rotate
     * icon is restored.
     */
    public void setNotLoading() {
        refreshProgressBar.setVisibility(View.INVISIBLE);
        refreshFab.setImageResource(android.R.drawable.ic_menu_rotate);
    }


    public void setParkButton(Boolean hasActiveSession) {
        // Does nothing if the park button is not bound or there is no host activity. The activity
        // is needed to resolve the tint colors.
        if((parkFab != null) && (getMainActivity() != null)) {
            // An active session gives a green tint with the white car icon. Otherwise the button
            // gets a white tint with the plain car icon.
            if (hasActiveSession) {
                parkFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getMainActivity(), R.color.streetlineGreen)));
                parkFab.setImageResource(R.drawable.car_white);
            } else {
                parkFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getMainActivity(), R.color.colorWhite)));
                parkFab.setImageResource(R.drawable.car);
            }
        }
    }

    @OnClick(R.id.maps_fab_refresh_button)
    void refreshButtonOnClick() {
        // Any X scale above 0 counts as shown. Midway through a hide animation the scale is still
        // positive, so a tap then still reaches the presenter.
        if(refreshLayout.getScaleX() > 0) {
            getMainActivity().fabsPresenter.refreshButtonClick();
        }
    }

    @OnClick(R.id.maps_fab_test_button)
    void testhButtonOnClick() {
        if(testLayout.getScaleX() > 0) {
            // The test layout is shown and hidden like the others, so the same scale guard applies
            // before inferenceTest runs.
            getMainActivity().fabsPresenter.inferenceTest();
        }
    }

    @OnClick(R.id.maps_fab_center_button)
    void centerButtonOnClick() {
        // A tap during a show animation that has grown past 0 already counts.
        if(centerLayout.getScaleX() > 0) {
            getMainActivity().fabsPresenter.onCenterButtonClick();
        }
    }

    @OnClick(R.id.maps_fab_park_button)
    void parkButtonOnClick() {
        // Forwards the tap to fabsPresenter only while the park layout has a positive X scale.
        if(parkLayout.getScaleX() > 0) {
            getMainActivity().fabsPresenter.parkFabClick();
        }
    }
}
