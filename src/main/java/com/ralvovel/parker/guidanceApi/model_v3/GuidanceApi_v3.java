/*
 * Drives guidance requests: point and area calls go through GuidanceHttp, their lists are written
 * into DataApi, and each outcome is published on one shared event stream. The refresh delay comes
 * from preference strings parsed as milliseconds and is rescheduled after every result, so
 * refreshing repeats only while an observer answers TIME_UP with a new call. Park-api lookups take
 * a separate path that returns their own observable and touch neither DataApi nor the event
 * stream. The Handler binds to the looper of the constructing thread, which must have one.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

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

/**
 * Requests guidance data, stores it in DataApi and schedules the next refresh. It emits CALLED
 * before a request, SUCCESS after success, FAIL after failure and TIME_UP when the refresh timer
 * fires.
 */
public class GuidanceApi_v3 implements GuidanceApi {

    /**
     * Single event stream shared by every call; getObservable exposes it hidden, so callers cannot
     * emit into it.
     */
    private PublishSubject<GuidanceApiEvent> publishSubject;
    private Handler handler;
    private Runnable startApiCallRunnable;

    private final GuidanceHttp guidanceHttp;
    private final PreferencesApi preferencesApi;
    private final DataApi dataApi;
    public final String TAG = getClass().getSimpleName();

    /**
     * The subscribe lambdas read this field when the result arrives, so a result goes to the
     * subject created by the latest call.
     */
    private PublishSubject<GuidanceApiObject> parkApiSubject;

    public GuidanceApi_v3(GuidanceHttp guidanceHttp,PreferencesApi preferencesApi,DataApi dataApi) {
        this.handler = new Handler();
        this.guidanceHttp = guidanceHttp;
        this.preferencesApi = preferencesApi;
        this.dataApi = dataApi;
        publishSubject = PublishSubject.create();

        // The timer only emits TIME_UP and makes no request itself.
        startApiCallRunnable = () -> publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.TIME_UP));
    }

    @NotNull
    @Override
    public Observable<GuidanceApiEvent> getObservable() {
        return publishSubject.hide();
    }

    @NotNull
    @Override
    public Observable<GuidanceApiObject> callApiForParkApi(@NotNull LatLng location) {
        // PublishSubject does not replay values, so the caller must subscribe before the response
        // arrives on the main thread; an error still reaches later subscribers because the subject
        // has then terminated.
        parkApiSubject = PublishSubject.create();
        // Key and limit fall back to empty strings when the preference is absent, and are sent
        // that way.
        String apiKey = preferencesApi.hasApiKey() && preferencesApi.getKey() != null ? preferencesApi.getKey() : "";
        String limit = preferencesApi.hasLimit() ? preferencesApi.limitSize() : "";
        guidanceHttp.callForParkApi("" + location.latitude, "" + location.longitude, limit, apiKey)
                .take(1)
                .subscribe(guidanceApiObject -> parkApiSubject.onNext(guidanceApiObject), error -> parkApiSubject.onError(error));
        return parkApiSubject.hide();
    }

    @Override
    public void callApiNowForCenter(@NotNull LatLng center) {
        publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.CALLED));
        String apiKey = preferencesApi.hasApiKey() && preferencesApi.getKey() != null ? preferencesApi.getKey() : "";
        String limit = preferencesApi.hasLimit() ? preferencesApi.limitSize() : "";
        // If a newer point or area call replaces this request, GuidanceHttp_v3 disposes it, so
        // this subscription gets neither result nor error and emits no event.
        guidanceHttp.call("" + center.latitude, "" + center.longitude, limit, apiKey)
                .subscribe(guidanceApiObject -> {
                    // Data is stored before SUCCESS so that observers of that event read the new
                    // lists.
                    dataApi.setOnStreet(guidanceApiObject.getOnStreet());
                    dataApi.setOffStreet(guidanceApiObject.getOffStreet());
                    // A non-numeric refresh preference throws here; RxJava passes that exception
                    // to the error handler, so FAIL follows data that is already stored.
                    setTimer(Integer.parseInt(preferencesApi.timeToRefresh()));
                    publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.SUCCESS));
                }, error -> {
                    setTimer(Integer.parseInt(preferencesApi.timeToRefreshOnFail()));
                    publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.FAIL));
                });
    }

    @Override
    public void callApiNowForArea(boolean highPriority, @NotNull LatLngBounds bounds) {
        publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.CALLED));
        // Southwest supplies the minimum and northeast the maximum latitude and longitude.
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        String apiKey = preferencesApi.hasApiKey() && preferencesApi.getKey() != null ? preferencesApi.getKey() : "";
        String limit = preferencesApi.hasLimit() ? preferencesApi.limitSize() : "";
        guidanceHttp.callArea(highPriority,""+sw.latitude, ""+sw.longitude, ""+ne.latitude, ""+ne.longitude, limit, apiKey)
                .subscribe(guidanceApiObject -> {
                    dataApi.setOnStreet(guidanceApiObject.getOnStreet());
                    dataApi.setOffStreet(guidanceApiObject.getOffStreet());
                    setTimer(Integer.parseInt(preferencesApi.timeToRefresh()));
                    publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.SUCCESS));
                }, error -> {
                    setTimer(Integer.parseInt(preferencesApi.timeToRefreshOnFail())) ;
                    publishSubject.onNext(new GuidanceApiEvent(GuidanceApiEvent.FAIL));
                });
    }


    @Override
    public void stopApi() {
        // Only the point or area request is cancelled; a refresh already posted on the handler
        // stays pending.
        guidanceHttp.stop();
    }


    @Override
    public void reloadApiUrl() {
        guidanceHttp.refreshUrl(preferencesApi.getGuidanceApiBaseUrl());
    }

    private void setTimer(int time) {
        // Clearing every pending post keeps at most one refresh scheduled, and with auto refresh
        // off the old one is still removed.
        handler.removeCallbacksAndMessages(null);
        if(preferencesApi.isAutoRefresh()) {
            handler.postDelayed(startApiCallRunnable, time);
        }
    }

}
