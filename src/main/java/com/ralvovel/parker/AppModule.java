/*
 * Supplies the app-wide objects of the Dagger graph from the one App it is built with. Every
 * provider is @Singleton, so within a component each binding is created once and then shared.
 * Dagger fills a provider's parameters from the other providers here, so PreferencesApi is built
 * before PreferencesDataApi, DataApi and the APIs that take them. Parameters with no provider
 * here, such as GuidanceHttp and ParkEdgeHttp, come from elsewhere in the graph. The same App
 * instance serves both as Context and as App.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.GoogleApiClientApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.GuidanceHttp;
import com.ralvovel.parker.guidanceApi.model_v3.GuidanceApi_v3;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeHttp;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.preferences.PreferencesDataApi;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApi;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApiGoogle;

import javax.inject.Singleton;

import dagger.Provides;

/**
 * App-wide bindings, each built once from the App this module holds.
 */
@dagger.Module
public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    /**
     * The Context is the application itself, so the singletons that keep it hold no activity
     * alive.
     */
    @Provides
    @Singleton
    public Context providesContext() {
        return app;
    }

    @Provides
    @Singleton
    public App providesApp() {
        return app;
    }

    @Provides
    @Singleton
    public Gson providesGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public PreferencesApi preferencesModule(Context context, Gson gson) {
        return new PreferencesApi(context, gson);
    }

    @Provides
    @Singleton
    public PreferencesDataApi preferencesDataApi(PreferencesApi preferencesApi) {
        return new PreferencesDataApi(preferencesApi);
    }

    @Provides
    @Singleton
    public DataApi dataApi(PreferencesDataApi preferencesDataApi) {
        // DataApi loads the alarm, parked car, search history, position and filter in its
        // constructor, so the first request for it reads the saved preferences.
        return new DataApi(preferencesDataApi);
    }

    @Provides
    @Singleton
    public NotificationApi notificationModule(Context context, PreferencesApi preferencesApi) {
        return new NotificationApi(context, preferencesApi);
    }

    @Provides
    @Singleton
    public AlarmApi alarmApi(Context context, DataApi dataApi, PreferencesApi preferencesApi, NotificationApi notificationApi) {
        // AlarmApi receives the same DataApi, PreferencesApi and NotificationApi instances that
        // the rest of the graph uses.
        return new AlarmApi(context, dataApi, preferencesApi, notificationApi);
    }

    @Provides
    @Singleton
    public ParkerAnalytics parkerAnalytics(Context context) {
        return new ParkerAnalytics(context);
    }

    @Provides
    @Singleton
    public InferenceApi inferenceApi(Context context) {
        return new InferenceApi(context);
    }

    /**
     * Built on the main thread, whose Looper its refresh timer uses.
     */
    @Provides
    @Singleton
    public GuidanceApi guidanceServiceApi(GuidanceHttp guidanceHttp, PreferencesApi preferencesApi, DataApi dataApi) {
        // GuidanceApi is bound to the v3 implementation; callers see only the interface, so
        // swapping implementations changes only this line.
        return new GuidanceApi_v3(guidanceHttp, preferencesApi, dataApi);
    }

    @Provides
    @Singleton
    public ParkApi parkApi(DataApi dataApi, InferenceApi inferenceApi, ParkerAnalytics parkerAnalytics,
                           NotificationApi notificationApi, AlarmApi alarmApi, GuidanceApi guidanceApi,
                           PreferencesApi preferencesApi) {
        // Requesting ParkApi forces construction of all seven of its dependencies, GuidanceApi
        // among them, on the thread that asks for it.
        return new ParkApi(dataApi, inferenceApi, parkerAnalytics, notificationApi, alarmApi, guidanceApi, preferencesApi);
    }

    @Provides
    @Singleton
    public GoogleApiClientApi googleApiClientModule(Context context) {
        return new GoogleApiClientApi(context);
    }

    @Provides
    @Singleton
    public LocationApi locationModule(GoogleApiClientApi googleApiClientApi, DataApi dataApi) {
        // LocationApi gets the single GoogleApiClientApi from the provider above, so it shares one
        // client object with every other user of that binding.
        return new LocationApi(googleApiClientApi, dataApi);
    }

    @Provides
    @Singleton
    public PermissionApi permissionApi() {
        return new PermissionApi();
    }

    @Provides
    @Singleton
    public ParkEdgeApi parkEdgeApi(DataApi dataApi, ParkEdgeHttp parkEdgeHttp) {
        return new ParkEdgeApi(dataApi, parkEdgeHttp);
    }

    @Provides
    @Singleton
    public ReverseGeocoderApi reverseGeocoderApi(Context context) {
        // ReverseGeocoderApi is bound to the Google geocoder implementation; users depend only on
        // the interface.
        return new ReverseGeocoderApiGoogle(context);
    }
}
