/*
 * Drives a multi-screen onboarding pager shown in the main activity's onboarding container,
 * reacting to the activity navigator's actions. The constructor shows the fragment the first time
 * an action's after-value is 2. Each resume adds a subscription: entering that state resets the
 * permission flags and opens screen 0, and leaving it hides the pager. Pager button callbacks move
 * between screens, ask for the location permission, or, on the last screen, record that onboarding
 * is finished and run navigator action 0. Every screen is rendered from the shared OnboardingList,
 * whose permission flags are reset before screens are redrawn.
 */
package com.ralvovel.parker.ui.onboarding;

import com.ralvovel.parker.R;
import com.ralvovel.parker.google.PermissionApi;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BasePresenter;

public class OnboardingPresenter extends BasePresenter<OnboardingPagerFragment, OnboardingPagerFragmentInterface> {

    private final MainActivity mainActivity;
    private final PermissionApi permissionApi;
    private final OnboardingList onboardingList;
    private final PreferencesApi preferencesApi;

    public OnboardingPresenter(MainActivity mainActivity, PermissionApi permissionApi, PreferencesApi preferencesApi) {
        super(mainActivity, R.id.maps_onboarding_container, OnboardingPagerFragment.class, OnboardingPagerFragmentAdapter.class);
        this.mainActivity = mainActivity;
        this.permissionApi = permissionApi;
        this.onboardingList = new OnboardingList(mainActivity);
        this.preferencesApi = preferencesApi;
        // take(1) makes this fire only for the first action whose after-value is 2, and
        // bindToLifecycle ends the subscription with the activity.
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .filter(navigatorAction -> navigatorAction.getAfter() == 2)
                .take(1)
                .subscribe(navigatorAction -> {
                    show();
                });
    }

    @Override
    public void onFragmentResume(boolean isFreshInstance) {
        mainActivity.navigator.navigatorActionObservable()
                .compose(mainActivity.bindToLifecycle())
                .subscribe(navigatorAction -> {
                    if (navigatorAction.getAfter() == 2) {
                        // The first flag is true only while fine location is not granted; the
                        // other two are cleared.
                        reloadCheckPermission(new boolean[]{!permissionApi.checkFine(), false, false});
                        fragment().showLayout();
                        fragment().goToScreen(0);
                        fragment().setScreenNumber(0, getOnboardingModel(0));
                    } else {
                        // Only a transition out of state 2 hides the pager; other transitions
                        // leave it as it is.
                        if (navigatorAction.getBefore() == 2) {
                            fragment().hidePager();
                        }
                    }
                });
        mainActivity.mainPresenter.getMapScreenMode();
    }

    public void onPermissionGranted() {
        reloadCheckPermission(new boolean[]{false, false, false});
        // The flags are cleared first so that the redrawn screen reflects the new permission
        // state. The null and visibility check skips the redraw when no fragment is showing.
        if (fragment() != null && fragment().isVisible()) {
            fragment().setScreenNumber(fragment().getCurrentItem(), getOnboardingModel(fragment().getCurrentItem()));
        }
    }

    public void onPermissionDenied() {
        // A denial redraws exactly as a grant does, since both clear the flags and refresh the
        // current screen.
        onPermissionGranted();
    }

    private void reloadCheckPermission(boolean[] isForce) {
        onboardingList.setCheckPermission(isForce);
    }

    OnboardingModel getOnboardingModel(int position) {
        return onboardingList.onboardingModel(position);
    }

    void onEnableClick(int position) {
        permissionApi.askLocationPermission();
    }

    void onNextClick(int position) {
        // Example with three screens: position 2 marks onboarding finished and runs navigator
        // action 0, while position 1 moves to screen 2 and renders its model.
        if (position == onboardingList.getSize() - 1) {
            preferencesApi.setOnboardingFinished(true);
            mainActivity.navigator.executeAction(0);
        } else {
            fragment().goToScreen(position + 1);
            fragment().setScreenNumber(position + 1, getOnboardingModel(position + 1));
        }
    }

    void onPreviousClick(int position) {
        // Position 0 has no earlier screen, so the click is ignored there.
        if (position > 0) {
            fragment().goToScreen(position - 1);
            fragment().setScreenNumber(position - 1, getOnboardingModel(position - 1));
        }
    }

}
