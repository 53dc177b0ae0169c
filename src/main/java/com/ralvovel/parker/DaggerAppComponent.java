/*
 * Builds the app's object graph: the Builder collects the modules, the private constructor runs
 * initialize once to link each app-wide provider to the providers it depends on, and the inject
 * methods copy finished objects from those providers into App, AlarmService and
 * NotificationsFragment. Every app-wide provider is wrapped in DoubleCheck, so a service is
 * created on its first get() and that same instance goes to every later caller. The plus methods
 * open child components that read the same providers. The main child component builds a new set of
 * presenters each time it injects a MainActivity, while the history child sets nothing on its
 * target.
 */
package com.ralvovel.parker;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.alarm.AlarmService;
import com.ralvovel.parker.alarm.AlarmService_MembersInjector;
import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.google.GoogleApiClientApi;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.guidanceApi.GuidanceApi;
import com.ralvovel.parker.guidanceApi.GuidanceHttp;
import com.ralvovel.parker.guidanceApi.HttpModule;
import com.ralvovel.parker.guidanceApi.HttpModule_GuidanceApiFactory;
import com.ralvovel.parker.guidanceApi.HttpModule_HereApiFactory;
import com.ralvovel.parker.guidanceApi.HttpModule_ParkEdgeHttpFactory;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeApi;
import com.ralvovel.parker.guidanceApi.parkEdge.ParkEdgeHttp;
import com.ralvovel.parker.inferenceSdk.InferenceApi;
import com.ralvovel.parker.location.LocationApi;
import com.ralvovel.parker.notification.NotificationApi;
import com.ralvovel.parker.parkApi.ParkApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.preferences.PreferencesDataApi;
import com.ralvovel.parker.privacyPolicyCheck.PolicyCheck;
import com.ralvovel.parker.reverseGeocoder.ReverseGeocoderApi;
import com.ralvovel.parker.router.RouterApiInterface;
import com.ralvovel.parker.router.RouterModule;
import com.ralvovel.parker.router.RouterModule_RouteApiInterfaceFactory;
import com.ralvovel.parker.search.SearchModule;
import com.ralvovel.parker.search.hereSearch.HereHttp;
import com.ralvovel.parker.search.hereSearch.SearchApiHere;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.MainActivity_MembersInjector;
import com.ralvovel.parker.ui.main.MainComponent;
import com.ralvovel.parker.ui.main.MainModule;
import com.ralvovel.parker.ui.main.MainModule_AddressPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_AlarmPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_DetailPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_FabsPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_FilterPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_GarageDetailPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_LoadingPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_MapInteractorFactory;
import com.ralvovel.parker.ui.main.MainModule_NavigationBottomPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_NavigationPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_NavigatorFactory;
import com.ralvovel.parker.ui.main.MainModule_OnboardingPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_ParkedPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_PolicyCheckFactory;
import com.ralvovel.parker.ui.main.MainModule_ProvidesMapsPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_RoutePresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_SearchListPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_SearchResultPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_SetParkPresenterFactory;
import com.ralvovel.parker.ui.main.MainModule_ToolbarPresenterFactory;
import com.ralvovel.parker.ui.main.MainPresenter;
import com.ralvovel.parker.ui.main.MainViewModel;
import com.ralvovel.parker.ui.main.MainViewModel_MembersInjector;
import com.ralvovel.parker.ui.main.fragments.address.AddressPresenter;
import com.ralvovel.parker.ui.main.fragments.alarm.AlarmPresenter;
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
import com.ralvovel.parker.ui.menu.history.HistoryComponent;
import com.ralvovel.parker.ui.menu.history.ParkingHistoryActivity;
import com.ralvovel.parker.ui.menu.notifications.NotificationsFragment;
import com.ralvovel.parker.ui.menu.notifications.NotificationsFragment_MembersInjector;
import com.ralvovel.parker.ui.onboarding.OnboardingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one caching provider per app-wide binding and no other state; instances come only from
 * Builder.build(), because the constructor is private.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Handed to every binding here that needs a Context, including the policy check in the main
  // child component, so they all receive the one instance that AppModule provides.
  private Provider<Context> providesContextProvider;

  // Shared by the preferences binding and by both HTTP bindings from HttpModule, guidance and
  // ParkEdge, so they all use one Gson instance.
  private Provider<Gson> providesGsonProvider;

  // Yields the PreferencesApi. Besides the data chain, it feeds notifications, alarms, guidance,
  // parking and most presenters, which makes it one of the most widely read providers here.
  private Provider<PreferencesApi> preferencesModuleProvider;

  private Provider<PreferencesDataApi> preferencesDataApiProvider;

  // Built only from PreferencesDataApi, which in turn is built from PreferencesApi, so DataApi
  // sits at the end of a three-step preferences chain.
  private Provider<DataApi> dataApiProvider;

  private Provider<NotificationApi> notificationModuleProvider;

  // Takes four providers (Context, DataApi, PreferencesApi, NotificationApi), so those four must
  // already be assigned when this one is created.
  private Provider<AlarmApi> alarmApiProvider;

  private Provider<ParkerAnalytics> parkerAnalyticsProvider;

  private Provider<InferenceApi> inferenceApiProvider;

  // Its only reader in this component is guidanceServiceApiProvider; presenters reach guidance
  // through GuidanceApi, not through this HTTP binding.
  private Provider<GuidanceHttp> guidanceApiProvider;

  private Provider<GuidanceApi> guidanceServiceApiProvider;

  // Receives seven providers, the most of any binding in initialize, covering data, inference,
  // analytics, notifications, alarms, guidance and preferences.
  private Provider<ParkApi> parkApiProvider;

  private Provider<GoogleApiClientApi> googleApiClientModuleProvider;

  // Built from GoogleApiClientApi and DataApi rather than from Context directly.
  private Provider<LocationApi> locationModuleProvider;

  private Provider<RouterApiInterface> routeApiInterfaceProvider;

  private Provider<PermissionApi> permissionApiProvider;

  // Read only by parkEdgeApiProvider.
  private Provider<ParkEdgeHttp> parkEdgeHttpProvider;

  private Provider<ParkEdgeApi> parkEdgeApiProvider;

  private Provider<ReverseGeocoderApi> reverseGeocoderApiProvider;

  // Read only by the main child component, which wraps it in a new SearchApiHere each time.
  private Provider<HereHttp> hereApiProvider;

  // Takes the three modules already checked or defaulted by Builder.build(), so none of them is
  // null here.
  private DaggerAppComponent(AppModule appModuleParam, HttpModule httpModuleParam,
      RouterModule routerModuleParam) {

    // Runs before the component is returned, so no inject or plus call can reach a provider field
    // that has not been assigned.
    initialize(appModuleParam, httpModuleParam, routerModuleParam);

  }

  // The only way to obtain a component; callers must set appModule before build().
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam,
      final RouterModule routerModuleParam) {

    // The steps are ordered by dependency. Each create(...) receives the current value of the
    // fields it names, so a provider must be assigned above any line that passes it. Moving the
    // preferences line above this one, for example, would hand a null provider to the preferences
    // factory. DoubleCheck.provider defers the factory until the first get() and caches its
    // result, so this method itself creates no service.
    this.providesContextProvider = DoubleCheck.provider(AppModule_ProvidesContextFactory.create(appModuleParam));

    this.providesGsonProvider = DoubleCheck.provider(AppModule_ProvidesGsonFactory.create(appModuleParam));

    // Needs both lines above it: Context and Gson are passed in, so they must already be set.
    this.preferencesModuleProvider = DoubleCheck.provider(AppModule_PreferencesModuleFactory.create(appModuleParam, providesContextProvider, providesGsonProvider));

    this.preferencesDataApiProvider = DoubleCheck.provider(AppModule_PreferencesDataApiFactory.create(appModuleParam, preferencesModuleProvider));

    this.dataApiProvider = DoubleCheck.provider(AppModule_DataApiFactory.create(appModuleParam, preferencesDataApiProvider));

    this.notificationModuleProvider = DoubleCheck.provider(AppModule_NotificationModuleFactory.create(appModuleParam, providesContextProvider, preferencesModuleProvider));

    this.alarmApiProvider = DoubleCheck.provider(AppModule_AlarmApiFactory.create(appModuleParam, providesContextProvider, dataApiProvider, preferencesModuleProvider, notificationModuleProvider));

    this.parkerAnalyticsProvider = DoubleCheck.provider(AppModule_ParkerAnalyticsFactory.create(appModuleParam, providesContextProvider));

    this.inferenceApiProvider = DoubleCheck.provider(AppModule_InferenceApiFactory.create(appModuleParam, providesContextProvider));

    // httpModuleParam is either the caller's module or the default HttpModule created in build().
    this.guidanceApiProvider = DoubleCheck.provider(HttpModule_GuidanceApiFactory.create(httpModuleParam, preferencesModuleProvider, providesGsonProvider));

    this.guidanceServiceApiProvider = DoubleCheck.provider(AppModule_GuidanceServiceApiFactory.create(appModuleParam, guidanceApiProvider, preferencesModuleProvider, dataApiProvider));

    // Placed after all seven of its inputs, including alarmApiProvider and
    // guidanceServiceApiProvider, which are themselves built from earlier lines.
    this.parkApiProvider = DoubleCheck.provider(AppModule_ParkApiFactory.create(appModuleParam, dataApiProvider, inferenceApiProvider, parkerAnalyticsProvider, notificationModuleProvider, alarmApiProvider, guidanceServiceApiProvider, preferencesModuleProvider));

    this.googleApiClientModuleProvider = DoubleCheck.provider(AppModule_GoogleApiClientModuleFactory.create(appModuleParam, providesContextProvider));

    this.locationModuleProvider = DoubleCheck.provider(AppModule_LocationModuleFactory.create(appModuleParam, googleApiClientModuleProvider, dataApiProvider));

    // Depends only on the router module, so its position in the sequence is free.
    this.routeApiInterfaceProvider = DoubleCheck.provider(RouterModule_RouteApiInterfaceFactory.create(routerModuleParam));

    this.permissionApiProvider = DoubleCheck.provider(AppModule_PermissionApiFactory.create(appModuleParam));

    this.parkEdgeHttpProvider = DoubleCheck.provider(HttpModule_ParkEdgeHttpFactory.create(httpModuleParam, providesGsonProvider));

    this.parkEdgeApiProvider = DoubleCheck.provider(AppModule_ParkEdgeApiFactory.create(appModuleParam, dataApiProvider, parkEdgeHttpProvider));

    this.reverseGeocoderApiProvider = DoubleCheck.provider(AppModule_ReverseGeocoderApiFactory.create(appModuleParam, providesContextProvider));

    // Comes from HttpModule like the other HTTP bindings, but it needs Context rather than Gson.
    this.hereApiProvider = DoubleCheck.provider(HttpModule_HereApiFactory.create(httpModuleParam, providesContextProvider));
  }

  @Override
  public void inject(AlarmService service) {
    // Delegates to the private injector so that the interface method stays void.
    injectAlarmService(service);
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  // Each call creates a separate child component. Two calls give two independent sets of
  // presenters, but both sets read the same app-wide providers and therefore share one DataApi,
  // one LocationApi and so on.
  @Override
  public MainComponent plus(MainModule mainModule) {
    // Rejects null here with a NullPointerException, instead of failing later inside a presenter
    // factory that would dereference the module.
    Preconditions.checkNotNull(mainModule);
    return new MainComponentImpl(mainModule);
  }

  // Needs no module; each call returns a new child component with no state.
  @Override
  public HistoryComponent plus() {
    return new HistoryComponentImpl();
  }

  // Sets four members. Because every provider caches, AlarmService receives the same AlarmApi,
  // NotificationApi and analytics objects as App does, whichever of them is injected first.
  private AlarmService injectAlarmService(AlarmService instance) {
    AlarmService_MembersInjector.injectPreferencesApi(instance, preferencesModuleProvider.get());
    AlarmService_MembersInjector.injectAlarmApi(instance, alarmApiProvider.get());
    AlarmService_MembersInjector.injectNotificationApi(instance, notificationModuleProvider.get());
    AlarmService_MembersInjector.injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
    return instance;
  }

  // The first get() on each provider creates that service and later calls reuse it, so injecting
  // App early decides when DataApi, AlarmApi, ParkApi and the others are constructed.
  private App injectApp(App instance) {
    App_MembersInjector.injectDataApi(instance, dataApiProvider.get());
    App_MembersInjector.injectAlarmApi(instance, alarmApiProvider.get());
    App_MembersInjector.injectParkApi(instance, parkApiProvider.get());
    App_MembersInjector.injectInferenceApi(instance, inferenceApiProvider.get());
    App_MembersInjector.injectNotificationApi(instance, notificationModuleProvider.get());
    App_MembersInjector.injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
    return instance;
  }

  // Sets only the analytics member, the same shared instance that the other targets receive.
  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    NotificationsFragment_MembersInjector.injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
    return instance;
  }

  // Holds the modules until build(). Each build() call creates a new component with its own cached
  // services, so two builds give two separate graphs; a second build reuses any default modules
  // the first build stored.
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private RouterModule routerModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails at once with a NullPointerException rather than at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      // The argument is checked for null and then dropped, so passing one has no effect on the
      // component except to throw on null.
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder routerModule(RouterModule routerModule) {
      this.routerModule = Preconditions.checkNotNull(routerModule);
      return this;
    }

    public AppComponent build() {
      // appModule has no fallback, so build() fails if appModule(...) was never called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // An unset httpModule or routerModule is replaced with a default instance and stored in the
      // builder, so later builds reuse it.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (routerModule == null) {
        this.routerModule = new RouterModule();
      }
      return new DaggerAppComponent(appModule, httpModule, routerModule);
    }
  }

  // An inner class that reads the outer component's provider fields directly. It keeps only its
  // MainModule and caches nothing, so every getter below returns a new presenter built around the
  // shared services.
  private final class MainComponentImpl implements MainComponent {
    private final MainModule mainModule;

    private MainComponentImpl(MainModule mainModuleParam) {
      this.mainModule = mainModuleParam;
    }

    /**
     * Creates a new PolicyCheck each time; getMainPresenter calls this once per presenter it
     * builds.
     */
    private PolicyCheck getPolicyCheck() {
      return MainModule_PolicyCheckFactory.proxyPolicyCheck(mainModule, preferencesDataApiProvider.get(), providesContextProvider.get());
    }

    /**
     * Combines nine shared services with a per-call PolicyCheck. Only the PolicyCheck is new on
     * each call; the services are the cached app-wide instances.
     */
    private MainPresenter getMainPresenter() {
      return MainModule_ProvidesMapsPresenterFactory.proxyProvidesMapsPresenter(mainModule, locationModuleProvider.get(), preferencesModuleProvider.get(), dataApiProvider.get(), parkerAnalyticsProvider.get(), routeApiInterfaceProvider.get(), permissionApiProvider.get(), guidanceServiceApiProvider.get(), getPolicyCheck(), parkEdgeApiProvider.get());
    }

    private AddressPresenter getAddressPresenter() {
      return MainModule_AddressPresenterFactory.proxyAddressPresenter(mainModule, reverseGeocoderApiProvider.get(), dataApiProvider.get(), parkApiProvider.get());
    }

    private AlarmPresenter getAlarmPresenter() {
      return MainModule_AlarmPresenterFactory.proxyAlarmPresenter(mainModule, alarmApiProvider.get());
    }

    private DetailPresenter getDetailPresenter() {
      return MainModule_DetailPresenterFactory.proxyDetailPresenter(mainModule, preferencesModuleProvider.get(), dataApiProvider.get(), permissionApiProvider.get(), locationModuleProvider.get(), routeApiInterfaceProvider.get());
    }

    private FabsPresenter getFabsPresenter() {
      return MainModule_FabsPresenterFactory.proxyFabsPresenter(mainModule, parkApiProvider.get(), preferencesModuleProvider.get(), permissionApiProvider.get(), inferenceApiProvider.get(), guidanceServiceApiProvider.get());
    }

    private NavigationPresenter getNavigationPresenter() {
      return MainModule_NavigationPresenterFactory.proxyNavigationPresenter(mainModule, routeApiInterfaceProvider.get(), preferencesModuleProvider.get(), parkerAnalyticsProvider.get(), locationModuleProvider.get(), guidanceServiceApiProvider.get(), dataApiProvider.get());
    }

    private NavigationBottomPresenter getNavigationBottomPresenter() {
      return MainModule_NavigationBottomPresenterFactory.proxyNavigationBottomPresenter(mainModule, preferencesModuleProvider.get(), routeApiInterfaceProvider.get(), parkerAnalyticsProvider.get());
    }

    private ParkedPresenter getParkedPresenter() {
      return MainModule_ParkedPresenterFactory.proxyParkedPresenter(mainModule, parkApiProvider.get(), alarmApiProvider.get(), routeApiInterfaceProvider.get(), parkerAnalyticsProvider.get());
    }

    private SetParkPresenter getSetParkPresenter() {
      return MainModule_SetParkPresenterFactory.proxySetParkPresenter(mainModule, parkApiProvider.get());
    }

    /**
     * A new wrapper on each call around the single shared HereHttp.
     */
    private SearchApiHere getSearchApiHere() {
      return new SearchApiHere(hereApiProvider.get());
    }

    private SearchListPresenter getSearchListPresenter() {
      // The search service is the only argument built per call; the other five come from cached
      // providers.
      return MainModule_SearchListPresenterFactory.proxySearchListPresenter(mainModule, getSearchApiHere(), dataApiProvider.get(), parkerAnalyticsProvider.get(), preferencesModuleProvider.get(), permissionApiProvider.get(), locationModuleProvider.get());
    }

    private SearchResultPresenter getSearchResultPresenter() {
      return MainModule_SearchResultPresenterFactory.proxySearchResultPresenter(mainModule, dataApiProvider.get(), locationModuleProvider.get(), routeApiInterfaceProvider.get(), permissionApiProvider.get(), parkerAnalyticsProvider.get());
    }

    private RouterPresenter getRouterPresenter() {
      return MainModule_RoutePresenterFactory.proxyRoutePresenter(mainModule, dataApiProvider.get(), routeApiInterfaceProvider.get(), preferencesModuleProvider.get(), parkerAnalyticsProvider.get(), reverseGeocoderApiProvider.get());
    }

    private FilterPresenter getFilterPresenter() {
      return MainModule_FilterPresenterFactory.proxyFilterPresenter(mainModule, dataApiProvider.get(), parkerAnalyticsProvider.get());
    }

    private MapPresenter getMapPresenter() {
      // Uses eight shared services (preferences, location, router, data, park, analytics,
      // guidance, ParkEdge), the most of any presenter apart from the main one.
      return MainModule_MapInteractorFactory.proxyMapInteractor(mainModule, preferencesModuleProvider.get(), locationModuleProvider.get(), routeApiInterfaceProvider.get(), dataApiProvider.get(), parkApiProvider.get(), parkerAnalyticsProvider.get(), guidanceServiceApiProvider.get(), parkEdgeApiProvider.get());
    }

    private GarageDetailPresenter getGarageDetailPresenter() {
      return MainModule_GarageDetailPresenterFactory.proxyGarageDetailPresenter(mainModule, dataApiProvider.get(), parkerAnalyticsProvider.get(), permissionApiProvider.get(), routeApiInterfaceProvider.get(), locationModuleProvider.get(), parkEdgeApiProvider.get());
    }

    private OnboardingPresenter getOnboardingPresenter() {
      return MainModule_OnboardingPresenterFactory.proxyOnboardingPresenter(mainModule, permissionApiProvider.get(), preferencesModuleProvider.get());
    }

    private LoadingPresenter getLoadingPresenter() {
      // Depends on guidance alone, so it holds no preferences or data access of its own.
      return MainModule_LoadingPresenterFactory.proxyLoadingPresenter(mainModule, guidanceServiceApiProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // Each call runs the full injector, so injecting a recreated activity gives it new
      // presenters but the same services.
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(MainViewModel mainViewModel) {
      // Sets only DataApi and the navigator, so the view model shares DataApi with the activity's
      // presenters.
      injectMainViewModel(mainViewModel);
    }

    /**
     * Sets 22 members in a fixed order: the navigator, 18 presenters, then three shared services.
     * Each getter call builds a new object, so no two injections share presenters.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The navigator is requested separately here and in injectMainViewModel. Whether the
      // activity and the view model get one shared navigator depends on what MainModule returns.
      MainActivity_MembersInjector.injectNavigator(instance, MainModule_NavigatorFactory.proxyNavigator(mainModule));
      MainActivity_MembersInjector.injectMainPresenter(instance, getMainPresenter());
      MainActivity_MembersInjector.injectAddressPresenter(instance, getAddressPresenter());
      MainActivity_MembersInjector.injectAlarmPresenter(instance, getAlarmPresenter());
      MainActivity_MembersInjector.injectDetailPresenter(instance, getDetailPresenter());
      MainActivity_MembersInjector.injectFabsPresenter(instance, getFabsPresenter());
      MainActivity_MembersInjector.injectNavigationPresenter(instance, getNavigationPresenter());
      MainActivity_MembersInjector.injectNavigationBottomPresenter(instance, getNavigationBottomPresenter());
      MainActivity_MembersInjector.injectParkedPresenter(instance, getParkedPresenter());
      MainActivity_MembersInjector.injectSetParkPresenter(instance, getSetParkPresenter());
      MainActivity_MembersInjector.injectSearchListPresenter(instance, getSearchListPresenter());
      MainActivity_MembersInjector.injectSearchResultPresenter(instance, getSearchResultPresenter());
      MainActivity_MembersInjector.injectRouterPresenter(instance, getRouterPresenter());
      // The toolbar presenter needs no app-wide service, so it is built straight from the module
      // with no getter.
      MainActivity_MembersInjector.injectToolbarPresenter(instance, MainModule_ToolbarPresenterFactory.proxyToolbarPresenter(mainModule));
      MainActivity_MembersInjector.injectFilterPresenter(instance, getFilterPresenter());
      MainActivity_MembersInjector.injectMapPresenter(instance, getMapPresenter());
      MainActivity_MembersInjector.injectGarageDetailPresenter(instance, getGarageDetailPresenter());
      MainActivity_MembersInjector.injectOnboardingPresenter(instance, getOnboardingPresenter());
      MainActivity_MembersInjector.injectLoadingPresenter(instance, getLoadingPresenter());
      MainActivity_MembersInjector.injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
      MainActivity_MembersInjector.injectPermissionApi(instance, permissionApiProvider.get());
      MainActivity_MembersInjector.injectLocationApi(instance, locationModuleProvider.get());
      return instance;
    }

    /**
     * Can run independently of injectMainActivity; it reads no state from the activity injection.
     */
    private MainViewModel injectMainViewModel(MainViewModel instance) {
      MainViewModel_MembersInjector.injectDataApi(instance, dataApiProvider.get());
      MainViewModel_MembersInjector.injectNavigator(instance, MainModule_NavigatorFactory.proxyNavigator(mainModule));
      return instance;
    }
  }

  // Holds no fields and no module, and reads none of the outer providers.
  private final class HistoryComponentImpl implements HistoryComponent {
    private HistoryComponentImpl() {
    }

    /**
     * Returns without setting any member on the activity.
     */
    @Override
    public void inject(ParkingHistoryActivity parkingHistoryActivity) {
    }
  }
}
