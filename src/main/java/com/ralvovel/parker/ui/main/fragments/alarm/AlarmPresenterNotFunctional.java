/*
 * AlarmPresenter variant that does nothing: it never subscribes to alarm events, ignores resumes
 * and alarm checks, and getMainActivity returns null.
 */
package com.ralvovel.parker.ui.main.fragments.alarm;

import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.ui.main.MainActivity;

public class AlarmPresenterNotFunctional extends AlarmPresenter {
   public AlarmPresenterNotFunctional(MainActivity mainActivity, AlarmApi aAlarmApi) {
      super(mainActivity, aAlarmApi);
   }

   @Override
   public void onFragmentResume(boolean animate) {

   }

   @Override
   public MainActivity getMainActivity() {
      return null;
   }

   @Override
   public void checkAlarm(boolean animate) {

   }

   @Override
   public void onMainResume() {

   }

   @Override
   public void onMainPause() {

   }
}
