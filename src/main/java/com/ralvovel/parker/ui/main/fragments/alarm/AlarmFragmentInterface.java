/*
 * View calls AlarmPresenter makes, implemented by the fragment and by its no-op adapter.
 */
package com.ralvovel.parker.ui.main.fragments.alarm;

import com.ralvovel.parker.alarm.AlarmModel;

public interface AlarmFragmentInterface {
   void showAlarmLayout(boolean animate);
   void hideAlarmLayout(boolean animate);
   void setAlarmText(AlarmModel model);
}
