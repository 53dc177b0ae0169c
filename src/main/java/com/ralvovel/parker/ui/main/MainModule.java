/*
 * Supplies Dagger with the main screen's presenters, its policy check and its navigator, each
 * built around the single MainActivity given to the constructor. Dagger calls each @Provides
 * method with whatever services its graph resolves for the parameters, and the method passes the
 * activity first, then a subset of those services, to the matching constructor. Every binding is
 * marked @ActivityScope, so within a component of that scope Dagger creates each object once and
 * reuses it afterwards. The MainModule_*Factory classes call these methods by name, so a signature
 * change here changes what those factories must pass.
 */
package com.ralvovel.parker.ui.main;

import android.content.Context;

import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.preferences.PreferencesDataApi;
import com.ralvovel.parker.privacyPolicyCheck.PolicyCheck;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.search.hereSearch.SearchApiHere;
import com.ralvovel.parker.ui.ActivityScope;
import com.ralvovel.parker.ui.main.fragments.address.AddressPresenter;
import com.ralvovel.parker.ui.main.fragments.alarm.AlarmPresenter;
import com.ralvovel.parker.ui.main.fragments.alarm.AlarmPresenterNotFunctional;
import com.ralvovel.parker.ui.main.fragments.detail.DetailPresenter;
import com.ralvovel.parker.ui.main.fragments.fabs.FabsPresenter;
import com.ralvovel.parker.ui.main.fragments.filter.FilterPresenter;
import com.ralvovel.parker.ui.main.fragments.garage_detail.GarageDetailPresenter;
import com.ralvovel.parker.ui.main.fragments.loading.LoadingPresenter;
import com.ralvovel.parker.ui.main.fragments.map.MapPresenter;
import com.ralvovel.parker.ui.main.fragments.navigation.NavigationPresenter;
import com.ralvovel.parker.ui.main.fragments.navigationBottom.NavigationBottomPresenter;
import com.ralvovel.parker.ui.main.fragments.parked.ParkedPresenter;
import com.ralvovel.parker.ui.main.fragments.router.RouterPresenter;
import com.ralvovel.parker.ui.main.fragments.searchList.SearchListPresenter;
import com.ralvovel.parker.ui.main.fragments.searchResult.SearchResultPresenter;
import com.ralvovel.parker.ui.main.fragments.setPark.SetParkPresenter;
import com.ralvovel.parker.ui.main.fragments.toolbar.ToolbarPresenter;
import com.ralvovel.parker.ui.main.navigator.Navigator;
import com.ralvovel.parker.ui.onboarding.OnboardingPresenter;

import dagger.Provides;

@dagger.Module
public class MainModule {
	/**
	 * Activity handed to every object this module builds. This class only sets it in the
	 * constructor, so all presenters from one module instance share the same activity.
	 */
	MainActivity mainActivity;

	/**
	 * Because there is no no-argument constructor, Dagger cannot create this module by itself, and
	 * it must be built with the activity and handed to the component.
	 */
	public MainModule(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

    /**
     * PolicyCheck is itself provided by policyCheck below, so Dagger resolves that binding before
     * it can build the main presenter. The remaining eight services come from elsewhere in the
     * graph.
     */
    @Provides @ActivityScope
    public MainPresenter providesMapsPresenter(LocationApi locationApi,
                                               PreferencesApi preferencesApi,
                                               DataApi dataApi,
                                               ParkerAnalytics parkerAnalytics,
                                               RouterApiInterface routerApi,
                                               PermissionApi permissionApi,
                                               GuidanceApi guidanceApi,
                                               PolicyCheck policyCheck, ParkEdgeApi parkEdgeApi){
        return new MainPresenter(mainActivity, locationApi, preferencesApi,
                dataApi, parkerAnalytics, routerApi, permissionApi, guidanceApi, policyCheck, parkEdgeApi);
    }

	/**
	 * Dagger matches bindings on the return type, not on the method name. Code that injects
	 * MapPresenter therefore receives this object even though the method is called mapInteractor.
	 */
	@Provides @ActivityScope
	public MapPresenter mapInteractor(PreferencesApi preferencesApi, LocationApi locationApi, RouterApiInterface routerApi, DataApi dataApi, ParkApi parkApi, ParkerAnalytics parkerAnalytics, GuidanceApi guidanceApi, ParkEdgeApi parkEdgeApi) {
		return new MapPresenter(mainActivity, preferencesApi, locationApi, routerApi, dataApi, parkApi, parkerAnalytics, guidanceApi, parkEdgeApi);
	}

	/**
	 * Of the presenters in this module, only AddressPresenter and RouterPresenter take the reverse
	 * geocoder.
	 */
	@Provides @ActivityScope
	public AddressPresenter addressPresenter(ReverseGeocoderApi reverseGeocoderApi, DataApi dataApi, ParkApi parkApi) {
		return new AddressPresenter(mainActivity, reverseGeocoderApi, dataApi, parkApi);
	}

	/**
	 * The declared type is AlarmPresenter, but the instance is an AlarmPresenterNotFunctional.
	 * Every injection point asking for AlarmPresenter therefore gets that implementation, and
	 * changing which implementation they receive only means editing this return.
	 */
	@Provides @ActivityScope
	public AlarmPresenter alarmPresenter(AlarmApi alarmApi){
		return new AlarmPresenterNotFunctional(mainActivity, alarmApi);
	}

	/**
	 * Shares the AlarmApi binding with alarmPresenter above, and also takes the park, router and
	 * analytics services.
	 */
	@Provides @ActivityScope
	public ParkedPresenter parkedPresenter(ParkApi parkApi, AlarmApi alarmApi, RouterApiInterface router, ParkerAnalytics parkerAnalytics){
		return new ParkedPresenter(mainActivity, parkApi, alarmApi, router, parkerAnalytics);
	}

	@Provides @ActivityScope
	public DetailPresenter detailPresenter(PreferencesApi preferencesApi, DataApi dataApi, PermissionApi permissionApi, LocationApi locationApi, RouterApiInterface routerApi){
		return new DetailPresenter(mainActivity, preferencesApi, dataApi, permissionApi, locationApi, routerApi);
	}

	/**
	 * ParkEdgeApi is a declared parameter, so the graph must be able to supply one before Dagger
	 * can build this presenter.
	 */
	@Provides @ActivityScope
	public GarageDetailPresenter garageDetailPresenter(DataApi dataApi, ParkerAnalytics parkerAnalytics, PermissionApi permissionApi, RouterApiInterface routerApi, LocationApi locationApi, ParkEdgeApi parkEdgeApi){
		return new GarageDetailPresenter(mainActivity, dataApi, parkerAnalytics, permissionApi, routerApi, locationApi);
	}

	/**
	 * This is the only binding in the module that asks for InferenceApi.
	 */
	@Provides @ActivityScope
	public FabsPresenter fabsPresenter(ParkApi parkApi, PreferencesApi preferencesApi, PermissionApi permissionApi, InferenceApi inferenceApi, GuidanceApi guidanceApi){
		return new FabsPresenter(mainActivity, parkApi, preferencesApi, permissionApi, inferenceApi, guidanceApi);
	}

	@Provides @ActivityScope
	public FilterPresenter filterPresenter(DataApi dataApi, ParkerAnalytics parkerAnalytics){
		return new FilterPresenter(mainActivity, dataApi, parkerAnalytics);
	}

	@Provides @ActivityScope
	public NavigationPresenter navigationPresenter(RouterApiInterface routerApi, PreferencesApi preferencesApi, ParkerAnalytics parkerAnalytics, LocationApi locationApi, GuidanceApi guidanceApi, DataApi dataApi){
		return new NavigationPresenter(mainActivity, routerApi, preferencesApi, parkerAnalytics, locationApi, guidanceApi, dataApi);
	}

	@Provides @ActivityScope
	public SetParkPresenter setParkPresenter(ParkApi parkApi){
		return new SetParkPresenter(mainActivity, parkApi);
	}

	/**
	 * This presenter takes the search service concretely as SearchApiHere, not through an
	 * interface, so that exact type must be bound in the graph.
	 */
	@Provides @ActivityScope
	public SearchListPresenter searchListPresenter(SearchApiHere searchApiHere, DataApi dataApi, ParkerAnalytics parkerAnalytics, PreferencesApi preferencesApi, PermissionApi permissionApi, LocationApi locationApi){
		return new SearchListPresenter(mainActivity, searchApiHere, dataApi, parkerAnalytics, preferencesApi, permissionApi, locationApi);
	}

	/**
	 * The method name routePresenter differs from the returned type RouterPresenter. Injection is
	 * by type, so the name does not affect callers.
	 */
	@Provides @ActivityScope
	public RouterPresenter routePresenter(DataApi dataApi, RouterApiInterface routerApi, PreferencesApi preferencesApi, ParkerAnalytics parkerAnalytics, ReverseGeocoderApi reverseGeocoderApi){
		return new RouterPresenter(mainActivity, dataApi, routerApi, preferencesApi, parkerAnalytics, reverseGeocoderApi);
	}

	/**
	 * Needs nothing from the graph; the activity alone is enough to build it.
	 */
	@Provides @ActivityScope
	public ToolbarPresenter toolbarPresenter(){
		return new ToolbarPresenter(mainActivity);
	}

	/**
	 * The arguments are passed in a different order from the parameter list (permission,
	 * analytics, router, location). Keep that mapping when editing either side.
	 */
	@Provides @ActivityScope
	public SearchResultPresenter searchResultPresenter(DataApi dataApi, LocationApi locationApi, RouterApiInterface routerApi, PermissionApi permissionApi, ParkerAnalytics parkerAnalytics){
		return new SearchResultPresenter(mainActivity, dataApi, permissionApi, parkerAnalytics, routerApi, locationApi);
	}

	@Provides @ActivityScope
	public NavigationBottomPresenter navigationBottomPresenter(PreferencesApi preferencesApi, RouterApiInterface routerApi, ParkerAnalytics parkerAnalytics){
		return new NavigationBottomPresenter(mainActivity, preferencesApi, routerApi, parkerAnalytics);
	}

	/**
	 * Although OnboardingPresenter lives in the onboarding package, it is bound here with the same
	 * activity and scope as the main presenters.
	 */
	@Provides @ActivityScope
	public OnboardingPresenter onboardingPresenter(PermissionApi permissionApi, PreferencesApi preferencesApi){
		return new OnboardingPresenter(mainActivity, permissionApi, preferencesApi);
	}

	@Provides @ActivityScope
	public LoadingPresenter loadingPresenter(GuidanceApi guidanceApi){
		return new LoadingPresenter(mainActivity, guidanceApi);
	}
        
	/**
	 * Unlike the other bindings, this one asks for PreferencesDataApi rather than PreferencesApi,
	 * and for a Context from the graph in addition to the activity. The result also feeds
	 * providesMapsPresenter.
	 */
	@Provides @ActivityScope
	public PolicyCheck policyCheck(PreferencesDataApi preferencesApi, Context context){
		return new PolicyCheck(mainActivity, preferencesApi, context);
	}

	/**
	 * Built from the activity alone. With the scope, every injection point within one component
	 * shares a single Navigator.
	 */
	@Provides @ActivityScope
        public Navigator navigator(){
		return new Navigator(mainActivity);
        }

}
