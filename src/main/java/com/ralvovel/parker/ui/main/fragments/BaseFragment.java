/*
 * Shared helpers for the app's fragments: a typed accessor to the hosting MainActivity, hiding and
 * showing the soft keyboard, the system status-bar height, and 300 ms scale animations that shrink
 * or grow a container on either axis. The instance helpers cast the host to MainActivity, while
 * the static animation helpers work on any view group and take an optional listener.
 */
package com.ralvovel.parker.ui.main.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvovel.parker.ui.main.MainActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {

   /**
    * Unchecked cast: it throws ClassCastException if another activity hosts the fragment, and
    * gives null before attachment because getActivity() does.
    */
   protected MainActivity getMainActivity(){
      return (MainActivity) getActivity();
   }

   public void hideKeyboard() {
      // Only act when some view currently has focus
      View view = getMainActivity().getCurrentFocus();
      if (view != null) {
         InputMethodManager imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
         // Clearing focus after hiding leaves no view focused, so hideKeyboard does nothing on a
         // second call.
         view.clearFocus();
      }
   }

   public Integer statusHeight() {
      Integer result = 0;
      final String STATUS_BAR_HEIGHT = "status_bar_height";
      // getIdentifier returns 0 when the platform has no dimension by that name, so the result
      // stays 0 pixels.
      int resourceId = getResources().getIdentifier(STATUS_BAR_HEIGHT, "dimen", "android");

      if (resourceId > 0) {
         result = getResources().getDimensionPixelSize(resourceId);
      }
      return result;
   }

   public static void showKeyboard(AppCompatActivity context) {
      context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
   }

   public static void contractLayout(final ViewGroup containerToContract, boolean xaxis, boolean yAxis, Animator.AnimatorListener listener) {
      ViewPropertyAnimator animator = containerToContract.animate();
      animator.setDuration(300);

      if(xaxis) {
         // Scaling to 0 shrinks the container to nothing along that axis, but its visibility is
         // not changed here.
         animator.scaleX(0);
      }

      if(yAxis) {
         animator.scaleY(0);
      }

      if (listener != null) {
         animator.setListener(listener);
      }
      animator.start();
   }

   public static void expandLayout(final ViewGroup containerToExpand, boolean xaxis, float xAxisValue, boolean yAxis, float yAxisValue, Animator.AnimatorListener listener) {
      // A hidden container is first made visible at scale 0 on the chosen axes, so it grows from
      // nothing instead of appearing at full size.
      if (containerToExpand.getVisibility() != View.VISIBLE) {
         containerToExpand.setVisibility(View.VISIBLE);

         if(xaxis) {
            containerToExpand.setScaleX(0);
         }

         if(yAxis) {
            containerToExpand.setScaleY(0);
         }
      }

      ViewPropertyAnimator animator = containerToExpand.animate();
      animator.setDuration(300);

      if(xaxis){
         animator.scaleX(xAxisValue);
      }

      if(yAxis){
         animator.scaleY(yAxisValue);
      }

      if(animator != null) {
         animator.setListener(listener);
      } else {
         animator.setListener(new AnimatorListenerAdapter() {
         });
      }
      animator.start();
   }

}
