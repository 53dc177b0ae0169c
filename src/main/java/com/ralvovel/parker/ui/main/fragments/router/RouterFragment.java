/*
 * Shows the route panel: an expandable layout with name, detail, time and distance rows, and a
 * start button with a progress bar. ButterKnife binds the views in onCreateView. Every setter
 * checks its view for null, so presenter calls made before the view exists change no views.
 * setRouteModel keeps the RouterFragmentModel so onSaveInstanceState can parcel it and
 * onCreateView can restore it. On resume, control passes to the activity's RouterPresenter, which
 * drives the panel through RouterFragmentInterface; start-button clicks go back to that presenter.
 */
package com.ralvovel.parker.ui.main.fragments.router;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RouterFragment extends BaseFragment implements RouterFragmentInterface {
    private static final String ROUTER_FRAGMENT_MODEL_BUNDLE_KEY = "ROUTER_FRAGMENT_MODEL_BUNDLE_KEY";
    /**
     * Last model given to setRouteModel. It is kept even when the views are null, so it reaches
     * the saved state and getRouterFragmentModel.
     */
    private RouterFragmentModel routerFragmentModel;
    @BindView(R.id.maps_router_layout)        ExpandableLayout routeLayout;
    @BindView(R.id.maps_router_name)          TextView routeName;
    @BindView(R.id.maps_router_detail_layout) ViewGroup routeDetailLayout;
    @BindView(R.id.maps_router_detail)        TextView routeDetail;
    @BindView(R.id.maps_router_time_layout)   ViewGroup routeTimeLayout;
    @BindView(R.id.maps_router_time)          TextView routeTime;
    @BindView(R.id.maps_router_distance_layout) ViewGroup routeDistanceLayout;
    @BindView(R.id.maps_router_distance)        TextView routeDistance;
    @BindView(R.id.maps_launch_route_layout)    ViewGroup routeButtonLayout;
    @BindView(R.id.maps_router_progress)      ProgressBar progressBar;
    @BindView(R.id.maps_launch_route_text)    TextView routeButtonText;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps_route, container, false);
        ButterKnife.bind(this, view);
        // Only the field is restored here; the views are not refilled from it until the presenter
        // calls setRouteModel again.
        if (savedInstanceState != null) {
            routerFragmentModel = savedInstanceState.getParcelable(ROUTER_FRAGMENT_MODEL_BUNDLE_KEY);
        }
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // The true passed here is the animate flag the presenter uses for showRouteLayout.
        getMainActivity().routerPresenter.onFragmentResume(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(ROUTER_FRAGMENT_MODEL_BUNDLE_KEY, routerFragmentModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * The model is stored before any view check, so the reverse-geocode callback can later read it
     * back and change its detail.
     */
    @Override public void setRouteModel(RouterFragmentModel m) {
        routerFragmentModel = m;

        if (routeName != null) routeName.setText(m.getName());
        if (routeDetail != null) routeDetail.setText(m.getDetail());

        if (routeDistance != null) routeDistance.setText(m.getDistanceText());

        if (routeTime != null) routeTime.setText(m.getTimeText());
    }

    @Override
    public RouterFragmentModel getRouterFragmentModel() {
        return routerFragmentModel;
    }

    @Override
    public void showRouteLayout(boolean animate, boolean walking) {
        // A walking request hides the name, detail, distance and time rows, so the expanded panel
        // shows only the button area.
        if (walking) {
            if (routeName != null)           routeName.setVisibility(View.GONE);
            if (routeDetailLayout != null)   routeDetailLayout.setVisibility(View.GONE);
            if (routeDistanceLayout != null) routeDistanceLayout.setVisibility(View.GONE);
            if (routeTimeLayout != null)     routeTimeLayout.setVisibility(View.GONE);
        } else {
            if (routeName != null)           routeName.setVisibility(View.VISIBLE);
            if (routeDetailLayout != null)   routeDetailLayout.setVisibility(View.VISIBLE);
            if (routeDistanceLayout != null) routeDistanceLayout.setVisibility(View.VISIBLE);
            if (routeTimeLayout != null)     routeTimeLayout.setVisibility(View.VISIBLE);
        }
        // The panel expands in both cases, after the row visibility has been set.
        if (routeLayout != null) routeLayout.expand(animate);
    }

    @Override
    public void hideRouteLayout(boolean animate) {
        if (routeLayout != null) routeLayout.collapse(animate);
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        // When hidden, the bar becomes INVISIBLE rather than GONE, so it keeps its space and the
        // button layout does not shift.
        if (visible) {
            if (routeButtonText != null) routeButtonText.setText("Calculating route...");
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        } else {
            if (routeButtonText != null) routeButtonText.setText("Start route");
            if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The generated binding class wires this method to a click on the start-route layout.
     */
    @OnClick(R.id.maps_launch_route_layout)
    public void onStartNavigatonClick() {
        getMainActivity().routerPresenter.onStartNavigatonClick();
    }

    @Override
    public int getHeight() {
        // The presenter passes this to moveCameraWithMargin as the margin when framing the route.
        // It is 0 before the view is created or laid out.
        return routeLayout != null ? routeLayout.getHeight() : 0;
    }
}
