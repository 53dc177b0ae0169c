package com.ralvovel.parker;

import android.app.Application;

import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.MainComponent;
import com.ralvovel.parker.ui.main.MainModule;

import javax.inject.Inject;

/**
 * The application: builds the app-wide graph, creates the notification channels and starts the
 * parking SDK. The flavour's subclass supplies the graph.
 */
public abstract class App extends Application {

    private static boolean activityVisible;

    @Inject
    DataApi dataApi;
    @Inject
    AlarmApi alarmApi;
    @Inject
    ParkApi parkApi;
    @Inject
    InferenceApi inferenceApi;
    @Inject
    NotificationApi notificationApi;
    @Inject
    ParkerAnalytics parkerAnalytics;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = createAppComponent();
        // Builds ParkApi and with it most of the graph, so parking events are handled from now on.
        appComponent.inject(this);

        notificationApi.createNotificationChannelForAlarmService(this);
        notificationApi.createNotificationChannelForParkerAlarm(this);
        notificationApi.createNotificationChannelForParking(this);
        notificationApi.createNotificationChannelForNavigation(this);

        inferenceApi.startSdk();
    }

    protected abstract AppComponent createAppComponent();

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * A new activity graph for the given activity; null gives one whose presenters have no
     * activity.
     */
    public MainComponent getMainComponent(MainActivity mainActivity) {
        return appComponent.plus(new MainModule(mainActivity));
    }

    public ParkerAnalytics getParkerAnalytics() {
        return parkerAnalytics;
    }

    public InferenceApi getInferenceApi() {
        return inferenceApi;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }
}
