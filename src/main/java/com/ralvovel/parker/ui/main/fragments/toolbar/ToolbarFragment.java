/*
 * Runs the map screen's top bar: a search field, a navigation icon that morphs between a drawer
 * icon and a back arrow, a collapsible toolbar and filter area, a dim overlay, a clear button and
 * a microphone button. start() wires everything once. After that, the presenter calls the show and
 * hide methods, and user input flows back through the activity's toolbarPresenter and
 * filterPresenter. The drawer toggle and the drawer layout are shared by the icon animations and
 * the navigation click listener. That listener is swapped each time the icon changes, so a tap
 * either opens the drawer or goes back.
 */
package com.ralvovel.parker.ui.main.fragments.toolbar;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvovel.parker.R;
import com.ralvovel.parker.ui.main.BaseViewHolder;
import com.ralvovel.parker.ui.main.MainActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ToolbarFragment extends BaseViewHolder {

    @BindView(R.id.maps_toolbar_layout)
    public ExpandableLayout toolbarLayout;

    @BindView(R.id.maps_toolbar_top)
    public View top;

    @BindView(R.id.maps_toolbar_toolbar)
    Toolbar toolbar;

    @BindView(R.id.maps_toolbar_autocomplete)
    public TextView searchTextView;

    @BindView(R.id.maps_toolbar_filter_layout)
    ExpandableLayout filterLayout;

    @BindView(R.id.maps_toolbar_shadow2)
    ImageView shadow2;


    @BindView(R.id.maps_toolbar_close)
    ImageView buttonX;

    @BindView(R.id.maps_toolbar_mic)
    ImageView mic;

    private ActionBarDrawerToggle toggle;
    protected DrawerLayout drawer;

    @Override
    public void start(MainActivity mainActivity, View view) {
        super.start(mainActivity, view);

        prepare();
        top.setPadding(0,statusHeight(),0,0);
    }

    /**
     * Registers the action bar and all the listeners. The toggle and drawer created here are read
     * later by setSandwichBtnClickListener and by both icon animations, so this must run before
     * any of them.
     */
    private void prepare() {
        // Clears the title text that the support action bar would otherwise show.
        toolbar.setTitle("");
        getMainActivity().setSupportActionBar(toolbar);

        // Gaining focus, for example by tapping the field, moves to the search screen through the
        // presenter; losing focus does nothing.
        searchTextView.setOnFocusChangeListener((view, hasFocus) ->
        {
            if (hasFocus) {
                getMainActivity().toolbarPresenter.onSearchToolbarClick();
            }
        });

        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field hides the clear button and any text shows it: typing "a" shows
                // it, and deleting back to "" hides it. The text is then forwarded on every edit,
                // including programmatic setText calls.
                if("".equals(editable.toString()))
                    setXButtonVisible(false);
                else
                    setXButtonVisible(true);

                getMainActivity().toolbarPresenter.onSearchTextChange(editable.toString());
            }
        });

        // Only the keyboard's search action is consumed by returning true. Other actions return
        // false, so the editor's default handling still runs.
        searchTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getMainActivity().toolbarPresenter.onMultipleSearchClick();
                return true;
            }
            return false;
        });

        drawer = getMainActivity().findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation icon. The progress of its drawer arrow
        // drawable (0 for the drawer icon, 1 for the arrow) is what the show methods below test
        // and animate.
        toggle = new ActionBarDrawerToggle(
                getMainActivity(), drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerStateChanged(int newState) {
                if (newState == DrawerLayout.STATE_SETTLING)
                    isDrawerOpen();
            }

        };
        drawer.setDrawerListener(toggle);
        // Syncs the icon with the drawer's current state, then installs the open-drawer tap as the
        // starting behaviour.
        toggle.syncState();
        setSandwichBtnClickListener();
    }

    /**
     * Skips setText when the text is unchanged, because setText would fire afterTextChanged again
     * and repeat the search filtering. Does nothing while the field is null.
     */
    public void setSearchText(String text)
    {
        if(searchTextView != null) {
            if (!searchTextView.getText().toString().equals(text))
                searchTextView.setText(text);
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so the button gives up its space in the layout.
     */
    public void setXButtonVisible(boolean visible){
        if(buttonX != null)
            buttonX.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideToolbarLayout(boolean animate) {
        toolbarLayout.collapse(animate);
    }

    public void showToolbarLayout(boolean animate) {
        toolbarLayout.expand(animate);
    }

    /**
     * Animates the icon from drawer icon to arrow over 300 ms by feeding slide offsets from 0 to 1
     * into the toggle, then makes a tap go back. It acts only when progress is exactly 0, so a
     * second call while the arrow shows (progress 1), or mid-animation, is ignored.
     */
    public void showUpArrowButtom() {
        if (toggle.getDrawerArrowDrawable().getProgress() == 0) {
            ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
            anim.addUpdateListener(valueAnimator -> {
                float slideOffset = (Float) valueAnimator.getAnimatedValue();
                toggle.onDrawerSlide(drawer, slideOffset);
            });
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(300);
            anim.start();

            // A back tap first morphs the icon back, which also restores the open-drawer listener,
            // and then tells the presenter.
            toolbar.setNavigationOnClickListener(view -> {
                showSandwicheButton();
                getMainActivity().toolbarPresenter.onBackArrowClick();
            });
        }
    }

    /**
     * Mirrors showUpArrowButtom, animating from 1 to 0. It acts only when progress is exactly 1,
     * and afterwards a tap opens the drawer again.
     */
    public void showSandwicheButton() {
        if (toggle.getDrawerArrowDrawable().getProgress() == 1) {
            ValueAnimator anim = ValueAnimator.ofFloat(1, 0);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float slideOffset = (Float) valueAnimator.getAnimatedValue();
                    toggle.onDrawerSlide(drawer, slideOffset);
                }
            });
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(300);
            anim.start();
            setSandwichBtnClickListener();
        }
    }

    private void setSandwichBtnClickListener() {
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.openDrawer(GravityCompat.START);
                    }
                });
    }

    public boolean isDrawerOpen() {
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Unlike setSearchText, this always calls setText, so the text watcher runs even when the text
     * is identical.
     */
    public void setSearchTextViewText(String s) {
        if(searchTextView != null)
            searchTextView.setText(s);
    }


    public void hideFilterButton() {
        filterLayout.collapse();
    }

    public void showFilterButton() {
        filterLayout.expand();
    }

    /**
     * Clickability follows visibility, so the overlay catches taps only while shown. INVISIBLE
     * keeps its place in the layout.
     */
    public void showShadowForFilter2(){
        shadow2.setClickable(true);
        shadow2.setVisibility(View.VISIBLE);
    }

    public void hideShadowForFilter2(){
        shadow2.setClickable(false);
        shadow2.setVisibility(View.INVISIBLE);
    }

    public int getToolbarHeight() {
        return toolbar.getHeight();
    }

    @OnClick(R.id.maps_toolbar_filter)
    public void onFilterClick() {
        getMainActivity().toolbarPresenter.onFilterButtonClick();
    }

    /**
     * A tap on the overlay goes straight to the filter presenter, not through the toolbar
     * presenter.
     */
    @OnClick(R.id.maps_toolbar_shadow2)
    public void onShadow2Click() {
        getMainActivity().filterPresenter.onFilterButtonClick();
    }

    /**
     * Hides the clear button through the presenter before the presenter navigates away.
     */
    @OnClick(R.id.maps_toolbar_close)
    public void onCloseClick() {
        getMainActivity().toolbarPresenter.setXButtonVisible(false);
        getMainActivity().toolbarPresenter.onXClick();
    }

    /**
     * Starts the platform speech recognizer for free-form US English, prompting with the app name;
     * the result returns to the activity under REQUEST_VOICE. If no activity can handle the
     * intent, the start call throws and a toast is shown instead.
     */
    @OnClick(R.id.maps_toolbar_mic)
    public void onMicClick() {
        Intent intent=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getMainActivity().getResources().getString(R.string.app_name));
        try
        {
            getMainActivity().startActivityForResult(intent, MainActivity.REQUEST_VOICE);
        }
        catch (Exception e)
        {
            Toast.makeText(getMainActivity(), "Error initializing speech to text engine.",
                    Toast.LENGTH_LONG).show();
        }
    }
}
