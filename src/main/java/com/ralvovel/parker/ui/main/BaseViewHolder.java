/*
 * Base class for view holders. start binds the holder's annotated views to the inflated layout
 * with ButterKnife and stores the main activity, and hideKeyboard and statusHeight both read that
 * activity, so start must run before either of them. The class also repeats the static keyboard
 * and scale-animation helpers from ActivityUtils, with the same behaviour.
 */
package com.ralvovel.parker.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public class BaseViewHolder {

    protected MainActivity mainActivity;

    public void start(final MainActivity mainActivity, View view) {
        ButterKnife.bind(this, view);
        this.mainActivity = mainActivity;
    }

    public MainActivity getMainActivity() {
        return this.mainActivity;
    }

    public void hideKeyboard() {
        View view = mainActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * Looks up the platform dimension named status_bar_height. If the lookup returns id 0 (not
     * found), the result stays 0. The value is in pixels: a 24dp dimension at density 3 would give
     * 72.
     */
    public Integer statusHeight() {
        int statusBarHeight = 0;
        int resourceId = mainActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mainActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Sets the window to keep the soft keyboard visible whenever it has input focus, rather than
     * requesting focus on a field.
     */
    public static void showKeyboard(AppCompatActivity activity) {
        Window window = activity.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Shrinks the flagged axes to 0 without changing visibility. A null listener leaves the
     * animator's earlier listener in place.
     */
    public static void contractLayout(final ViewGroup layout, boolean scaleX, boolean scaleY, Animator.AnimatorListener listener) {
        ViewPropertyAnimator animator = layout.animate();
        animator.setDuration(300L);
        if (scaleX) {
            animator.scaleX(0f);
        }
        if (scaleY) {
            animator.scaleY(0f);
        }
        if (listener != null) {
            animator.setListener(listener);
        }
        animator.start();
    }

    public static void expandLayout(final ViewGroup layout, boolean scaleX, float shownScaleX, boolean scaleY, float shownScaleY, Animator.AnimatorListener listener) {
        // A layout that is not visible is shown and its flagged axes are reset to 0, so it grows
        // from nothing. A visible layout animates from its current scale to the given shown scale.
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
            if (scaleX) {
                layout.setScaleX(0f);
            }
            if (scaleY) {
                layout.setScaleY(0f);
            }
        }
        ViewPropertyAnimator animator = layout.animate();
        animator.setDuration(300L);
        if (scaleX) {
            animator.scaleX(shownScaleX);
        }
        if (scaleY) {
            animator.scaleY(shownScaleY);
        }
        if (animator != null) {
            animator.setListener(listener);
        } else {
            animator.setListener(new AnimatorListenerAdapter() {
            });
        }
        animator.start();
    }
}
