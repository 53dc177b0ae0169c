/*
 * Performs the guidance HTTP requests with Retrofit over OkHttp, using the given Gson and an
 * RxJava2 call adapter. Each request runs on the io scheduler, is delivered on the Android main
 * thread and is relayed into a fresh PublishSubject whose hidden view is returned. Point and area
 * calls share one subject and one disposable, so starting either cancels the other's pending
 * request, while park-api lookups keep their own pair. If the base URL cannot be used, the service
 * stays null and every request returns an immediate error.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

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

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GuidanceHttp_v3 implements GuidanceHttp {

    /**
     * Null until call or callArea first runs, so getObservable throws NullPointerException before
     * that; afterwards it returns the latest subject.
     */
    private PublishSubject<GuidanceApiObject> subject;
    private GuidanceService_v3 guidanceService;
    private Retrofit.Builder builder;
    private Disposable httpDisposable;
    private static final String TAG = "GuidanceHttp_v3";
    /**
     * Timeouts are in seconds: 10 to connect and 30 for each read.
     */
    public static final int CONN_TIME_OUT_SEC = 10;
    public static final int READ_TIME_OUT_SEC = 30;

    /**
     * Kept apart from the point and area pair, so a park-api lookup and a map refresh never cancel
     * each other.
     */
    private Disposable httpDisposableForParkApi;
    private PublishSubject<GuidanceApiObject> subjectForParkApi;

    public GuidanceHttp_v3(PreferencesApi preferencesApi,Gson gson) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        guidanceService = null;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT_SEC, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT_SEC,TimeUnit.SECONDS)
                .build();
        try {
            builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient);

            // An invalid base URL throws from baseUrl or build, and the catch leaves
            // guidanceService null.
            Retrofit retrofit = builder.baseUrl(preferencesApi.getGuidanceApiBaseUrl()).build();
            guidanceService = retrofit.create(GuidanceService_v3.class);



        } catch (Exception ignore) {}

    }


    @NotNull
    @Override
    public Observable<GuidanceApiObject> getObservable() {
        return subject.hide();
    }

    @NotNull
    @Override
    public Observable<GuidanceApiObject> call(@NotNull String latitude, @NotNull String longitude, @NotNull String limitSize, @NotNull String apiKey) {
        // The subject is replaced before the null check, so after a failed check getObservable
        // returns a subject that never emits.
        subject = PublishSubject.create();
        if(guidanceService == null) {
            return Observable.error(new Throwable());
        }
        if(httpDisposable != null) {
            // Disposing the previous request means only the latest response is delivered; the
            // earlier subject receives nothing further.
            httpDisposable.dispose();
        }

        httpDisposable = guidanceService.loadLimitWithApiKeyOff(latitude,longitude,limitSize,apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(guidanceApiObject_v -> {
                    subject.onNext(guidanceApiObject_v);
                }, error -> {
                    subject.onError(error);
                });
        return subject.hide();
    }

    @NotNull
    @Override
    public Observable<GuidanceApiObject> callArea(boolean isPost30, @NotNull String minLat, @NotNull String minLong, @NotNull String maxLat, @NotNull String maxLong, @NotNull String limit, @NotNull String apiKey) {
        subject = PublishSubject.create();
        if(guidanceService == null) {
            return Observable.error(new Throwable());
        }
        if(httpDisposable != null) {
            httpDisposable.dispose();
        }
        httpDisposable = guidanceService.loadByAreaOff(minLat,minLong,maxLat,maxLong,apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(guidanceApiObject_v -> {
                    subject.onNext(guidanceApiObject_v);
                }, error -> {
                    subject.onError(error);
                });
        return subject.hide();
    }

    @Override
    public Observable<GuidanceApiObject> callForParkApi(@NotNull String latitude, @NotNull String longitude, @NotNull String limit, @NotNull String apiKey) {
        // Here the null check comes first, so a missing service leaves the previous park-api
        // subject and request untouched.
        if(guidanceService == null) {
            return Observable.error(new Throwable());
        }
        subjectForParkApi = PublishSubject.create();
        if (httpDisposableForParkApi != null) {
            httpDisposableForParkApi.dispose();
        }
        httpDisposableForParkApi = guidanceService.loadLimitWithApiKeyOff(latitude, longitude, limit, apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(guidanceApiObject -> {
                    subjectForParkApi.onNext(guidanceApiObject);
                }, error -> subjectForParkApi.onError(error));
        return subjectForParkApi.hide();
    }

    @Override
    public void refreshUrl(@NotNull String newUrl) {
        // Cancels only the point or area request. The builder is reused, which keeps the
        // converter, call adapter and client. If the URL is rejected, the service stays null.
        if(httpDisposable != null) {
            httpDisposable.dispose();
        }
        guidanceService = null;
        try {
            // Mutates the shared builder, so any later rebuild starts from this URL.
            builder.baseUrl(newUrl);
            guidanceService = builder.build().create(GuidanceService_v3.class);
        } catch (Exception ignore) {}

    }

    @Override
    public void stop() {
        // The park-api request is not disposed here.
        if(httpDisposable != null && !httpDisposable.isDisposed()) {
            httpDisposable.dispose();
        }
    }
}
