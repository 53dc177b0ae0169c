/*
 * Dagger module that binds RouterApiInterface to a RouterApiSkobbler built from the injected app,
 * preferences, notification, location and analytics services. Because the binding is @Singleton,
 * consumers in the component share its route and navigation state.
 */
package com.ralvovel.parker.router;

import com.ralvovel.parker.App;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.preferences.PreferencesApi;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RouterModuleSkobbler {

    @Provides
    @Singleton
    public RouterApiInterface routeModule(App app, PreferencesApi preferencesApi,
            NotificationApi notificationApi, LocationApi locationApi,
            ParkerAnalytics parkerAnalytics) {
        // The App passed in must be an AppSkobbler, because the RouterApiSkobbler constructor
        // casts it.
        return new RouterApiSkobbler(app, preferencesApi, notificationApi, locationApi, parkerAnalytics);
    }

}
