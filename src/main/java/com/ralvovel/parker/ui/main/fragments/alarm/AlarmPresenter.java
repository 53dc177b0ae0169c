/*
 * Keeps the alarm card in step with the alarm API. While the main activity is resumed, the
 * presenter subscribes to alarm events, and onMainPause disposes that subscription. Tick, start
 * and dismiss events rerun checkAlarm, which creates or refreshes the card when it should be
 * visible and collapses it otherwise; a finish event only updates the text.
 */
package com.ralvovel.parker.ui.main.fragments.alarm;

import com.ralvovel.parker.App;
import com.ralvovel.parker.R;
import com.ralvovel.parker.alarm.AlarmApi;
import com.ralvovel.parker.alarm.AlarmEvent;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.BasePresenter;
import com.ralvovel.parker.ui.main.fragments.map.MapViewModel;

import io.reactivex.disposables.Disposable;

public class AlarmPresenter extends BasePresenter<AlarmFragment, AlarmFragmentInterface> {

   private Disposable subscription;

   private AlarmApi alarmApi;

   public AlarmPresenter(MainActivity mainActivity, AlarmApi aAlarmApi) {
      super(mainActivity, R.id.maps_alarm_container, AlarmFragment.class, AlarmFragmentAdapter.class);
      alarmApi = aAlarmApi;
   }

   @Override
   public void onMainResume() {
      super.onMainResume();
      subscription = alarmApi.getAlarmApiObservable().subscribe(this::onAlarmEvent);
   }

   @Override
   public void onMainPause() {
      super.onMainPause();
      if (subscription != null) {
         subscription.dispose();
      }
   }

   private void showAlarm() {
      show();
   }

   @Override
   public void onFragmentResume(boolean animate){

      if (alarmApi.isAlarmOn()) {
         fragment().setAlarmText(alarmApi.getAlarmModel());
         fragment().showAlarmLayout(animate);
      }
   }

   private void hideAlarm(boolean animate) {
      fragment().hideAlarmLayout(animate);
   }

   private void onAlarmEvent(AlarmEvent alarmEvent) {
      if (alarmEvent.getType() == AlarmEvent.TICKED) {
         checkAlarm(true);
      } else  if (alarmEvent.getType() == AlarmEvent.STARTED) {
         checkAlarm(true);
      } else  if (alarmEvent.getType() == AlarmEvent.DISMISSED) {
         checkAlarm(true);
      } else  if (alarmEvent.getType() == AlarmEvent.FINISHED) {
         fragment().setAlarmText(alarmEvent.getAlarmModel());
      }
   }

   public MainActivity getMainActivity(){
      return mainActivity;
   }

   public void checkAlarm(boolean animate) {
      if (shouldShowAlarm()) {
         showAlarm();
         // On the first show the new fragment's views are not bound yet, so this text is skipped;
         // the fragment's onViewStateRestored call to onFragmentResume fills it in.
         fragment().setAlarmText(alarmApi.getAlarmModel());
      } else {
         hideAlarm(animate);
      }
   }

   private boolean shouldShowAlarm() {
      int mapScreenMode = mainActivity.mainPresenter.getMapScreenMode();
      // Hidden while the app is in the background or the alarm is off, and also in the SEARCH and
      // GARAGE_DETAIL2 map modes.
      return App.isActivityVisible() && alarmApi.isAlarmOn() && mapScreenMode != MapViewModel.SEARCH && mapScreenMode != MapViewModel.GARAGE_DETAIL2;
   }
}
