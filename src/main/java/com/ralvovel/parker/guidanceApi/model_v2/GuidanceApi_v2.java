/*
 * Runs guidance requests through a GuidanceHttp client. Center and area calls emit CALLED, then on
 * a response they store the on-street and off-street groups in DataApi, arm the refresh timer and
 * emit SUCCESS. On an error they arm the timer with the fail delay and emit FAIL. When the timer
 * fires it only emits TIME_UP on the same stream and issues no request itself. The park lookup
 * path is separate: it returns its own subject and touches neither DataApi nor the timer.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.GuidanceApiEvent;
import com.ralvovel.parker.guidanceApi.GuidanceApiObject;
import com.ralvovel.parker.guidanceApi.GuidanceHttp;
import com.ralvovel.parker.preferences.PreferencesApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class GuidanceApi_v2 implements GuidanceApi {
    public final String TAG = getClass().getSimpleName();
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * created on a thread that has one, normally the main thread, and TIME_UP is emitted there.
     */
    private Handler handler = new Handler();
    private final GuidanceHttp guidanceHttp;
    private final PreferencesApi preferencesApi;
    private final DataApi dataApi;
    /**
     * One event stream shared by every call. A PublishSubject delivers only to current
     * subscribers, so events emitted before a listener subscribes are lost.
     */
    private PublishSubject<GuidanceApiEvent> publishSubject;
    /**
     * Emits TIME_UP and nothing else, so auto-refresh depends on a subscriber starting the next
     * request when it sees that event.
     */
    private Runnable startApiCallRunnable;
    /**
     * Replaced on each callApiForParkApi, so only the latest lookup's subject receives a result.
     */
    private PublishSubject<GuidanceApiObject> parkApiSubject;

    public GuidanceApi_v2(GuidanceHttp guidanceHttp, PreferencesApi preferencesApi, DataApi dataApi) {
        this.guidanceHttp = guidanceHttp;
        this.preferencesApi = preferencesApi;
        this.dataApi = dataApi;
        this.publishSubject = PublishSubject.create();

        startApiCallRunnable = () -> {
            publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.TIME_UP));
        };
    }

    @Override
    public Observable<GuidanceApiEvent> getObservable() {
        // hide() stops callers from casting back to the subject and emitting events themselves.
        return publishSubject.hide();
    }


    @Override
    public Observable<GuidanceApiObject> callApiForParkApi(@NotNull LatLng startLatLng) {
        // A PublishSubject does not replay, so callers must subscribe before the response arrives.
        // With GuidanceHttp_v2, delivery is posted to the main thread, so subscribing right after
        // this returns on that thread is early enough.
        parkApiSubject = PublishSubject.create();

        // A missing key or limit is sent as an empty string, so Retrofit still adds the query
        // parameter with an empty value.
        String apiKey = preferencesApi.hasApiKey() && preferencesApi.getKey() != null ? preferencesApi.getKey() : "";
        String limit = preferencesApi.hasLimit() ? preferencesApi.limitSize() : "";
        // String concatenation uses Double.toString: 37.7749 stays "37.7749", but a magnitude
        // below 0.001, such as 0.0001, becomes "1.0E-4". take(1) ends the subscription after the
        // first result.
        guidanceHttp.callForParkApi("" + startLatLng.latitude, "" + startLatLng.longitude,
                                    limit, apiKey)
                      .take(1)
                      .subscribe(
                              guidanceApiObject -> {
                                  parkApiSubject.onNext(guidanceApiObject);
                              }, error -> {
                                  // Errors go to the caller instead of becoming FAIL events, and
                                  // no retry timer is armed.
                                  parkApiSubject.onError(error);
                              }
                      );
        return parkApiSubject.hide();
    }

    @Override
    public void callApiNowForCenter(@NotNull LatLng startLatLng) {
        // CALLED is emitted before the request starts, so it always comes before the matching
        // SUCCESS or FAIL.
        publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.CALLED));

        String apiKey = preferencesApi.hasApiKey() && preferencesApi.getKey() != null ? preferencesApi.getKey() : "";
        String limit = preferencesApi.hasLimit() ? preferencesApi.limitSize() : "";
        // There is no take(1), so every value the client emits repeats the steps: store the data,
        // arm the timer, emit SUCCESS.
        guidanceHttp.call("" + startLatLng.latitude, "" + startLatLng.longitude, limit, apiKey)
                    .subscribe(
                            guidanceApiObject -> {
                                // Both lists are replaced before SUCCESS is emitted, so listeners
                                // reacting to SUCCESS read the new data from DataApi.
                                dataApi.setOnStreet(guidanceApiObject.getOnStreet());
                                dataApi.setOffStreet(guidanceApiObject.getOffStreet());
                                // The string preference is parsed as the postDelayed delay in
                                // milliseconds; for example, "30000" fires TIME_UP 30 seconds
                                // later.
                                setTimer(Integer.parseInt(preferencesApi.timeToRefresh()));
                                publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.SUCCESS));
                            },
                            error -> {
                                // A failed request uses its own delay preference, so retries can
                                // run on a different schedule from successful refreshes.
                                setTimer(Integer.parseInt(preferencesApi.timeToRefreshOnFail()));
                                publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.FAIL));
                            }
                    );
    }

    @Override
    public void callApiNowForArea(boolean isBiggerThanRadius, @NotNull LatLngBounds latLngBounds) {
        publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.CALLED));

        // The southwest corner supplies the minimum latitude and longitude and the northeast
        // corner the maximum, matching callArea's min and max order. Bounds that cross the
        // antimeridian have a southwest longitude greater than the northeast one.
        LatLng swBounds = latLngBounds.southwest;
        LatLng neBounds = latLngBounds.northeast;
        String apiKey = preferencesApi.hasApiKey() && preferencesApi.getKey() != null ? preferencesApi.getKey() : "";
        String limit = preferencesApi.hasLimit() ? preferencesApi.limitSize() : "";

        // The flag is passed through unchanged as callArea's first argument.
        guidanceHttp.callArea(isBiggerThanRadius,
                "" + swBounds.latitude,
                "" + swBounds.longitude,
                "" + neBounds.latitude,
                "" + neBounds.longitude, limit, apiKey)
                    .subscribe(
                            guidanceApiObject -> {
                                // Same success path as the center call: replace the data, re-arm
                                // the timer, then emit SUCCESS.
                                dataApi.setOnStreet(guidanceApiObject.getOnStreet());
                                dataApi.setOffStreet(guidanceApiObject.getOffStreet());
                                setTimer(Integer.parseInt(preferencesApi.timeToRefresh()));
                                publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.SUCCESS));
                            },
                            error -> {
                                setTimer(Integer.parseInt(preferencesApi.timeToRefreshOnFail()));
                                publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.FAIL));
                            }
                    );
    }

    @Override
    public void stopApi() {
        // Cancels only the client's center or area request in flight; an armed timer keeps running
        // and still emits TIME_UP.
        guidanceHttp.stop();
    }

    @Override
    public void reloadApiUrl() {
        // Rebuilds the client against the base URL currently stored in preferences, so call it
        // after that preference changes.
        guidanceHttp.refreshUrl(preferencesApi.getGuidanceApiBaseUrl());
    }

    private void setTimer(int time){
        // Clearing every pending callback first keeps at most one TIME_UP queued, so back-to-back
        // responses restart the countdown instead of stacking timers. With auto-refresh off, the
        // timer is cancelled and nothing is rescheduled.
        handler.removeCallbacksAndMessages(null);
        if (preferencesApi.isAutoRefresh()) {
            handler.postDelayed(startApiCallRunnable, time);
        }
    }

}
