/*
 * Wires the app's services together and fills the members of Android objects that already exist. A
 * Builder collects three module objects. The constructor turns them into a chain of caching
 * providers, and each inject method reads from those providers to set members on an AlarmService,
 * App, NotificationsFragment or MapFragmentSkobbler. Each top-level service is created on its
 * first get() and reused for the life of this component, so all injected targets share the same
 * instances. A per-screen child built by plus(MainModule) reads those shared services but builds
 * fresh presenters each time it injects a MainActivity or MainViewModel.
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
import com.ralvovel.parker.router.RouterModuleSkobbler;
import com.ralvovel.parker.router.RouterModuleSkobbler_RouteModuleFactory;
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
import com.ralvovel.parker.ui.main.fragments.map.MapFragmentSkobbler;
import com.ralvovel.parker.ui.main.fragments.map.MapFragmentSkobbler_MembersInjector;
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
 * Root component that holds one provider per shared service, each assigned once during
 * construction, and creates child components that read those same providers. The private
 * constructor means it can only be obtained through builder().
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponentSkobbler implements AppComponentSkobbler {
  /**
   * Each provider field below is set once by initialize and wraps a factory in DoubleCheck. The
   * first get() builds the object and later calls, from any thread, return that same instance.
   */
  private Provider<Context> providesContextProvider;

  private Provider<GoogleApiClientApi> googleApiClientModuleProvider;

  private Provider<LocationApi> locationModuleProvider;

  /**
   * Read only by the router factory in initialize; no inject method receives the App from this
   * provider.
   */
  private Provider<App> providesAppProvider;

  private Provider<ParkerAnalytics> parkerAnalyticsProvider;

  /**
   * The only service built from RouterModuleSkobbler. It depends on the App, preferences,
   * notification, location and analytics providers, so those fields must already be assigned when
   * it is created.
   */
  private Provider<RouterApiInterface> routeModuleProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<PreferencesApi> preferencesModuleProvider;

  /**
   * HTTP-level guidance client built by HttpModule from preferences and Gson; the GuidanceApi
   * field below wraps it together with preferences and data access.
   */
  private Provider<GuidanceHttp> guidanceApiProvider;

  private Provider<GuidanceApi> guidanceServiceApiProvider;

  private Provider<DataApi> dataApiProvider;

  private Provider<PreferencesDataApi> preferencesDataApiProvider;

  private Provider<AlarmApi> alarmApiProvider;

  private Provider<NotificationApi> notificationModuleProvider;

  private Provider<PermissionApi> permissionApiProvider;

  private Provider<InferenceApi> inferenceApiProvider;

  private Provider<ParkEdgeHttp> parkEdgeHttpProvider;

  /**
   * Read only through getSearchApiHere in the child component, which wraps it in a new
   * SearchApiHere for each search list presenter.
   */
  private Provider<HereHttp> hereApiProvider;

  private Provider<ReverseGeocoderApi> reverseGeocoderApiProvider;

  private Provider<ParkEdgeApi> parkEdgeApiProvider;

  private Provider<ParkApi> parkApiProvider;

  /**
   * Reached only from Builder.build, which makes sure all three modules are non-null before this
   * runs.
   */
  private DaggerAppComponentSkobbler(AppModule appModuleParam, HttpModule httpModuleParam,
      RouterModuleSkobbler routerModuleSkobblerParam) {
    initialize(appModuleParam, httpModuleParam, routerModuleSkobblerParam);
  }

  /**
   * Callers must supply an AppModule on the returned builder before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments is a dependency order. Each create call captures the provider fields
   * passed to it at that moment, so a field must be assigned before any line that passes it.
   * Moving the Gson line below the preferences line, for example, would give the preferences
   * factory a null provider that fails on first use. Nothing is built here; factories run only
   * when get() is first called.
   */
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam,
      final RouterModuleSkobbler routerModuleSkobblerParam) {
    // Context and Gson need only the module, so they head the chain that the later lines depend
    // on.
    this.providesContextProvider = DoubleCheck.provider(AppModule_ProvidesContextFactory.create(appModuleParam));
    this.providesGsonProvider = DoubleCheck.provider(AppModule_ProvidesGsonFactory.create(appModuleParam));
    // Preferences need both the Context and Gson providers, which is why those two are assigned
    // first.
    this.preferencesModuleProvider = DoubleCheck.provider(AppModule_PreferencesModuleFactory.create(appModuleParam, providesContextProvider, providesGsonProvider));
    this.preferencesDataApiProvider = DoubleCheck.provider(AppModule_PreferencesDataApiFactory.create(appModuleParam, preferencesModuleProvider));
    this.dataApiProvider = DoubleCheck.provider(AppModule_DataApiFactory.create(appModuleParam, preferencesDataApiProvider));
    this.notificationModuleProvider = DoubleCheck.provider(AppModule_NotificationModuleFactory.create(appModuleParam, providesContextProvider, preferencesModuleProvider));
    this.alarmApiProvider = DoubleCheck.provider(AppModule_AlarmApiFactory.create(appModuleParam, providesContextProvider, dataApiProvider, preferencesModuleProvider, notificationModuleProvider));
    this.parkerAnalyticsProvider = DoubleCheck.provider(AppModule_ParkerAnalyticsFactory.create(appModuleParam, providesContextProvider));
    this.inferenceApiProvider = DoubleCheck.provider(AppModule_InferenceApiFactory.create(appModuleParam, providesContextProvider));
    this.guidanceApiProvider = DoubleCheck.provider(HttpModule_GuidanceApiFactory.create(httpModuleParam, preferencesModuleProvider, providesGsonProvider));
    this.guidanceServiceApiProvider = DoubleCheck.provider(AppModule_GuidanceServiceApiFactory.create(appModuleParam, guidanceApiProvider, preferencesModuleProvider, dataApiProvider));
    // ParkApi takes seven earlier providers (data, inference, analytics, notification, alarm,
    // guidance and preferences), so it must come after all of them.
    this.parkApiProvider = DoubleCheck.provider(AppModule_ParkApiFactory.create(appModuleParam, dataApiProvider, inferenceApiProvider, parkerAnalyticsProvider, notificationModuleProvider, alarmApiProvider, guidanceServiceApiProvider, preferencesModuleProvider));
    this.googleApiClientModuleProvider = DoubleCheck.provider(AppModule_GoogleApiClientModuleFactory.create(appModuleParam, providesContextProvider));
    this.locationModuleProvider = DoubleCheck.provider(AppModule_LocationModuleFactory.create(appModuleParam, googleApiClientModuleProvider, dataApiProvider));
    this.providesAppProvider = DoubleCheck.provider(AppModule_ProvidesAppFactory.create(appModuleParam));
    // Uses the router module rather than appModuleParam. If the builder was given none, this is a
    // default-constructed RouterModuleSkobbler.
    this.routeModuleProvider = DoubleCheck.provider(RouterModuleSkobbler_RouteModuleFactory.create(routerModuleSkobblerParam, providesAppProvider, preferencesModuleProvider, notificationModuleProvider, locationModuleProvider, parkerAnalyticsProvider));
    this.permissionApiProvider = DoubleCheck.provider(AppModule_PermissionApiFactory.create(appModuleParam));
    // Shares the single cached Gson with the preferences and guidance objects.
    this.parkEdgeHttpProvider = DoubleCheck.provider(HttpModule_ParkEdgeHttpFactory.create(httpModuleParam, providesGsonProvider));
    this.parkEdgeApiProvider = DoubleCheck.provider(AppModule_ParkEdgeApiFactory.create(appModuleParam, dataApiProvider, parkEdgeHttpProvider));
    this.reverseGeocoderApiProvider = DoubleCheck.provider(AppModule_ReverseGeocoderApiFactory.create(appModuleParam, providesContextProvider));
    this.hereApiProvider = DoubleCheck.provider(HttpModule_HereApiFactory.create(httpModuleParam, providesContextProvider));
  }

  /**
   * Sets members on a service that already exists. The AlarmApi, preferences, notification and
   * analytics objects it receives are the same instances handed to every other target.
   */
  @Override
  public void inject(AlarmService alarmService) {
    injectAlarmService(alarmService);
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(MapFragmentSkobbler mapFragmentSkobbler) {
    injectMapFragmentSkobbler(mapFragmentSkobbler);
  }

  /**
   * Returns a new child component on every call. Two activities injected through separate plus
   * calls get separate presenters but still share this component's cached services. A null module
   * is rejected at once with a NullPointerException rather than failing later inside a factory.
   */
  @Override
  public MainComponent plus(MainModule mainModule) {
    Preconditions.checkNotNull(mainModule);
    return new MainComponentImpl(mainModule);
  }

  /**
   * Returns a new child on each call; the child holds no state.
   */
  @Override
  public HistoryComponent plus() {
    return new HistoryComponentImpl();
  }

  private AlarmService injectAlarmService(AlarmService instance) {
    // The order of these four calls does not affect the result, because each provider resolves its
    // own dependencies on demand; whichever call comes first may build the shared preferences.
    AlarmService_MembersInjector.injectPreferencesApi(instance, preferencesModuleProvider.get());
    AlarmService_MembersInjector.injectAlarmApi(instance, alarmApiProvider.get());
    AlarmService_MembersInjector.injectNotificationApi(instance, notificationModuleProvider.get());
    AlarmService_MembersInjector.injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
    return instance;
  }

  /**
   * Trace on a fresh component: dataApiProvider.get() builds Context, Gson, preferences,
   * preferences data and then DataApi, in that chain. The next call, alarmApiProvider.get(),
   * reuses the cached Context, DataApi and preferences and builds only the notification and alarm
   * objects. parkApiProvider.get() then reuses those and adds inference, analytics and the
   * guidance pair. The remaining calls here, and later injections, build nothing new.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDataApi(instance, dataApiProvider.get());
    App_MembersInjector.injectAlarmApi(instance, alarmApiProvider.get());
    App_MembersInjector.injectParkApi(instance, parkApiProvider.get());
    App_MembersInjector.injectInferenceApi(instance, inferenceApiProvider.get());
    App_MembersInjector.injectNotificationApi(instance, notificationModuleProvider.get());
    App_MembersInjector.injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
    return instance;
  }

  /**
   * Only analytics is set, and it is the same instance given to the app and the alarm service.
   */
  private NotificationsFragment injectNotificationsFragment(
      NotificationsFragment instance) {
    NotificationsFragment_MembersInjector.injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
    return instance;
  }

  /**
   * Gets the shared preferences and data objects, so changes made through them are visible to
   * every other holder.
   */
  private MapFragmentSkobbler injectMapFragmentSkobbler(MapFragmentSkobbler instance) {
    MapFragmentSkobbler_MembersInjector.injectPreferencesApi(instance, preferencesModuleProvider.get());
    MapFragmentSkobbler_MembersInjector.injectDataApi(instance, dataApiProvider.get());
    return instance;
  }

  /**
   * Collects modules before the component exists. Each setter rejects null immediately with a
   * NullPointerException, and calling a setter again replaces the earlier module.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private RouterModuleSkobbler routerModuleSkobbler;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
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
      // Null is still rejected here even though the argument is not kept.
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder routerModuleSkobbler(RouterModuleSkobbler routerModuleSkobbler) {
      this.routerModuleSkobbler = Preconditions.checkNotNull(routerModuleSkobbler);
      return this;
    }

    /**
     * Only the AppModule is required: checkBuilderRequirement throws IllegalStateException when it
     * was never set. The other two fall back to their no-argument constructors. So
     * builder().appModule(m).build() gives a component with a default HttpModule and
     * RouterModuleSkobbler.
     */
    public AppComponentSkobbler build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (routerModuleSkobbler == null) {
        this.routerModuleSkobbler = new RouterModuleSkobbler();
      }
      return new DaggerAppComponentSkobbler(appModule, httpModule, routerModuleSkobbler);
    }
  }

  /**
   * Child component that pairs one MainModule with the parent's shared providers. It caches
   * nothing of its own: every getter below calls through to MainModule again, so each injection
   * builds new presenters around the same shared services.
   */
  private final class MainComponentImpl implements MainComponent {
    private final MainModule mainModule;

    private MainComponentImpl(MainModule mainModuleParam) {
      this.mainModule = mainModuleParam;
    }

    /**
     * A new PolicyCheck is built each time getMainPresenter runs, from the shared preferences data
     * and Context.
     */
    private PolicyCheck getPolicyCheck() {
      return MainModule_PolicyCheckFactory.proxyPolicyCheck(mainModule, preferencesDataApiProvider.get(), providesContextProvider.get());
    }

    /**
     * Takes eight shared services plus a fresh PolicyCheck. Getting any of them for the first time
     * can build its whole dependency chain in the parent.
     */
    private MainPresenter getMainPresenter() {
      return MainModule_ProvidesMapsPresenterFactory.proxyProvidesMapsPresenter(mainModule, locationModuleProvider.get(), preferencesModuleProvider.get(), dataApiProvider.get(), parkerAnalyticsProvider.get(), routeModuleProvider.get(), permissionApiProvider.get(), guidanceServiceApiProvider.get(), getPolicyCheck(), parkEdgeApiProvider.get());
    }

    private AddressPresenter getAddressPresenter() {
      return MainModule_AddressPresenterFactory.proxyAddressPresenter(mainModule, reverseGeocoderApiProvider.get(), dataApiProvider.get(), parkApiProvider.get());
    }

    private AlarmPresenter getAlarmPresenter() {
      return MainModule_AlarmPresenterFactory.proxyAlarmPresenter(mainModule, alarmApiProvider.get());
    }

    private DetailPresenter getDetailPresenter() {
      return MainModule_DetailPresenterFactory.proxyDetailPresenter(mainModule, preferencesModuleProvider.get(), dataApiProvider.get(), permissionApiProvider.get(), locationModuleProvider.get(), routeModuleProvider.get());
    }

    private FabsPresenter getFabsPresenter() {
      return MainModule_FabsPresenterFactory.proxyFabsPresenter(mainModule, parkApiProvider.get(), preferencesModuleProvider.get(), permissionApiProvider.get(), inferenceApiProvider.get(), guidanceServiceApiProvider.get());
    }

    private NavigationPresenter getNavigationPresenter() {
      return MainModule_NavigationPresenterFactory.proxyNavigationPresenter(mainModule, routeModuleProvider.get(), preferencesModuleProvider.get(), parkerAnalyticsProvider.get(), locationModuleProvider.get(), guidanceServiceApiProvider.get(), dataApiProvider.get());
    }

    private NavigationBottomPresenter getNavigationBottomPresenter() {
      return MainModule_NavigationBottomPresenterFactory.proxyNavigationBottomPresenter(mainModule, preferencesModuleProvider.get(), routeModuleProvider.get(), parkerAnalyticsProvider.get());
    }

    private ParkedPresenter getParkedPresenter() {
      return MainModule_ParkedPresenterFactory.proxyParkedPresenter(mainModule, parkApiProvider.get(), alarmApiProvider.get(), routeModuleProvider.get(), parkerAnalyticsProvider.get());
    }

    private SetParkPresenter getSetParkPresenter() {
      return MainModule_SetParkPresenterFactory.proxySetParkPresenter(mainModule, parkApiProvider.get());
    }

    /**
     * Builds a new SearchApiHere on each call, wrapping the single shared HereHttp client.
     */
    private SearchApiHere getSearchApiHere() {
      return new SearchApiHere(hereApiProvider.get());
    }

    private SearchListPresenter getSearchListPresenter() {
      return MainModule_SearchListPresenterFactory.proxySearchListPresenter(mainModule, getSearchApiHere(), dataApiProvider.get(), parkerAnalyticsProvider.get(), preferencesModuleProvider.get(), permissionApiProvider.get(), locationModuleProvider.get());
    }

    private SearchResultPresenter getSearchResultPresenter() {
      return MainModule_SearchResultPresenterFactory.proxySearchResultPresenter(mainModule, dataApiProvider.get(), locationModuleProvider.get(), routeModuleProvider.get(), permissionApiProvider.get(), parkerAnalyticsProvider.get());
    }

    private RouterPresenter getRouterPresenter() {
      return MainModule_RoutePresenterFactory.proxyRoutePresenter(mainModule, dataApiProvider.get(), routeModuleProvider.get(), preferencesModuleProvider.get(), parkerAnalyticsProvider.get(), reverseGeocoderApiProvider.get());
    }

    private FilterPresenter getFilterPresenter() {
      return MainModule_FilterPresenterFactory.proxyFilterPresenter(mainModule, dataApiProvider.get(), parkerAnalyticsProvider.get());
    }

    /**
     * Although obtained through the map interactor factory, the result is typed and injected as
     * the MapPresenter.
     */
    private MapPresenter getMapPresenter() {
      return MainModule_MapInteractorFactory.proxyMapInteractor(mainModule, preferencesModuleProvider.get(), locationModuleProvider.get(), routeModuleProvider.get(), dataApiProvider.get(), parkApiProvider.get(), parkerAnalyticsProvider.get(), guidanceServiceApiProvider.get(), parkEdgeApiProvider.get());
    }

    private GarageDetailPresenter getGarageDetailPresenter() {
      return MainModule_GarageDetailPresenterFactory.proxyGarageDetailPresenter(mainModule, dataApiProvider.get(), parkerAnalyticsProvider.get(), permissionApiProvider.get(), routeModuleProvider.get(), locationModuleProvider.get(), parkEdgeApiProvider.get());
    }

    private OnboardingPresenter getOnboardingPresenter() {
      return MainModule_OnboardingPresenterFactory.proxyOnboardingPresenter(mainModule, permissionApiProvider.get(), preferencesModuleProvider.get());
    }

    /**
     * Depends only on the shared guidance service.
     */
    private LoadingPresenter getLoadingPresenter() {
      return MainModule_LoadingPresenterFactory.proxyLoadingPresenter(mainModule, guidanceServiceApiProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(MainViewModel mainViewModel) {
      injectMainViewModel(mainViewModel);
    }

    /**
     * Presenters are created in the order of these calls, and each one is a new instance. The
     * activity's own analytics, permission and location fields get the same cached objects that
     * were just passed into its presenters.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The navigator is requested from the module here and again in injectMainViewModel. Whether
      // both receive the same object is up to MainModule.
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
      // The toolbar presenter comes from the module alone and takes no shared services.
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
     * Data access is the shared cached instance; the navigator is a separate call into the module.
     */
    private MainViewModel injectMainViewModel(MainViewModel instance) {
      MainViewModel_MembersInjector.injectDataApi(instance, dataApiProvider.get());
      MainViewModel_MembersInjector.injectNavigator(instance, MainModule_NavigatorFactory.proxyNavigator(mainModule));
      return instance;
    }
  }

  /**
   * Child with no module and no fields; its inject sets no members on the given
   * ParkingHistoryActivity.
   */
  private final class HistoryComponentImpl implements HistoryComponent {
    @Override
    public void inject(ParkingHistoryActivity parkingHistoryActivity) {
    }
  }
}
