/*
 * Sits between the activity and the toolbar fragment. It reshapes the toolbar when navigation
 * changes, and turns toolbar input into navigation actions or calls on the search-list and filter
 * presenters. The constructor subscribes to the navigator's action stream for as long as the
 * activity lifecycle binding allows. The remaining methods mostly delegate to fragment().
 */
package com.ralvovel.parker.ui.main.fragments.toolbar;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.BasePresenterStub;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.main.fragments.parked.ParkedPresenter;

import java.util.HashMap;

public class ToolbarPresenter extends BasePresenterStub<ToolbarFragment> {
    public ToolbarPresenter(MainActivity mainActivity) {
        super(mainActivity, R.id.maps_toolbar_container, ToolbarFragment.class);

        // LOADING actions are dropped, so the toolbar keeps its state while loading. SEARCH shows
        // the back arrow and hides the filter area. Parked screens, GARAGE_DETAIL2, NAVIGATION and
        // SETTING_PARKING collapse the toolbar with animation, and MULTIPLE_RESULT leaves it
        // alone. Any other target restores the drawer icon, empties the search text, hides the
        // clear button and expands the toolbar and filter area.
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .filter(navigatorAction -> navigatorAction.getAfter() != MapViewModel.LOADING)
                .subscribe(navigatorAction -> {
                    if (navigatorAction.getAfter() == MapViewModel.SEARCH) {
                        showUpArrowButtom();
                        fragment().hideFilterButton();
                    }else if (ParkedPresenter.isAnyParkedScreen(navigatorAction.getAfter())
                                || navigatorAction.getAfter() == MapViewModel.GARAGE_DETAIL2
                                    || navigatorAction.getAfter() == MapViewModel.NAVIGATION
                                        || navigatorAction.getAfter() == MapViewModel.SETTING_PARKING){

                        fragment().hideToolbarLayout(true);
                    }else if (navigatorAction.getAfter() == MapViewModel.MULTIPLE_RESULT) {
                        // toolbar is left unchanged for this screen
                    }else {
                        showSandwicheButton();
                        // If the field held text, clearing it also fires the fragment's text
                        // watcher, which hides the clear button and calls filterSearch with an
                        // empty string.
                        setSearchText("");
                        setXButtonVisible(false);
                        fragment().showToolbarLayout(true);
                        fragment().showFilterButton();
                    }
                });
    }

    public void setXButtonVisible(boolean visible) {
        fragment().setXButtonVisible(visible);
    }

    public void showSandwicheButton() {
        fragment().showSandwicheButton();
    }

    public void cleanSearchText() {
        fragment().setSearchText("");
    }

    public void setSearchText(String s) {
        fragment().setSearchText(s);
    }

    public boolean isDrawerOpen() {
        return fragment().isDrawerOpen();
    }

    public void closeDrawer() {
        fragment().closeDrawer();
    }

    void showUpArrowButtom() {
        fragment().showUpArrowButtom();
    }

    void onSearchTextChange(String s) {
        mainActivity.searchListPresenter.filterSearch(s);
    }

    void onMultipleSearchClick() {
        mainActivity.searchListPresenter.onMultipleSearchClick();
    }

    /**
     * Navigates to SEARCH first, then resets both the field and the list filter to empty.
     */
    void onSearchToolbarClick() {
        mainActivity.navigator.executeAction(MapViewModel.SEARCH);
        setSearchText("");
        mainActivity.searchListPresenter.filterSearch("");
    }

    void onFilterButtonClick() {
        mainActivity.filterPresenter.onFilterButtonClick();
    }

    public int getToolbarHeight() {
        return fragment().getToolbarHeight();
    }

    void onBackArrowClick() {
            mainActivity.navigator.executeAction(MapViewModel.INITIAL);
    }

    /**
     * Setting the text after navigating fires the fragment's text watcher, so the list is filtered
     * by the spoken terms and the clear button appears. For example, "main street" ends up both in
     * the field and in filterSearch. This does not happen if the field already holds exactly those
     * terms.
     */
    public void onVoiceSearch(String searchTerms) {
        HashMap<String, String> params = new HashMap<>();
        params.put("searchTerm", searchTerms);
        mainActivity.navigator.executeAction(MapViewModel.SEARCH);
        setSearchText(searchTerms);
    }

    /**
     * Same navigation as the back arrow's onBackArrowClick.
     */
    public void onXClick() {
        mainActivity.navigator.executeAction(MapViewModel.INITIAL);
    }

    /**
     * These delegate to the fragment's overlay, whose taps route to the filter presenter.
     */
    public void showShadowForFilter2(){
        fragment().showShadowForFilter2();
    }

    public void hideShadowForFilter2(){
        fragment().hideShadowForFilter2();
    }
}
