/*
 * Wraps calls to the HERE places autosuggest endpoint. The constructor builds a Retrofit client
 * with Gson parsing and RxJava2 call adapters; the base URL comes from a system property and falls
 * back to a default. Each autocomplete call fires one request, delivers the parsed reply on the
 * Android main thread through a fresh PublishSubject, and returns that subject hidden. Only the
 * latest request is tracked: a new call disposes the previous subscription, so an earlier caller's
 * stream gets nothing further.
 */
package com.ralvovel.parker.search.hereSearch;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.R;
import com.ralvovel.parker.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HereHttp {
    private static final String TAG = "HereHttp";
    private Context context;
    private PublishSubject<HereResults> subject;
    private Disposable subscription;
    private HereHttpInterface hereHttpInterface;

    public HereHttp(Context context) {
        this.context = context;
        // A connection attempt fails after 10 seconds and a read after 30, and the failure then
        // reaches the error branch below.
        final OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("parker.here.url", "https://places.api.here.com"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okClient)
                .build();
        hereHttpInterface = retrofit.create(HereHttpInterface.class);
    }

    public Observable<HereResults> autocomplete(LatLng coords, String searchTerm) {
        Logger.v(TAG, "autocomplete: " + searchTerm);

        // Cancelling the previous request stops its callbacks, so a slow earlier reply cannot emit
        // after a newer query.
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();

        // A new subject is made per call. PublishSubject drops items sent before anyone
        // subscribes. When this is called on the main thread, the reply is posted to that thread,
        // so it arrives only after the caller has subscribed.
        subject = PublishSubject.create();

        String app_code = context.getString(R.string.here_app_token_search);
        String app_id = context.getString(R.string.here_app_id_search);
        // The at parameter is "latitude,longitude", for example 37.79 and -122.41 give
        // "37.79,-122.41".
        String at = coords.latitude + "," + coords.longitude;
        String pretty = "false";
        String mode = "drive";
        String query = searchTerm;
        subscription = hereHttpInterface.autocomplete(app_code, app_id, at, pretty, mode, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(h -> {
                    Logger.v(TAG, "onResponse: ");
                    subject.onNext(h);
                }, error -> {
                    Logger.v(TAG, "onFailure");
                    // Every failure, whatever its cause, reaches subscribers as a new
                    // NetworkErrorException, and the original error is not passed on.
                    subject.onError(new NetworkErrorException());
                });

        return subject.hide();
    }
}
