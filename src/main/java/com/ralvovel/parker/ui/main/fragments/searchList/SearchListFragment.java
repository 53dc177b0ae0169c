/*
 * Holds the views of the search-results panel and slides the panel between a hidden position below
 * the screen, a half-screen position and the top of the screen, and also shows or hides a progress
 * bar and an error text. The matching _ViewBinding class fills and later clears the view fields,
 * which is why several methods check them for null first. The list's adapter and its item clicks
 * come from and go back to the activity's searchListPresenter, which also decides when each show
 * or hide method runs.
 */
package com.ralvovel.parker.ui.main.fragments.searchList;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.BaseViewHolder;
import com.ralvovel.parker.ui.main.MainActivity;

/**
 * This fragment shows the list of search results over the map.
 *
 */

public class SearchListFragment extends BaseViewHolder {

    /**
     * Container that is moved by the animations; its Y position decides whether the panel is
     * hidden, half-shown or full.
     */
    @BindView(R.id.maps_search_layout)
    ViewGroup searchLayout;
    @BindView(R.id.maps_search_listview)
    ListView listView;
    @BindView(R.id.maps_search_progress)
    ProgressBar progressBar;
    @BindView(R.id.maps_search_error_text)
    TextView errorTextview;
    // ====================================================================================================
    // BaseViewHolder interfaces
    // ====================================================================================================
    @Override
    public void start(MainActivity mainActivity, View view) {
        super.start(mainActivity, view);
        // The adapter is owned by the presenter, which refills it; the fragment only displays it.
        listView.setAdapter(getMainActivity().searchListPresenter.getSearchAdapter());
        listView.setOnItemClickListener((adapterView, vi, position, l) -> {
            // Only the position is passed on; the presenter looks up the item in its own adapter.
            getMainActivity().searchListPresenter.onItemClick(position);

        });

    }

    // ====================================================================================================
    // Public Methods
    // ====================================================================================================
    public void showHalfSearchListLayout(){
        ViewPropertyAnimator viewPropertyAnimator = searchLayout.animate();
        viewPropertyAnimator.setDuration(300);
        // The panel's top edge stops at half the window minus the toolbar height, for example 1920
        // / 2 - 168 = 792 px.
        viewPropertyAnimator.y(mainActivity.searchListPresenter.getWindowHeight()/2.0F - mainActivity.searchListPresenter.getToolbarHeight());
        viewPropertyAnimator.start();


    }

    public void hideSearchListLayout(){
        ViewPropertyAnimator viewPropertyAnimator = searchLayout.animate();
        viewPropertyAnimator.setDuration(300);
        // Moving the top edge to the window height places the whole panel just below the visible
        // area.
        viewPropertyAnimator.y(getMainActivity().getWindowHeight());
        // Resets any vertical scale, so the next show starts from normal size.
        viewPropertyAnimator.scaleY(1.0F);
        viewPropertyAnimator.start();
    }

    public void showSearchListLayout(){
        if(searchLayout == null){
            return;
        }
        // When the panel is not visible, it is first placed below the screen, so it slides up
        // rather than appearing at the top.
        if(searchLayout.getVisibility()!=View.VISIBLE) {
            searchLayout.setY(getMainActivity().getWindowHeight());
            searchLayout.setVisibility(View.VISIBLE);
        }
        ViewPropertyAnimator viewPropertyAnimator = searchLayout.animate();
        viewPropertyAnimator.setDuration(300);
        viewPropertyAnimator.y(0F);
        // A view reuses one animator, so setting an empty listener replaces any listener left from
        // an earlier animation.
        viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
        });
        viewPropertyAnimator.scaleY(1.0F);
        viewPropertyAnimator.start();
    }

    public void showProgressBar(){
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar(){
        if(progressBar != null) {
            // INVISIBLE keeps the bar's space in the layout, so the list does not shift when it
            // toggles.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void showError(){
        if(errorTextview != null) {
            errorTextview.setVisibility(View.VISIBLE);
        }
    }

    public void hideError(){
        if(errorTextview != null) {
            errorTextview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Measured height, which is 0 before layout; the presenter passes it as the margin when
     * framing the camera.
     */
    public int getListViewHeight() {
        return listView.getHeight();
    }
}
