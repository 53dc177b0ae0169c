/*
 * Hosts the map screen. The app component injects the navigator and presenters, and the activity
 * forwards lifecycle events, back presses, permission results and results from menu activities to
 * them. onCreate injects first, then sets the content view and binds views before the navigator
 * sets up the screen. Each drawer item click closes the drawer through the toolbar presenter, then
 * opens another activity, runs a navigator action or shows a dialog. Size helpers convert dp to
 * pixels and report the window and status bar heights.
 */
package com.ralvovel.parker.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.parker.App;
import com.ralvovel.parker.R;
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
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;
import com.ralvovel.parker.ui.main.fragments.navigation.NavigationPresenter;
import com.ralvovel.parker.ui.main.fragments.navigationBottom.NavigationBottomPresenter;
import com.ralvovel.parker.ui.main.fragments.parked.ParkedPresenter;
import com.ralvovel.parker.ui.main.fragments.router.RouterPresenter;
import com.ralvovel.parker.ui.main.fragments.searchList.SearchListPresenter;
import com.ralvovel.parker.ui.main.fragments.searchResult.SearchResultPresenter;
import com.ralvovel.parker.ui.main.fragments.setPark.SetParkPresenter;
import com.ralvovel.parker.ui.main.fragments.toolbar.ToolbarPresenter;
import com.ralvovel.parker.ui.main.navigator.Navigator;
import com.ralvovel.parker.ui.menu.history.ParkingHistoryActivity;
import com.ralvovel.parker.ui.menu.notifications.NotificationsActivity;
import com.ralvovel.parker.ui.menu.policy.PolicyActivity;
import com.ralvovel.parker.ui.menu.settings.SettingsActivity;
import com.ralvovel.parker.ui.onboarding.OnboardingPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MainActivity extends RxAppCompatActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * REQUEST_VOICE is public, so a voice search started outside this class can return its result
     * to the voice handling here.
     */
    private static final int REQUEST_SEARCH = 1;
    private static final int REQUEST_SETTINGS = 2;
    public static final int REQUEST_VOICE = 3;
    private static final int REQUEST_NOTIFICATIONS = 4;
    private static final int PARKING_HISTORY = 5;
    private static final int FEEDBACK = 6;

    public final String TAG = getClass().getSimpleName();

    /**
     * Assigned in onCreate from ViewModelProviders, which returns the same MainViewModel for this
     * activity across configuration changes.
     */
    public MainViewModel mainViewModel;

    @Inject
    public Navigator navigator;
    @Inject
    public MainPresenter mainPresenter;
    @Inject
    public MapPresenter mapPresenter;
    @Inject
    public PermissionApi permissionApi;
    @Inject
    public FilterPresenter filterPresenter;
    @Inject
    public ToolbarPresenter toolbarPresenter;
    @Inject
    public SetParkPresenter setParkPresenter;
    @Inject
    public NavigationPresenter navigationPresenter;
    @Inject
    public ParkerAnalytics parkerAnalytics;
    @Inject
    public OnboardingPresenter onboardingPresenter;
    @Inject
    public ParkedPresenter parkedPresenter;
    @Inject
    public DetailPresenter detailPresenter;
    @Inject
    public GarageDetailPresenter garageDetailPresenter;
    @Inject
    public NavigationBottomPresenter navigationBottomPresenter;
    @Inject
    public FabsPresenter fabsPresenter;
    @Inject
    public LocationApi locationApi;
    @Inject
    public RouterPresenter routerPresenter;
    @Inject
    public SearchResultPresenter searchResultPresenter;
    @Inject
    public SearchListPresenter searchListPresenter;
    @Inject
    public AlarmPresenter alarmPresenter;
    @Inject
    public AddressPresenter addressPresenter;
    @Inject
    public LoadingPresenter loadingPresenter;


    /**
     * A shadow overlay that becomes clickable only while showShadowForFilter1 has made it visible.
     */
    @BindView(R.id.maps_toolbar_shadow1)
    ImageView shadow1;

    @BindView(R.id.maps_layout)
    public ViewGroup mapsLayout;

    @Override
    public void onAttachedToWindow() {
        // Lets this window show above the lock screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes right after super, because every later step reads injected fields such
        // as navigator, the presenters and permissionApi.
        super.onCreate(savedInstanceState);

        ((App) getApplication())
                .getMainComponent(this)
                .inject(this);

        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        mainViewModel.dataApi.getMapViewModel();

        // Keeps the screen on while this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_maps_main);

        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that was just set.
        ButterKnife.bind(this);

        //Set up Fragments
        navigator.initital();

        searchListPresenter.fragment();

        // Permissions
        permissionApi.setActivity(this);

        // savedInstanceState is null on a fresh launch and holds the saved state when the activity
        // is recreated.
        mainPresenter.onCreate(savedInstanceState);

        // Hides the drawer menu item at index 4. If the view is missing or the menu has fewer than
        // five items, an exception is thrown and the empty catch lets onCreate continue.
        try {
            NavigationView navView = findViewById(R.id.nav_view);
            navView.getMenu().getItem(4).setVisible(false);
        } catch (Exception e) {
        }

        // Hides the settings drawer entry, so onSettingsClick cannot be reached from it while it
        // is gone.
        findViewById(R.id.activity_maps_drawer_settings).setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected void onStart() {
        super.onStart();
        permissionApi.setActivity(this);

        mainPresenter.onStart();

        SharedPreferences sp = getApplicationContext().getSharedPreferences(getString(R.string.shared_prefs), Context.MODE_PRIVATE);
        // The default of 0 applies when the key is absent, so the block runs only for a stored
        // positive value.
        Long alarmMillis = sp.getLong("SetAlarmFromNotification", 0);
        if (alarmMillis > 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("timerMinutes", String.valueOf(alarmMillis));
            map.put("isFromNotification", "true");

            // commit removes the key synchronously, so the next onStart reads 0 and skips this
            // block.
            sp.edit().remove("SetAlarmFromNotification").commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with App.activityPaused in onPause, so App can track whether this activity is in
        // the foreground.
        App.activityResumed();

        mainPresenter.onResume();
        mapPresenter.onResume();
        alarmPresenter.onMainResume();
        parkedPresenter.onMainResume();
    }

    @Override
    protected void onPause() {
        App.activityPaused();

        mainPresenter.onPause();
        alarmPresenter.onMainPause();
        parkedPresenter.onMainPause();
        searchListPresenter.onMainPause();

        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent is delivered to this existing instance instead of creating a new
        // one; the presenter handles it.
        mainPresenter.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After settings return OK, the presenter hears that preferences changed and then reruns
        // onCreate with an empty bundle, so it rebuilds from scratch rather than from saved state.
        if (requestCode == REQUEST_SETTINGS && resultCode == RESULT_OK) {
            mainPresenter.OnPreferencesChanged();
            mainPresenter.onCreate(new Bundle());
        }

        if (requestCode == PARKING_HISTORY && resultCode == RESULT_OK) {
            // The history screen returns the chosen parking state under the extra activityEvent,
            // and it is shown on the map.
            ParkingStateModel parkingState = data.getParcelableExtra("activityEvent");
            mapPresenter.showParkHistory(parkingState);
        }

        if (requestCode == REQUEST_VOICE && resultCode == RESULT_OK) {
            // The recognizer lists candidate phrases with the best match first, so only the first
            // is searched. An empty list clears the search text instead.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results.size() > 0) {
                toolbarPresenter.onVoiceSearch(results.get(0));
            } else {
                toolbarPresenter.cleanSearchText();
            }
        }
    }

    @Override
    public void onBackPressed() {
        boolean fallbackButton = true;

        // The navigator returns false when it has handled the back press itself. Only a true
        // result falls through to the default behaviour, which closes the activity.
        if (!navigator.onBackPressed()) {
            fallbackButton = false;
        }

        if (fallbackButton) {
            super.onBackPressed();
        }
    }

    public void setVersionName(String appVersion) {
        TextView textView = findViewById(R.id.version_number);
        textView.setText(appVersion);
    }

    /**
     * Making the shadow clickable as well as visible lets a tap on it reach onShadow1Click.
     * hideShadow1 uses INVISIBLE, which keeps its layout space.
     */
    public void showShadowForFilter1() {
        shadow1.setClickable(true);
        shadow1.setVisibility(View.VISIBLE);
    }

    public void hideShadow1() {
        shadow1.setClickable(false);
        shadow1.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.maps_toolbar_shadow1)
    public void onShadow1Click() {
        // A tap on the shadow runs the same handler as the filter button.
        filterPresenter.onFilterButtonClick();
    }

    @OnClick(R.id.activity_maps_drawer_notifications)
    public void onNotificationsClick() {
        toolbarPresenter.closeDrawer();
        startActivityForResult(new Intent(this, NotificationsActivity.class), REQUEST_NOTIFICATIONS);
    }

    @OnClick(R.id.activity_maps_drawer_history)
    public void onHistoryClick() {
        toolbarPresenter.closeDrawer();
        // The result comes back through onActivityResult under PARKING_HISTORY.
        startActivityForResult(new Intent(this, ParkingHistoryActivity.class), PARKING_HISTORY);
    }

    @OnClick(R.id.activity_maps_drawer_help)
    public void onHelpClick() {
        toolbarPresenter.closeDrawer();
        navigator.executeAction(MapViewModel.TUTORIAL);
    }

    @OnClick(R.id.activity_maps_drawer_feedback)
    public void onFeedbackClick() {
        toolbarPresenter.closeDrawer();
        mainPresenter.showFeedbackDialog();
    }

    @OnClick(R.id.activity_maps_drawer_settings)
    public void onSettingsClick() {
        toolbarPresenter.closeDrawer();
        // An OK result from settings makes onActivityResult reload the main presenter.
        startActivityForResult(new Intent(this, SettingsActivity.class), REQUEST_SETTINGS);
    }

    @OnClick(R.id.activity_maps_drawer_policy)
    public void onPolicyClick() {
        toolbarPresenter.closeDrawer();
        showPolicyActivity();
    }

    @OnClick(R.id.activity_maps_drawer_troubleshooting)
    public void onTroubleshootingClick() {
        toolbarPresenter.closeDrawer();
        mainPresenter.showTroubleshootingDialog();
    }

    public void showPolicyActivity() {
        Intent intent = new Intent(this, PolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Height of the decor view in pixels; it is 0 before the first layout pass.
     */
    public float getWindowHeight() {
        return getWindow().getDecorView().getHeight();
    }

    /**
     * Same lookup as BaseViewHolder.statusHeight: 0 when the platform dimension is not found,
     * otherwise its size in pixels.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Every permission result goes to permissionApi, which received this activity in onCreate
        // and onStart.
        permissionApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Scales dp by the display density and truncates toward zero: 16dp at density 2 gives 32, and
     * 3dp at density 1.5 gives 4.5, which becomes 4.
     */
    public int getInPixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
