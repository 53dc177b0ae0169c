/*
 * Dagger module that supplies the guidance, park-edge and search HTTP clients from injected
 * preferences, Gson and Context. Each method is @Singleton, so a component with that scope shares
 * one instance of each client.
 */
package com.ralvovel.parker.guidanceApi;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvovel.parker.guidanceApi.model_v3.GuidanceHttp_v3;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeHttp;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.search.hereSearch.HereHttp;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class HttpModule {
    @Provides
    @Singleton
    public GuidanceHttp guidanceApi(PreferencesApi preferencesApi, Gson gson) {
        // The interface is bound to the v3 client, so code injecting GuidanceHttp receives
        // GuidanceHttp_v3 from this module, not GuidanceHttp_v2.
        return new GuidanceHttp_v3(preferencesApi, gson);
    }

    @Provides
    @Singleton
    public ParkEdgeHttp parkEdgeHttp(Gson gson) {
        return new ParkEdgeHttp(gson);
    }

    @Provides
    @Singleton
    public HereHttp hereApi(Context context) {
        return new HereHttp(context);
    }
}
