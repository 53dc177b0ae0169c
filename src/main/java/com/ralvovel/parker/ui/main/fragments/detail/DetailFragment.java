/*
 * Holds the views of the expandable detail panel for the selected space group and forwards its
 * button taps to DetailPresenter. The presenter fills the panel through setSpaceGroup, setDistance
 * and setBlockDetailsVisible. start must run first, because it installs the expansion listener.
 * While the main presenter still reports DETAIL, that listener refills and re-expands the panel
 * whenever it reaches full collapse. setSpaceGroup also prepares the intent that a tap on the
 * location text uses to open DetailActivity.
 */
package com.ralvovel.parker.ui.main.fragments.detail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvovel.parker.R;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.ui.main.BaseViewHolder;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DetailFragment extends BaseViewHolder {
    @BindView(R.id.maps_detail_layout) ExpandableLayout detailLayout;
    @BindView(R.id.maps_detail_address) TextView detailAddress;
    @BindView(R.id.maps_detail_price_layout) ViewGroup detailLimitLayout;
    @BindView(R.id.maps_detail_price) TextView detailLimit;
    @BindView(R.id.maps_detail_distance) TextView detailDistance;
    @BindView(R.id.maps_location_text_layout) ViewGroup locationLayout;
    @BindView(R.id.maps_location_text) TextView locationTextView;

    /**
     * Rebuilt on every setSpaceGroup call, so onDetailClick always opens the group that was shown
     * last.
     */
    private Intent intentForDetailActivity;

    public DetailFragment() {
    }

    @Override
    public void start(MainActivity mainActivity, View containerView) {
        super.start(mainActivity, containerView);

        detailLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // re-open the detail panel if it collapsed while the map is still in detail mode (24)
                if(expansionFraction == 0 && getMainActivity().mainPresenter.getMapScreenMode() == MapViewModel.DETAIL) {
                   getMainActivity().detailPresenter.setDetail();
                   detailLayout.expand();
                }
            }
        });
    }

    public void setSpaceGroup(SpaceGroupInterface sg){
        detailAddress.setText(sg.getName());
        String detailText = sg.getDetailText();
        detailLimit.setText(detailText);
        // An empty detail text hides the whole price row instead of leaving a blank label. Any
        // other text makes the row visible again.
        if(detailText.equals("")){
            detailLimitLayout.setVisibility(View.GONE);
        }
        else{
            detailLimitLayout.setVisibility(View.VISIBLE);
        }
        locationTextView.setText("Uid: " + sg.getUid());

        // DetailActivity shows the extra exactly as given, so its screen shows sg.toString().
        intentForDetailActivity = new Intent(getMainActivity(), DetailActivity.class);
        intentForDetailActivity.setAction(DetailActivity.DETAIL_ACTION);
        intentForDetailActivity.putExtra(DetailActivity.DETAIL_EXTRA, sg.toString());

    }

    public void setDistance(String distance){
        detailDistance.setText(distance);
    }

    /**
     * Shows or hides the Uid row as one unit, including its clickable text.
     */
    public void setBlockDetailsVisible(boolean showBlockDetails) {
        locationLayout.setVisibility(showBlockDetails ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.maps_detail_route_fab)
    public void onSearchResultFabRoute() {
        getMainActivity().detailPresenter.onRouteButtonClick();
    }

    /**
     * Starts DetailActivity from the host MainActivity with the intent prepared by the latest
     * setSpaceGroup.
     */
    @OnClick(R.id.maps_location_text)
    public void onDetailClick() {
        getMainActivity().startActivity(intentForDetailActivity);
    }

    /**
     * Collapsing in hideDetailLayout fires the listener set in start. If the mode is still DETAIL,
     * that listener calls setDetail and expands the panel again.
     */
    public void showDetailLayout(boolean animate) {
        detailLayout.expand(animate);
    }

    public void hideDetailLayout(boolean animate) {
        detailLayout.collapse();
    }
}
