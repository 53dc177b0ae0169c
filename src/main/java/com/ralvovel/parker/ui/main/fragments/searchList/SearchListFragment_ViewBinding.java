/*
 * Looks up the four view fields of a SearchListFragment by resource id in a source view, and sets
 * them back to null on unbind.
 */
package com.ralvovel.parker.ui.main.fragments.searchList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.parker.R;

public class SearchListFragment_ViewBinding implements Unbinder {
  private SearchListFragment target;

  @UiThread
  public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
    this.target = target;

    // The Butter Knife lookup throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.maps_search_layout, "field 'searchLayout'", ViewGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.maps_search_listview, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.maps_search_progress, "field 'progressBar'", ProgressBar.class);
    target.errorTextview = Utils.findRequiredViewAsType(source, R.id.maps_search_error_text, "field 'errorTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListFragment target = this.target;
    // Unbinding is allowed once: the target is nulled before the fields, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.listView = null;
    target.progressBar = null;
    target.errorTextview = null;
  }
}
