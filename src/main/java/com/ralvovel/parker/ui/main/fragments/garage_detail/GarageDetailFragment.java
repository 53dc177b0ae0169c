/*
 * Shows the selected parking garage in a bottom sheet: a title, a web page of garage details
 * loaded into a WebView, and a button that asks for a route. The presenter fills the sheet with
 * setSpaceGroup and opens it with showDetailLayout. The sheet's expand and collapse events go back
 * to the presenter, which turns them into navigator actions. When the expandable layout finishes
 * collapsing while the screen mode is still garage detail, it reloads the selected garage and
 * expands again, so hiding it in that mode acts as a refresh.
 */
package com.ralvovel.parker.ui.main.fragments.garage_detail;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvovel.parker.R;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.ui.main.BaseViewHolder;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import net.cachapa.expandablelayout.ExpandableLayout;

public class GarageDetailFragment extends BaseViewHolder {

    @BindView(R.id.maps_garage_detail_coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.maps_garage_detail_layout)
    ExpandableLayout garageLayout;
    @BindView(R.id.maps_garage_detail_scroll)
    NestedScrollView scroll;
    @BindView(R.id.maps_garage_detail_webview)
    WebView webview;
    @BindView(R.id.maps_garage_detail_title)
    TextView title;
    @BindView(R.id.maps_garage_detail_route_fab)
    FloatingActionButton fab;
    @BindView(R.id.maps_garage_detail_progress)
    ProgressBar progressBar;

    private BottomSheetBehavior behavior;

    @Override
    public void start(MainActivity mainActivity, View root) {
        super.start(mainActivity, root);

        // Re-expand with the selected garage when the layout fully collapses while still in garage detail mode
        garageLayout.setOnExpansionUpdateListener((expansionFraction, state) -> {
            // expansionFraction reaches 0 only at the end of a collapse; the mode check keeps a
            // collapse started in any other mode closed.
            if (expansionFraction == 0 && getMainActivity().mainPresenter.getMapScreenMode() == MapViewModel.GARAGE_DETAIL) {
                getMainActivity().garageDetailPresenter.setGarage();
                garageLayout.expand();
            }
        });

        behavior = BottomSheetBehavior.from(garageLayout);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // unbind can null these views while a page is still loading, so each one is
                // checked before use.
                if (scroll != null) {
                    // Scrolls back to the top so a newly loaded garage page does not open at the
                    // previous page's scroll offset.
                    scroll.scrollTo(0, 0);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    private void initWebviewSection(SpaceGroupInterface spaceGroup) {
        String url = "https://www.parking-portal.example/api/YOUR_API_KEY/garages/detail?v=1234&parker=true&id=pf" + spaceGroup.getUid() + "&lang=en_US";

        if (webview != null) {
            // Loading a blank page first replaces the previous garage's page, so it does not stay
            // on screen while the new one loads.
            webview.loadUrl("about:blank");
        }

        if (webview != null) {
            webview.loadUrl(url);
        }

        // The spinner shown here is hidden again by onPageFinished in the client set up in start.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The space group must not be null, because its name and uid are read at once; the presenter
     * passes the currently selected one.
     */
    public void setSpaceGroup(SpaceGroupInterface spaceGroup) {
        title.setText(spaceGroup.getName());
        initWebviewSection(spaceGroup);
    }

    public void showDetailLayout() {
        // With hiding turned off, dragging the sheet down stops at its collapsed height instead of
        // removing it.
        behavior.setHideable(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            // Starting at DRAGGING rather than COLLAPSED means a collapse is reported only after
            // an expansion has been seen, so the collapse requested below is not sent to the
            // presenter.
            int state = BottomSheetBehavior.STATE_DRAGGING;

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && state == BottomSheetBehavior.STATE_EXPANDED) {
                    state = newState;
                    getMainActivity().garageDetailPresenter.onGarageDetailCollapsed();
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    state = newState;
                    getMainActivity().garageDetailPresenter.onGarageDetailExpanded();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Opens in the collapsed state and animates the layout into view.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        garageLayout.expand(true);
    }

    private void setMarginOnBehavior(int margin) {
        if(coordinatorLayout != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) coordinatorLayout.getLayoutParams();
            params.setMargins(0,margin,0,0);
            coordinatorLayout.setLayoutParams(params);
        }
    }


    /**
     * True only while the bottom sheet is fully expanded.
     */
    public boolean isTwoThirds() {
        return behavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void hideLayout() {
        garageLayout.collapse(true);
    }

    public void collapse() {
        // Requests the collapse only when the sheet is not already collapsed.
        if(behavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @OnClick(R.id.maps_garage_detail_route_fab)
    public void onFabClick() {
        getMainActivity().garageDetailPresenter.onRouteClick();
    }
}
