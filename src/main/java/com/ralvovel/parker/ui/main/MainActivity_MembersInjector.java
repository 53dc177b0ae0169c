/*
 * Fills the injectable fields of a MainActivity from twenty-two Provider objects, one per field.
 * The constructor or the static create method stores the providers without calling them. Each
 * injectMembers call then asks every provider for a value with get() and hands it to a matching
 * public static setter, which writes the activity's field directly. The setters can also be called
 * one at a time, so a single field can be set without building the whole injector. Because the
 * fields are assigned directly, they must stay visible to this package.
 */
package com.ralvovel.parker.ui.main;

import com.ralvovel.parker.analytics.ParkerAnalytics;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.location.LocationApi;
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
import com.ralvovel.parker.ui.main.fragments.toolbar.ToolbarPresenter;
import com.ralvovel.parker.ui.main.navigator.Navigator;
import com.ralvovel.parker.ui.onboarding.OnboardingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state other than the providers, so one instance can inject any number of MainActivity
 * objects, each call pulling fresh values from the same providers.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * No provider is called here or in the constructor; get() runs only inside injectMembers.
   * Whether two injections receive the same object depends on how each provider is bound, not on
   * this class.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<AddressPresenter> addressPresenterProvider;

  private final Provider<AlarmPresenter> alarmPresenterProvider;

  private final Provider<DetailPresenter> detailPresenterProvider;

  private final Provider<FabsPresenter> fabsPresenterProvider;

  private final Provider<NavigationPresenter> navigationPresenterProvider;

  private final Provider<NavigationBottomPresenter> navigationBottomPresenterProvider;

  private final Provider<ParkedPresenter> parkedPresenterProvider;

  private final Provider<SetParkPresenter> setParkPresenterProvider;

  private final Provider<SearchListPresenter> searchListPresenterProvider;

  private final Provider<SearchResultPresenter> searchResultPresenterProvider;

  private final Provider<RouterPresenter> routerPresenterProvider;

  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<FilterPresenter> filterPresenterProvider;

  private final Provider<MapPresenter> mapPresenterProvider;

  private final Provider<GarageDetailPresenter> garageDetailPresenterProvider;

  /**
   * Typed by a presenter from the onboarding package rather than ui.main.fragments, yet it is
   * injected into MainActivity like the fragment presenters.
   */
  private final Provider<OnboardingPresenter> onboardingPresenterProvider;

  private final Provider<LoadingPresenter> loadingPresenterProvider;

  /**
   * This provider and the next two supply the analytics, permission and location services, not
   * presenters; they are injected after all presenters.
   */
  private final Provider<ParkerAnalytics> parkerAnalyticsProvider;

  private final Provider<PermissionApi> permissionApiProvider;

  private final Provider<LocationApi> locationApiProvider;

  /**
   * Every parameter has a distinct Provider type, so passing two arguments in swapped order fails
   * to compile rather than wiring one dependency into another's field.
   */
  public MainActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<AddressPresenter> addressPresenterProvider,
      Provider<AlarmPresenter> alarmPresenterProvider,
      Provider<DetailPresenter> detailPresenterProvider,
      Provider<FabsPresenter> fabsPresenterProvider,
      Provider<NavigationPresenter> navigationPresenterProvider,
      Provider<NavigationBottomPresenter> navigationBottomPresenterProvider,
      Provider<ParkedPresenter> parkedPresenterProvider,
      Provider<SetParkPresenter> setParkPresenterProvider,
      Provider<SearchListPresenter> searchListPresenterProvider,
      Provider<SearchResultPresenter> searchResultPresenterProvider,
      Provider<RouterPresenter> routerPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<FilterPresenter> filterPresenterProvider,
      Provider<MapPresenter> mapPresenterProvider,
      Provider<GarageDetailPresenter> garageDetailPresenterProvider,
      Provider<OnboardingPresenter> onboardingPresenterProvider,
      Provider<LoadingPresenter> loadingPresenterProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<PermissionApi> permissionApiProvider,
      Provider<LocationApi> locationApiProvider) {
    // Only stores references; no null checks are made, so a null provider surfaces later as a
    // NullPointerException when injectMembers calls get() on it.
    this.navigatorProvider = navigatorProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.addressPresenterProvider = addressPresenterProvider;
    this.alarmPresenterProvider = alarmPresenterProvider;
    this.detailPresenterProvider = detailPresenterProvider;
    this.fabsPresenterProvider = fabsPresenterProvider;
    this.navigationPresenterProvider = navigationPresenterProvider;
    this.navigationBottomPresenterProvider = navigationBottomPresenterProvider;
    this.parkedPresenterProvider = parkedPresenterProvider;
    this.setParkPresenterProvider = setParkPresenterProvider;
    this.searchListPresenterProvider = searchListPresenterProvider;
    this.searchResultPresenterProvider = searchResultPresenterProvider;
    this.routerPresenterProvider = routerPresenterProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.filterPresenterProvider = filterPresenterProvider;
    this.mapPresenterProvider = mapPresenterProvider;
    this.garageDetailPresenterProvider = garageDetailPresenterProvider;
    this.onboardingPresenterProvider = onboardingPresenterProvider;
    this.loadingPresenterProvider = loadingPresenterProvider;
    this.parkerAnalyticsProvider = parkerAnalyticsProvider;
    this.permissionApiProvider = permissionApiProvider;
    this.locationApiProvider = locationApiProvider;
  }

  /**
   * Static factory that forwards all twenty-two providers to the constructor in the same order and
   * returns the result as the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<AddressPresenter> addressPresenterProvider,
      Provider<AlarmPresenter> alarmPresenterProvider,
      Provider<DetailPresenter> detailPresenterProvider,
      Provider<FabsPresenter> fabsPresenterProvider,
      Provider<NavigationPresenter> navigationPresenterProvider,
      Provider<NavigationBottomPresenter> navigationBottomPresenterProvider,
      Provider<ParkedPresenter> parkedPresenterProvider,
      Provider<SetParkPresenter> setParkPresenterProvider,
      Provider<SearchListPresenter> searchListPresenterProvider,
      Provider<SearchResultPresenter> searchResultPresenterProvider,
      Provider<RouterPresenter> routerPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<FilterPresenter> filterPresenterProvider,
      Provider<MapPresenter> mapPresenterProvider,
      Provider<GarageDetailPresenter> garageDetailPresenterProvider,
      Provider<OnboardingPresenter> onboardingPresenterProvider,
      Provider<LoadingPresenter> loadingPresenterProvider,
      Provider<ParkerAnalytics> parkerAnalyticsProvider,
      Provider<PermissionApi> permissionApiProvider,
      Provider<LocationApi> locationApiProvider) {
    // Argument order here must match the constructor's parameter list; the distinct types make the
    // compiler enforce it.
    return new MainActivity_MembersInjector(navigatorProvider, mainPresenterProvider, addressPresenterProvider, alarmPresenterProvider, detailPresenterProvider, fabsPresenterProvider, navigationPresenterProvider, navigationBottomPresenterProvider, parkedPresenterProvider, setParkPresenterProvider, searchListPresenterProvider, searchResultPresenterProvider, routerPresenterProvider, toolbarPresenterProvider, filterPresenterProvider, mapPresenterProvider, garageDetailPresenterProvider, onboardingPresenterProvider, loadingPresenterProvider, parkerAnalyticsProvider, permissionApiProvider, locationApiProvider);
  }

  /**
   * Sets the fields in a fixed order, navigator first and locationApi last, calling each
   * provider's get() just before its field is assigned. If a get() throws, fields already set keep
   * their new values and the remaining ones are left untouched. A null instance throws
   * NullPointerException at the first assignment, after navigatorProvider.get() has already run.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is evaluated before the static setter is entered, so any side effects of
    // building the navigator happen even if the assignment then fails.
    injectNavigator(instance, navigatorProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectAddressPresenter(instance, addressPresenterProvider.get());
    injectAlarmPresenter(instance, alarmPresenterProvider.get());
    injectDetailPresenter(instance, detailPresenterProvider.get());
    injectFabsPresenter(instance, fabsPresenterProvider.get());
    injectNavigationPresenter(instance, navigationPresenterProvider.get());
    injectNavigationBottomPresenter(instance, navigationBottomPresenterProvider.get());
    injectParkedPresenter(instance, parkedPresenterProvider.get());
    injectSetParkPresenter(instance, setParkPresenterProvider.get());
    injectSearchListPresenter(instance, searchListPresenterProvider.get());
    injectSearchResultPresenter(instance, searchResultPresenterProvider.get());
    injectRouterPresenter(instance, routerPresenterProvider.get());
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectFilterPresenter(instance, filterPresenterProvider.get());
    injectMapPresenter(instance, mapPresenterProvider.get());
    injectGarageDetailPresenter(instance, garageDetailPresenterProvider.get());
    injectOnboardingPresenter(instance, onboardingPresenterProvider.get());
    injectLoadingPresenter(instance, loadingPresenterProvider.get());
    // The three service fields are filled after every presenter, so a presenter's construction can
    // never observe them already set on the activity.
    injectParkerAnalytics(instance, parkerAnalyticsProvider.get());
    injectPermissionApi(instance, permissionApiProvider.get());
    injectLocationApi(instance, locationApiProvider.get());
  }

  /**
   * Each setter is a plain field assignment with no null check and no return value. Calling one
   * twice simply overwrites the field, and passing null stores null.
   */
  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Same shape as injectNavigator; injectMembers uses it with the value from
   * mainPresenterProvider, but other code may call it directly to swap in a different presenter.
   */
  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectAddressPresenter(MainActivity instance,
      AddressPresenter addressPresenter) {
    instance.addressPresenter = addressPresenter;
  }

  public static void injectAlarmPresenter(MainActivity instance, AlarmPresenter alarmPresenter) {
    instance.alarmPresenter = alarmPresenter;
  }

  public static void injectDetailPresenter(MainActivity instance, DetailPresenter detailPresenter) {
    instance.detailPresenter = detailPresenter;
  }

  public static void injectFabsPresenter(MainActivity instance, FabsPresenter fabsPresenter) {
    instance.fabsPresenter = fabsPresenter;
  }

  public static void injectNavigationPresenter(MainActivity instance,
      NavigationPresenter navigationPresenter) {
    instance.navigationPresenter = navigationPresenter;
  }

  public static void injectNavigationBottomPresenter(MainActivity instance,
      NavigationBottomPresenter navigationBottomPresenter) {
    instance.navigationBottomPresenter = navigationBottomPresenter;
  }

  public static void injectParkedPresenter(MainActivity instance, ParkedPresenter parkedPresenter) {
    instance.parkedPresenter = parkedPresenter;
  }

  public static void injectSetParkPresenter(MainActivity instance,
      SetParkPresenter setParkPresenter) {
    instance.setParkPresenter = setParkPresenter;
  }

  public static void injectSearchListPresenter(MainActivity instance,
      SearchListPresenter searchListPresenter) {
    instance.searchListPresenter = searchListPresenter;
  }

  public static void injectSearchResultPresenter(MainActivity instance,
      SearchResultPresenter searchResultPresenter) {
    instance.searchResultPresenter = searchResultPresenter;
  }

  public static void injectRouterPresenter(MainActivity instance,
      RouterPresenter routerPresenter) {
    instance.routerPresenter = routerPresenter;
  }

  public static void injectToolbarPresenter(MainActivity instance,
      ToolbarPresenter toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }

  public static void injectFilterPresenter(MainActivity instance,
      FilterPresenter filterPresenter) {
    instance.filterPresenter = filterPresenter;
  }

  public static void injectMapPresenter(MainActivity instance, MapPresenter mapPresenter) {
    instance.mapPresenter = mapPresenter;
  }

  public static void injectGarageDetailPresenter(MainActivity instance,
      GarageDetailPresenter garageDetailPresenter) {
    instance.garageDetailPresenter = garageDetailPresenter;
  }

  public static void injectOnboardingPresenter(MainActivity instance,
      OnboardingPresenter onboardingPresenter) {
    instance.onboardingPresenter = onboardingPresenter;
  }

  public static void injectLoadingPresenter(MainActivity instance,
      LoadingPresenter loadingPresenter) {
    instance.loadingPresenter = loadingPresenter;
  }

  /**
   * Writes the analytics field; callers outside injectMembers can use it to set only this
   * dependency, for example with a substitute implementation.
   */
  public static void injectParkerAnalytics(MainActivity instance, ParkerAnalytics parkerAnalytics) {
    instance.parkerAnalytics = parkerAnalytics;
  }

  public static void injectPermissionApi(MainActivity instance, PermissionApi permissionApi) {
    instance.permissionApi = permissionApi;
  }

  /**
   * Last setter called by injectMembers, so once it returns every one of the twenty-two fields has
   * been assigned for that call.
   */
  public static void injectLocationApi(MainActivity instance, LocationApi locationApi) {
    instance.locationApi = locationApi;
  }
}
