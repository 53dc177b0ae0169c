package com.ralvovel.parker.ui.main.fragments;

import androidx.fragment.app.FragmentManager;

import com.ralvovel.parker.ui.main.MainActivity;

/**
 * T is the real fragment class. K is the interface callers use. classK is instantiated whenever no
 * T fragment exists, so calls through fragment() still have an object to go to.
 */
public class BasePresenter<T extends BaseFragment, K> {
   protected MainActivity mainActivity;
   protected int fragmentId;
   private K fragmentK;
   private T fragmentT;
   Class<? extends BaseFragment> classT;
   Class classK;

   public BasePresenter(MainActivity aMainActivity, int aFragmentId, Class<? extends BaseFragment> classFragmentT, Class aClassFragmentK) {
      mainActivity = aMainActivity;
      fragmentId = aFragmentId;
      classT = classFragmentT;
      classK = aClassFragmentK;
   }

   /**
    * Creates and commits the fragment only once. Later calls just rerun onFragmentResume(true). The
    * commit also goes through after the activity's state was saved, so the fragment still appears
    * when a trigger fires in the background. If creation throws, the field is reset so the next
    * call tries again.
    */
   protected void show() {
      if (fragmentT == null) {
         try {
            fragmentT = (T) classT.newInstance();
            mainActivity.getSupportFragmentManager().beginTransaction().replace(fragmentId, fragmentT).commitAllowingStateLoss();
         } catch (Exception e) {
            fragmentT = null;
         }
      }else{
         onFragmentResume(true);
      }
   }

   protected void onFragmentResume(boolean animate){
      fragment();
   }

   public void onMainResume() {

   }

   public void onMainPause() {

   }

   /**
    * Uses the cached T, or the one found in the container. Otherwise it returns a lazily created
    * K. Returns null only if classK cannot be instantiated.
    */
   public K fragment() {
      if (fragmentT == null) {
         try {
            fragmentT = (T) getFragmentManager().findFragmentById(fragmentId);
         } catch (Exception e) {
         }
      }
      if (fragmentT == null) {
         if (fragmentK == null) {
            try {
               fragmentK = (K) classK.newInstance();
            } catch (Exception e) {
            }
         }
         return fragmentK;
      } else {
         return (K) fragmentT;
      }
   }

   protected FragmentManager getFragmentManager() {
      return mainActivity.getSupportFragmentManager();
   }
}
