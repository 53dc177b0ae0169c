/*
 * Callback interface through which a list of search results is handed to a listener.
 */
package com.ralvovel.parker.search;

import java.util.List;

public interface SearchListener {
    void result(List<SearchResultModel> searchResultModels);
}
