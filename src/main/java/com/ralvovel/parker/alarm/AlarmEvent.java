/*
 * Carries one alarm lifecycle change. Its int type is one of the four constants, which lint checks
 * through the AlarmEventType annotation. It also holds the AlarmModel the change concerns;
 * AlarmApi leaves that model null for STARTED events.
 */
package com.ralvovel.parker.alarm;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlarmEvent {

    public static final int STARTED = 0;
    public static final int TICKED = 1;
    public static final int FINISHED = 2;
    public static final int DISMISSED = 3;

    @IntDef({STARTED, TICKED, FINISHED, DISMISSED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlarmEventType {}

    private int type;
    private AlarmModel alarmModel;

    public AlarmEvent(@AlarmEventType int type, @Nullable AlarmModel alarmModel) {
        this.type = type;
        this.alarmModel = alarmModel;
    }

    public int getType() {
        return type;
    }

    public AlarmModel getAlarmModel() {
        return alarmModel;
    }

}
