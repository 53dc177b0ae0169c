/*
 * Runs the bottom bar shown during navigation: the time and distance of the current advice, a
 * center button and a cancel action. NavigationBottomPresenter drives it through the interface
 * methods. Views and click handlers are bound in onCreateView. Clicks are forwarded to the
 * presenters held by the main activity.
 */
package com.ralvovel.parker.ui.main.fragments.navigationBottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvovel.parker.R;
import com.ralvovel.parker.router.Advice;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;

import net.cachapa.expandablelayout.ExpandableLayout;

public class NavigationBottomFragment extends BaseFragment implements NavigationBottomFragmentInterface {

    @BindView(R.id.maps_navigation_bottom_layout)
    ExpandableLayout navigationBottomLayout;
    @BindView(R.id.maps_navigation_bottom_distance)
    TextView navigationBottomDistance;
    @BindView(R.id.maps_navigation_bottom_time)
    TextView navigationBottomTime;
    @BindView(R.id.maps_navigation_bottom_center)
    FloatingActionButton centerButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_maps_navigation_bottom, container, false);

        // Fills the four view fields and attaches both click handlers; before this, and after
        // unbinding, the fields are null, which is why the setters below check for null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing true means that, once the presenter's resume subscription sees a move into
        // NAVIGATION, the bar expands with animation.
        getMainActivity().navigationBottomPresenter.onFragmentResume(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the text as displayed, so the distance string follows whatever miles setting
        // setAdvice last used.
        outState.putString("distanceInMeters", navigationBottomDistance.getText().toString());
        outState.putString("time", navigationBottomTime.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets advice text in the bottom navigation bar
     * @param advice that contains the distance text and time text
     * @param isMiles is defined by user preferences
     */
    @Override
    public void setAdvice(Advice advice, boolean isMiles) {
        // The presenter may push advice while views are unbound, so each view is updated
        // independently and skipped when null.
        if (navigationBottomTime != null) {
            navigationBottomTime.setText(advice.getTimeText());
        }

        if (navigationBottomDistance != null) {
            navigationBottomDistance.setText(advice.getDistanceText(isMiles));
        }
    }

    /**
     * Expands the navigation bottom bar
     * @param animate whether the expansion is animated
     */
    @Override
    public void showNavigationBottomLayout(boolean animate) {
        if (navigationBottomLayout != null) {
            navigationBottomLayout.expand(animate);
        }
    }

    @Override
    public void hideNavigationBottomLayout(boolean animate) {
        this.navigationBottomLayout.collapse(animate);
    }

    @Override
    public void showCenterButton() {
        if (centerButton != null) {
            // The button stays visible until hideCenterButton, a center click or the presenter's
            // reaction to leaving NAVIGATION hides it again.
            centerButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCenterButton() {
        if (centerButton != null) {
            // INVISIBLE keeps the button's layout space, so the bar does not shift when it
            // toggles.
            centerButton.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.maps_navigation_bottom_center)
    public void onCenterClick() {
        // Hides the button before asking the map presenter to center, so it reappears only when
        // the presenter calls showCenterButton.
        if (centerButton != null) {
            centerButton.setVisibility(View.INVISIBLE);
        }

        getMainActivity().mapPresenter.centerNavigation();
    }

    @OnClick(R.id.maps_navigation_cancel)
    public void onNavigationCancelClick() {
       // The presenter moves the navigator back to MapViewModel.INITIAL.
       getMainActivity().navigationBottomPresenter.cancelNavigation();
    }
}
