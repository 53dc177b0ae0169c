/*
 * Decides when the loading panel shows. It merges the guidance API's event stream with the
 * navigator's action stream. The panel is shown only while the latest guidance event is CALLED and
 * the latest navigation action moved to MapViewModel.INITIAL. The fragment starts this from its
 * onResume, and showNoInternet passes straight through to the fragment.
 */
package com.ralvovel.parker.ui.main.fragments.loading;

import android.util.Log;

import com.ralvovel.parker.R;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.GuidanceApiEvent;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BasePresenter;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LoadingPresenter extends BasePresenter<LoadingFragment, LoadingFragmentInterface> {

    private final GuidanceApi guidanceApi;
    private Disposable navigatorDisposable;

    public LoadingPresenter(MainActivity mainActivity, GuidanceApi guidanceApi) {
        super(mainActivity, R.id.maps_loading_container, LoadingFragment.class, LoadingFragmentAdapter.class);
        this.guidanceApi = guidanceApi;
    }

    @Override
    protected void onFragmentResume(boolean animate) {
        super.onFragmentResume(animate);

        // combineLatest emits nothing until both streams have produced a value, then re-evaluates
        // on each new event from either. For example, CALLED followed by an action ending in
        // INITIAL gives true and shows the panel; a later guidance event of another type gives
        // false and hides it. TIME_UP events are filtered out so they never replace the latest
        // guidance event. A new subscription is made on every resume. The empty error handler ends
        // the stream on failure without touching the panel.
        Observable.combineLatest(
                        guidanceApi.getObservable()
                                .filter(guidanceApiEvent -> guidanceApiEvent.getType() != GuidanceApiEvent.TIME_UP)
                                .compose(mainActivity.bindToLifecycle()),
                        mainActivity.navigator
                                .navigatorActionObservable()
                                .compose(mainActivity.bindToLifecycle()),
                        (guidanceApiEvent, navEvent) ->
                                guidanceApiEvent.getType() == GuidanceApiEvent.CALLED &&
                                        navEvent.getAfter() == MapViewModel.INITIAL)
                .compose(mainActivity.bindToLifecycle())
                .subscribe(
                        show -> {
                            Log.v("devtrace", "LoadingPresenter - onFragmentResume - show:"+show);
                            if (show) fragment().showLoadingLayout(true);
                            else fragment().hideLoadingLayout(true);
                        },
                        error -> {

                        });
    }

    /**
     * The notice is shown at once, whatever state the combined stream is in.
     */
    public void showNoInternet() {
        fragment().showNoInternet();
    }
}
