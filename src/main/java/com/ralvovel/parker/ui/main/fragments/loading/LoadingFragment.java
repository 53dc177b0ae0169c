/*
 * Shows and hides a loading panel over the map, with a spinner and a message, or a no-internet
 * notice that hides itself after two seconds. Resuming hands control to the activity's loading
 * presenter, which then calls the show and hide methods here. Pausing hides the panel and cancels
 * any pending delayed hide.
 */
package com.ralvovel.parker.ui.main.fragments.loading;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvovel.parker.App;
import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LoadingFragment extends BaseFragment implements LoadingFragmentInterface {

    @BindView(R.id.maps_loading_layout) ExpandableLayout loadingLayout;
    @BindView(R.id.maps_loading_progressbar) ProgressBar progressBar;
    @BindView(R.id.maps_loading_text) TextView textView;

    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_maps_loading, container, false);
        ButterKnife.bind(this, rootView);
        // A Handler built with no argument binds to the thread that creates it, here the UI
        // thread, so the delayed hide runs where views may be touched.
        handler = new Handler();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the presenter to start watching guidance and navigation events, and
        // that subscription calls back into showLoadingLayout and hideLoadingLayout.
        getMainActivity().loadingPresenter.onFragmentResume(true);
    }

    @Override
    public void showLoadingLayout(boolean animated) {
        // The bound views are set to null when the binding is cleared, so each one is checked
        // before use.
        if (loadingLayout != null) { loadingLayout.setVisibility(View.VISIBLE); }
        if (progressBar != null) { progressBar.setVisibility(View.VISIBLE); }
        if (textView != null) { textView.setText("Loading..."); }
    }

    @Override
    public void hideLoadingLayout(boolean animated) {
        if (loadingLayout != null) { loadingLayout.setVisibility(View.GONE); }
    }

    @Override
    public void showNoInternet() {
        if (loadingLayout != null) { loadingLayout.setVisibility(View.VISIBLE); }
        if (progressBar != null) { progressBar.setVisibility(View.GONE); }
        if (textView != null) { textView.setText("No Internet Connection"); }

        if (handler == null) { handler = new Handler(); }
        // Dropping earlier callbacks makes a repeated call restart the two-second timer instead of
        // queuing several hides.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                App app = (App)getMainActivity().getApplication();
                // The panel is hidden only while the app reports an activity as visible; otherwise
                // the notice stays.
                if (App.isActivityVisible()) {
                    hideLoadingLayout(true);
                }
            }
        }, 2000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingLayout(true);
        // Cancelling here stops a pending hide from firing after the pause.
        handler.removeCallbacksAndMessages(null);
    }
}
