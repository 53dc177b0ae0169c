/*
 * Turns remaining milliseconds into card text: -1 gives "Set Timer", 0 gives "Time is up", and any
 * other value is formatted by Utils.millisToStringForTimer.
 */
package com.ralvovel.parker.ui.main.fragments.alarm;

import com.ralvovel.parker.Utils;

public class AlarmFragmentModel {

   private long millisBeforeFinished;

   public AlarmFragmentModel(final long millisBeforeFinished){
      this.millisBeforeFinished = millisBeforeFinished;
   }

   public String getText(){
      if(millisBeforeFinished == -1){
         return "Set Timer";
      }else if(millisBeforeFinished == 0){
         return "Time is up";
      }else {
         return Utils.millisToStringForTimer(millisBeforeFinished);
      }
   }

}
