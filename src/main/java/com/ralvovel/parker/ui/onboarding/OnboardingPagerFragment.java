/*
 * Hosts the onboarding pages in a pager with paging switched off, and draws the navigation and
 * permission controls around it. Clicks on the previous, next and permission texts are passed,
 * with the current page index, to the onboarding presenter held by the host activity. That
 * presenter moves the pager through goToScreen, pushes step data through setScreenNumber, and can
 * hide or show this fragment through the interface methods. The step shown in the controls is
 * remembered in screenNumber and redrawn from the presenter on every resume.
 */
package com.ralvovel.parker.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;

/**
 * A Fragment that hosts the permission descriptor pages
 */
public class OnboardingPagerFragment extends BaseFragment implements OnboardingPagerFragmentInterface {

    @BindView(R.id.maps_onboarding_pager) CustomViewPager pager;
    @BindView(R.id.maps_onboarding_pager_next) TextView txtNext;
    @BindView(R.id.maps_onboarding_pager_prev) TextView txtPrev;

    @BindView(R.id.maps_onboarding_pager_text) TextView txtPerm;
    @BindView(R.id.maps_onboarding_pager_image) ImageView imgPerm;

    private int screenNumber;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_pager, container, false);
        ButterKnife.bind(this, view);

        // With paging switched off, page changes are driven by goToScreen calls from the
        // presenter.
        pager.setPagingEnabled(false);
        // Pages are nested in this fragment, so its child fragment manager holds them.
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        pager.setAdapter(sectionsPagerAdapter);

        return view;
    }

    protected SectionsPagerAdapter sectionsPagerAdapter;

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Tells the presenter whether this is a fresh start (no saved state, true) or a restore
        // (false).
        if(savedInstanceState==null)
            getMainActivity().onboardingPresenter.onFragmentResume(true);
        else
            getMainActivity().onboardingPresenter.onFragmentResume(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // screenNumber starts at 0, so until setScreenNumber is first called, the controls show
        // step 0.
        fillScreen(getMainActivity().onboardingPresenter.getOnboardingModel(screenNumber));
    }

    @Override
    public void hidePager() {
        // Hiding and showing go through the activity's fragment manager. commit is asynchronous,
        // so isHidden may not report the new state until the transaction has run.
        getMainActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
    }
    @Override
    public void showLayout() {
        // A show transaction is committed only when the fragment is currently hidden.
        if(isHidden())
            getMainActivity().getSupportFragmentManager().beginTransaction().show(this).commit();
    }

    @OnClick(R.id.maps_onboarding_pager_next)
    public void onNextClick() {
        getMainActivity().onboardingPresenter.onNextClick(pager.getCurrentItem());
    }

    @OnClick(R.id.maps_onboarding_pager_prev)
    public void onPrevClick() {
        getMainActivity().onboardingPresenter.onPreviousClick(pager.getCurrentItem());
    }

    @OnClick(R.id.maps_onboarding_pager_text)
    public void onEnableClick() {
        getMainActivity().onboardingPresenter.onEnableClick(pager.getCurrentItem());
    }

    @Override
    public void goToScreen(int index) {
        // pager is null before the view is bound and after unbind, so calls made then are ignored.
        if(pager!=null)
            pager.setCurrentItem(index, true);
    }
    @Override
    public int getCurrentItem() {
        // This must be called only while the view is bound, because pager is not null-checked
        // here.
        return pager.getCurrentItem();
    }

    @Override
    public void setScreenNumber(int index, OnboardingModel model) {
        screenNumber = index;
        fillScreen(model);
    }
    private void fillScreen(OnboardingModel model){
        if(model != null) {
            // In permission mode, the navigation labels are blanked and the permission prompt and
            // image are shown. Otherwise, the labels are filled, the prompt is blanked and the
            // image is made INVISIBLE, so it still takes up its space in the layout.
            if(model.isCheckPermission()) {
                if(txtPrev!=null)
                    txtPrev.setText("");
                if(txtNext!=null)
                    txtNext.setText("");
                if(txtPerm!=null)
                    txtPerm.setText(model.getPerm_message());
                if(imgPerm!=null)
                    imgPerm.setImageResource(model.getPerm_img());

                if(imgPerm!=null)
                    imgPerm.setVisibility(View.VISIBLE);
            } else {
                if(txtPrev!=null)
                    txtPrev.setText(model.getPrev());
                if(txtNext!=null)
                    txtNext.setText(model.getNext());
                if(txtPerm!=null)
                    txtPerm.setText("");
                if(imgPerm!=null)
                    imgPerm.setImageResource(model.getPerm_img());

                if(imgPerm!=null)
                    imgPerm.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pager adapter for onboarding fragments
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets a new OnboardingLocationFragment. The state adapter may destroy
            // and recreate pages, and each page keeps its index through saved instance state.
            return OnboardingLocationFragment.createFragment(position);
        }

        @Override
        public int getCount() {
            // The page count is fixed at three and does not follow OnboardingList's size.
            return 3;
        }
    }
}
