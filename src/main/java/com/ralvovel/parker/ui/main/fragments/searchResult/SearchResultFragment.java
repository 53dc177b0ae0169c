/*
 * Holds the search result card's views: start finds them under the given view and sends route
 * button taps to the search result presenter. setSearchResult fills the three texts, and the show
 * and hide methods expand or collapse the card. The view fields stay null until start runs, so
 * every other method needs start first.
 */
package com.ralvovel.parker.ui.main.fragments.searchResult;

import android.view.View;
import android.widget.TextView;

import com.ralvovel.parker.R;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.ui.main.BaseViewHolder;
import com.ralvovel.parker.ui.main.MainActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Card at the bottom of the map for the chosen search result, with a route button.
 */
public class SearchResultFragment extends BaseViewHolder {
    ExpandableLayout searchResultLayout;
    TextView nameText;
    TextView detailText;
    TextView distanceText;

    @Override
    public void start(MainActivity mainActivity, View view) {
        super.start(mainActivity, view);
        searchResultLayout = view.findViewById(R.id.maps_search_result_layout);
        nameText = view.findViewById(R.id.maps_search_result_name);
        detailText = view.findViewById(R.id.maps_search_result_detail);
        distanceText = view.findViewById(R.id.maps_search_result_distance);
        view.findViewById(R.id.maps_search_result_route_fab).setOnClickListener(v -> mainActivity.searchResultPresenter.onRouteClick());
    }

    public void setSearchResult(SearchResultModel searchResult, String distance) {
        nameText.setText(searchResult.getName());
        detailText.setText(searchResult.getDetail());
        // The distance arrives already formatted; this class does no unit handling.
        distanceText.setText(distance);
    }

    public void showSearchResultLayout(boolean animate) {
        searchResultLayout.expand(animate);
    }

    public void hideSearchResultLayout(boolean animate) {
        searchResultLayout.collapse(animate);
    }
}
