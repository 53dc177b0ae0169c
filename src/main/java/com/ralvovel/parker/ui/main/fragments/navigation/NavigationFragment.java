/*
 * Shows turn-by-turn guidance in a collapsible panel: title, message, distance to the next step, a
 * step image and a mute button. NavigationPresenter drives it through NavigationFragmentInterface,
 * and the fragment reports resume and mute clicks back to that presenter through the main
 * activity. Views are bound by ButterKnife when the layout is inflated, so the setters depend on
 * onCreateView having run.
 */
package com.ralvovel.parker.ui.main.fragments.navigation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvovel.parker.R;
import com.ralvovel.parker.router.Advice;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;

import net.cachapa.expandablelayout.ExpandableLayout;

public class NavigationFragment extends BaseFragment implements NavigationFragmentInterface {

    /**
     * Filled by ButterKnife in onCreateView; they stay null until then.
     */
    @BindView(R.id.maps_navigation_layout)
    ExpandableLayout navigationLayout;
    @BindView(R.id.maps_navigation_text)
    TextView navigationName;
    @BindView(R.id.maps_navigation_text2)
    TextView navigationDetail;
    @BindView(R.id.maps_navigation_dist)
    TextView navigationDist;
    @BindView(R.id.maps_navigation_image)
    ImageView image;
    @BindView(R.id.maps_navigation_mute_fab)
    FloatingActionButton muteFab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_maps_navigation, container, false);
        // Binding must happen before any interface method touches the views; the returned unbinder
        // is not kept.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter uses this call to start listening for navigation state changes.
        getMainActivity().navigationPresenter.onFragmentResume(false);
    }

    @Override
    public void showNavigationLayout(boolean animate) {
        navigationLayout.expand(animate);
    }

    @Override
    public void hideNavigationLayout(boolean animate) {
        navigationLayout.collapse(animate);
    }

    @OnClick(R.id.maps_navigation_mute_fab)
    public void onMuteFabCancelClick() {
        getMainActivity().navigationPresenter.onMuteFabClick();
    }

    @Override
    public void setMuteFabImage(boolean on) {
        // true shows the sound-on icon and false the silent one; the null check lets this be
        // called when no view is bound.
        if (on) {
            if (muteFab != null) {
                muteFab.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
            }
        } else {
            if (muteFab != null) {
                muteFab.setImageResource(android.R.drawable.ic_lock_silent_mode);
            }
        }
    }

    @Override
    public void setAdvice(Advice advice, boolean isMiles) {

        navigationName.setText(advice.getTitle());
        navigationDetail.setText(advice.getMessage());
        // The distance text is formatted by Advice in miles or kilometres according to the flag.
        navigationDist.setText(advice.getDistanceToNextText(isMiles));

        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The image is read from a file path given by the advice; if decoding fails, decodeFile
        // returns null and the image view is left empty.
        Bitmap bm = BitmapFactory.decodeFile(advice.getImage());
        image.setImageBitmap(bm);
    }
}
