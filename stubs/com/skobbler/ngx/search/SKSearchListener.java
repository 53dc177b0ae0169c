// Stand-in for the Skobbler SDK interface SKSearchListener.
package com.skobbler.ngx.search;

import java.util.List;

public interface SKSearchListener {
    void onReceivedSearchResults(List<SKSearchResult> results);
}
