/*
 * Fragment that shows the alarm text on an expandable card for AlarmPresenter. After the view
 * state is restored, it asks the presenter to refresh and animates only when the fragment is new.
 * Show and hide pass the animate flag on to the layout, and each view call is skipped while the
 * views are unbound.
 */
package com.ralvovel.parker.ui.main.fragments.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvovel.parker.R;
import com.ralvovel.parker.alarm.AlarmModel;
import com.ralvovel.parker.ui.main.fragments.BaseFragment;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AlarmFragment extends BaseFragment implements AlarmFragmentInterface{
   @BindView(R.id.maps_alarm_layout)
   ExpandableLayout alarmLayout;
   @BindView(R.id.maps_alarm_text)
   TextView alarmTextView;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      final View root = inflater.inflate(R.layout.fragment_maps_alarm, container, false);
      ButterKnife.bind(this, root);
      return root;
   }

   @Override
   public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
      // A null bundle means a fresh fragment, so the card animates open; after recreation it is
      // set without animation.
      if (savedInstanceState == null) {
         getMainActivity().alarmPresenter.onFragmentResume(true);
      } else {
         getMainActivity().alarmPresenter.onFragmentResume(false);
      }
   }

   @Override
   public void showAlarmLayout(boolean animate) {
      if (alarmLayout != null) {
         alarmLayout.expand(animate);
      }
   }

   @Override
   public void hideAlarmLayout(boolean animate) {
      if (alarmLayout != null) {
         alarmLayout.collapse(animate);
      }
   }

   @Override
   public void setAlarmText(final AlarmModel alarmModel) {
      if(alarmTextView != null) {
         alarmTextView.setText(alarmModel.getFragmentText());
      }
   }
}
