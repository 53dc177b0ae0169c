/*
 * Event carrying one int code from a guidance request's lifecycle: called, succeeded, failed, or
 * the refresh timer having elapsed.
 */
package com.ralvovel.parker.guidanceApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GuidanceApiEvent {

    public static final int CALLED = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;
    /**
     * Emitted by GuidanceApi_v2's refresh timer, not by a request.
     */
    public static final int TIME_UP = 3;

    private int type;

    public GuidanceApiEvent(int eventType) {
        this.type = eventType;
    }

    public int getType() {
        return type;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuidanceApiEventType {

    }
}
