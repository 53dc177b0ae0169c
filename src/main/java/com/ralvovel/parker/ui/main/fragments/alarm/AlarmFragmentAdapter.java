/*
 * Ignores each call; BasePresenter.fragment() hands it to AlarmPresenter while no AlarmFragment is
 * found, so updates go nowhere.
 */
package com.ralvovel.parker.ui.main.fragments.alarm;

import com.ralvovel.parker.alarm.AlarmModel;

public class AlarmFragmentAdapter implements AlarmFragmentInterface{

   @Override
   public void showAlarmLayout(boolean animate) {

   }

   @Override
   public void hideAlarmLayout(boolean animate) {

   }

   @Override
   public void setAlarmText(AlarmModel model) {

   }
}
