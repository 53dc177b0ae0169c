package com.ralvovel.parker.parkApi;

/**
 * Emitted by ParkApi when the car is parked or the parking ends.
 */
public class ParkEvent {
    public static final int PARKED = 12;
    public static final int PARKING_ENDED = 1;

    private final int type;

    public ParkEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
