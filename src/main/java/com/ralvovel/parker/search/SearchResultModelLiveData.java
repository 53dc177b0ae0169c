package com.ralvovel.parker.search;

import androidx.lifecycle.LiveData;

/**
 * Live data subclass for a selected search result, with a public setValue.
 */
public class SearchResultModelLiveData extends LiveData<SearchResultModel> {

    /**
     * Overridden only to widen setValue from protected to public. Like the base method, it must be
     * called on the main thread.
     */
    @Override
    public void setValue(SearchResultModel value) {
        super.setValue(value);
    }
}
