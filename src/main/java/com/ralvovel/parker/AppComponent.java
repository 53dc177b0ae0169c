/*
 * Declares the app-wide singleton graph: the modules it draws from, the three classes it fills by
 * field injection and the two subgraphs it builds.
 */
package com.ralvovel.parker;

import com.ralvovel.parker.alarm.AlarmService;
import com.ralvovel.parker.guidanceApi.HttpModule;
import com.ralvovel.parker.router.RouterModule;
import com.ralvovel.parker.search.SearchModule;
import com.ralvovel.parker.ui.main.MainComponent;
import com.ralvovel.parker.ui.main.MainModule;
import com.ralvovel.parker.ui.menu.history.HistoryComponent;
import com.ralvovel.parker.ui.menu.notifications.NotificationsFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * App-wide graph. Its implementations are the checked-in Dagger classes, so the build runs no
 * annotation processor.
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class, SearchModule.class, RouterModule.class})
public interface AppComponent {
    void inject(AlarmService alarmService);

    // Called by App.onCreate before the notification channels are created and the SDK starts.
    void inject(App app);

    void inject(NotificationsFragment notificationsFragment);

    // Each call builds a new subgraph around the given MainModule.
    MainComponent plus(MainModule mainModule);

    HistoryComponent plus();
}
