package com.ralvovel.android.parkingsdk.state;

/**
 * The states of the parking state machine, with the integer values and names of
 * {@link SdkStates}. The value is what is stored and broadcast; the name is what is logged and
 * shown.
 */
public enum SdkState {
    UNKNOWN(SdkStates.SDK_STATE_UNKNOWN_VALUE, SdkStates.SDK_STATE_UNKNOWN_NAME),
    TENTATIVE_DEPART(SdkStates.SDK_STATE_TENTATIVE_DEPART_VALUE, SdkStates.SDK_STATE_TENTATIVE_DEPART_NAME),
    TENTATIVE_PARK(SdkStates.SDK_STATE_TENTATIVE_PARK_VALUE, SdkStates.SDK_STATE_TENTATIVE_PARK_NAME),
    CONFIRMED_PARK(SdkStates.SDK_STATE_CONFIRMED_PARK_VALUE, SdkStates.SDK_STATE_CONFIRMED_PARK_NAME),
    CONFIRMED_DEPART(SdkStates.SDK_STATE_CONFIRMED_DEPART_VALUE, SdkStates.SDK_STATE_CONFIRMED_DEPART_NAME);

    final int stateValue;
    private final String stateName;

    SdkState(int stateValue, String stateName) {
        this.stateValue = stateValue;
        this.stateName = stateName;
    }

    public int getStateValue() {
        return stateValue;
    }

    public String getStateName() {
        return stateName;
    }

    /**
     * Never null: 0 (nothing stored) and any value no state has give UNKNOWN.
     */
    public static SdkState getSdkState(int stateValue) {
        for (SdkState state : values()) {
            if (state.stateValue == stateValue) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
