/*
 * Static helpers that an activity calls to show or hide the soft keyboard, and to shrink or grow a
 * layout with a 300 ms scale animation. Both animation helpers follow one pattern: take the view's
 * ViewPropertyAnimator, set the duration, animate only the axes whose flag is true, attach the
 * listener, then start.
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

public class ActivityUtils {

    /**
     * Shows the keyboard by setting the window's soft input mode rather than by focusing a field,
     * so it appears whenever the window has input focus.
     */
    public static void showKeyboard(AppCompatActivity activity) {
        Window window = activity.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void hideKeyboard(AppCompatActivity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * Scales the chosen axes to 0 but never changes visibility. A null listener is not set, so the
     * view's animator keeps any listener it already had.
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
        // A hidden or gone layout is made visible and its animated axes are set to 0 first, so it
        // grows from nothing. An already visible layout animates from its current scale.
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
            // For example, a shownScaleX of 1 takes a hidden layout from 0 to full width in 300
            // ms.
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
