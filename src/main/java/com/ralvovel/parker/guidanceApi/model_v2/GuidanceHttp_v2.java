/*
 * Retrofit and OkHttp client for the v2 guidance endpoints. Each request runs on the IO scheduler,
 * is delivered on the Android main thread, and is relayed through a PublishSubject that is
 * returned hidden. Center and area calls share one subject and one Disposable, so a new call
 * cancels the previous one and replaces what getObservable exposes; park lookups use a separate
 * pair. If no service could be built, every call returns an error observable.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

import com.google.gson.Gson;
import com.ralvovel.parker.guidanceApi.GuidanceApiObject;
import com.ralvovel.parker.guidanceApi.GuidanceHttp;
import com.ralvovel.parker.preferences.PreferencesApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GuidanceHttp_v2 implements GuidanceHttp {
    private static final String TAG = "GuidanceHttp_v2";
    /**
     * Both time-outs are in seconds and apply to the OkHttp client built in the constructor.
     */
    public static final int CONN_TIME_OUT_SEC = 10;
    public static final int READ_TIME_OUT_SEC = 30;

    private GuidanceService_v2 guidanceService;
    private PublishSubject<GuidanceApiObject> subject;
    private PublishSubject<GuidanceApiObject> subjectForParkApi;
    private Disposable httpDisposable;
    private Disposable httpDisposableForParkApi;
    /**
     * Kept so refreshUrl can rebuild the service with the same converter, call adapter and client
     * but a new base URL.
     */
    private Retrofit.Builder builder;

    public GuidanceHttp_v2(PreferencesApi preferencesApi, Gson gson) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        guidanceService = null;

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT_SEC, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT_SEC, TimeUnit.SECONDS)
                .build();

        // Any exception here, such as Retrofit's IllegalArgumentException for a base URL without a
        // trailing slash, leaves guidanceService null, and the call methods then return an error
        // observable.
        try {
            builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient);
            guidanceService = builder.baseUrl(preferencesApi.getGuidanceApiBaseUrl()).build().create(GuidanceService_v2.class);
        } catch (Exception e) {
        }
    }

    public Observable<GuidanceApiObject> getObservable() {
        // The subject exists only after call or callArea and is replaced on each of them, so
        // earlier subscribers see nothing from later requests.
        return subject.hide();
    }

    @Override
    public Observable<GuidanceApiObject> call(String latStr, String lonStr, String limitStr, String apiKey) {
        // The subject is replaced even when the service is null, so getObservable then returns a
        // subject that never emits.
        subject = PublishSubject.create();
        if (guidanceService == null) {
            return Observable.error(new Throwable());
        }
        // Disposing the previous request means only the newest result reaches a subject; the old
        // subject gets neither a value nor an error.
        if (httpDisposable != null) httpDisposable.dispose();

        // subscribeOn runs the network call on the IO pool and observeOn posts results to the main
        // thread, which gives a main-thread caller time to subscribe to the returned subject.
        httpDisposable = guidanceService.loadLimitWithApiKeyOff(latStr, lonStr, limitStr, apiKey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        guidanceApiObject_v2 -> {
                            subject.onNext(guidanceApiObject_v2);
                        },
                        e -> {
                            // An error terminates this subject; the next call creates a new one.
                            subject.onError(e);
                        }
                );

        return subject.hide();
    }

    @Override
    public Observable<GuidanceApiObject> callArea(boolean isPost30, String minLat, String minLng, String maxLat, String maxLng, String limit, String apiKey) {
        subject = PublishSubject.create();
        if (guidanceService == null) {
            return Observable.error(new Throwable());
        }

        // Shares httpDisposable with call, so an area request cancels a pending center request and
        // the reverse.
        if (httpDisposable != null) httpDisposable.dispose();
        // The v2 area request carries only the four bounds and the key.
        httpDisposable = guidanceService.loadByAreaOff(minLat, minLng, maxLat, maxLng, apiKey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        guidanceApiObject_v2 -> {
                            subject.onNext(guidanceApiObject_v2);
                        },
                        e -> {
                            subject.onError(e);
                        }
                );

        return subject.hide();
    }

    @Override
    public Observable<GuidanceApiObject> callForParkApi(String latStr, String lonStr, String limitStr, String apiKey) {

        // Checked before the subject is created, so a lookup without a service leaves the previous
        // park subject in place.
        if (guidanceService == null) {
            return Observable.error(new Throwable());
        }

        subjectForParkApi = PublishSubject.create();
        // Park lookups have their own Disposable, so they neither cancel nor get cancelled by
        // center and area requests, though a newer lookup cancels an older one.
        if (httpDisposableForParkApi != null) httpDisposableForParkApi.dispose();
        httpDisposableForParkApi = guidanceService.loadLimitWithApiKeyOff(latStr, lonStr, limitStr, apiKey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .take(1)
        .subscribe(
                guidanceApiObject_v2 -> {
                    subjectForParkApi.onNext(guidanceApiObject_v2);
                },
                e -> {
                    subjectForParkApi.onError(e);
                }
        );

        return subjectForParkApi.hide();
    }

    @Override
    public void refreshUrl(String guidanceApiBaseUrl) {
        // Cancels a pending center or area request before swapping services; a park lookup in
        // flight continues against the old service.
        if (httpDisposable != null) httpDisposable.dispose();

        // Setting the service to null first means an invalid URL leaves no service, so every call
        // errors until a valid URL is set.
        guidanceService = null;
        try {
            // baseUrl replaces the URL on the shared builder, so the converter, call adapter and
            // OkHttp client from the constructor are reused.
            builder.baseUrl(guidanceApiBaseUrl);
            guidanceService = builder.build().create(GuidanceService_v2.class);
        } catch (Exception e) {
        }
    }

    public void stop() {
        // Only the center or area request is cancelled; park lookups keep running.
        if (httpDisposable != null && !httpDisposable.isDisposed()) {
            httpDisposable.dispose();
        }
    }
}
