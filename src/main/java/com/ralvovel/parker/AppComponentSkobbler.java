package com.ralvovel.parker;

import com.ralvovel.parker.guidanceApi.HttpModule;
import com.ralvovel.parker.router.RouterModuleSkobbler;
import com.ralvovel.parker.search.SearchModule;
import com.ralvovel.parker.ui.main.fragments.map.MapFragmentSkobbler;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The graph of the Skobbler flavour: the map fragment is injected from it, and routing is
 * Skobbler's.
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class, SearchModule.class, RouterModuleSkobbler.class})
public interface AppComponentSkobbler extends AppComponent {
    void inject(MapFragmentSkobbler mapFragmentSkobbler);
}
