package com.ralvovel.parker.ui.menu.history;

import androidx.annotation.NonNull;

import com.ralvovel.android.parkingsdk.models.ParkingModel;

/**
 * One stored parking with the address looked up for it (null until FetchAddressIntentService ran).
 */
public class ParkingHistoryModel implements Comparable<ParkingHistoryModel> {
    private ParkingModel parking;
    private AddressModel address;

    public ParkingHistoryModel(ParkingModel parking) {
        this.parking = parking;
    }

    public ParkingModel getParking() {
        return parking;
    }

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    /**
     * Newest parking first, as ParkingModel orders them.
     */
    @Override
    public int compareTo(@NonNull ParkingHistoryModel o) {
        return parking.compareTo(o.parking);
    }
}
