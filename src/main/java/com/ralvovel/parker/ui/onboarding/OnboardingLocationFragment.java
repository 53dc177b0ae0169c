/*
 * One onboarding page that shows the title, message and screenshot of the step at its index.
 * createFragment sets the index, onSaveInstanceState saves it and onViewStateRestored reads it
 * back, so a recreated page keeps its step. Each onResume fetches the model for that index from
 * the host activity's onboarding presenter and fills the bound views, skipping any view that is
 * null.
 */
package com.ralvovel.parker.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;

/**
 * A Fragment describing the app in some images and texts.
 */
public class OnboardingLocationFragment extends BaseFragment {

    @BindView(R.id.maps_onboarding_title) TextView txtTitle;
    @BindView(R.id.maps_onboarding_message) TextView txtMessage;
    @BindView(R.id.maps_onboarding_screenshot) ImageView imgScreenshot;

    private int index;
    private OnboardingModel model;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_location, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // With no saved state, the index set by createFragment is kept.
        if(savedInstanceState!=null)
            index = savedInstanceState.getInt("index");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null model leaves the views as they were laid out.
        model = getMainActivity().onboardingPresenter.getOnboardingModel(index);
        if(model != null) {
            if(txtTitle!=null)
                txtTitle.setText(model.getTitle());
            if(txtMessage!=null)
                txtMessage.setText(model.getMessage());
            if(imgScreenshot!=null)
                imgScreenshot.setImageResource(model.getScreenshot());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fragment that the system recreates through its default constructor starts with index
        // 0. Saving the index here is what brings the original step back.
        outState.putInt("index", index);
        super.onSaveInstanceState(outState);
    }

    /**
     * Static method to create the fragment
     * @param index The fragment index
     * @return The fragment object
     */
    public static OnboardingLocationFragment createFragment(int index) {
        // The index is stored as a plain field rather than in fragment arguments, so it survives
        // recreation only through onSaveInstanceState.
        OnboardingLocationFragment f = new OnboardingLocationFragment();
        f.index = index;
        return f;
    }
}
