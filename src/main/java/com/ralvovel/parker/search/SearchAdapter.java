/*
 * Feeds a list view with search results. setSearch stores a copy of the given list and asks the
 * view to redraw; getCount, getItem and getView all read that copy, not ArrayAdapter's own
 * storage. Each row shows the result's name, its detail and a distance string from the presenter.
 * History entries get a clock icon and all others a place icon. Because the superclass storage is
 * ignored by getCount, items must be supplied through setSearch.
 */
package com.ralvovel.parker.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.fragments.searchList.SearchListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchAdapter extends ArrayAdapter<SearchResultModel> implements Filterable {

    private List<SearchResultModel> searchResults;
    private final SearchListPresenter presenter;

    public SearchAdapter(Context context, int resource, SearchListPresenter presenter) {
        super(context, resource);
        searchResults = new ArrayList<>();
        this.presenter = presenter;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a view is inflated only when none is passed in. Every field below
        // must therefore be set on each call, or text from an earlier row would remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_search, parent, false);
        }


        convertView.setContentDescription(searchResults.get(position).getName());
        TextView title = convertView.findViewById(R.id.list_item_search_title);
        title.setText(searchResults.get(position).getName());

        TextView subtitle = convertView.findViewById(R.id.list_item_search_subtitle);
        subtitle.setText(searchResults.get(position).getDetail());

        ImageView iconView = convertView.findViewById(R.id.list_item_search_icon);
        // Setting the place icon first means a recycled row that last showed a history entry does
        // not keep its clock.
        iconView.setImageResource(R.drawable.searchplace);

        // History entries get the clock icon.
        if (searchResults.get(position).getType() == SearchResultModel.TYPE_HISTORY) {
            iconView = convertView.findViewById(R.id.list_item_search_icon);
            iconView.setImageResource(R.drawable.clock);
        }

        //Distance..
        String distanceText = presenter.getDistanceTo(searchResults.get(position).getLocation());
        // The presenter formats the distance from the result's location; the adapter only places
        // the text.
        TextView distance = convertView.findViewById(R.id.list_item_search_distance);
        distance.setText(distanceText);


        return convertView;
    }


    @Override
    public int getCount() {
        return searchResults.size();
    }


    @Override
    public SearchResultModel getItem(int i) {
        return searchResults.get(i);
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter until
     * setSearch is called again. notifyDataSetChanged then makes the view query getCount and
     * getView again.
     */
    public void setSearch(@NotNull List<SearchResultModel> mResults) {
        searchResults = new ArrayList<>(mResults);
        notifyDataSetChanged();
    }
}
