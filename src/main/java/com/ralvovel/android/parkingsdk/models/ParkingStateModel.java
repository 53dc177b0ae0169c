/*
 * Parcelable snapshot of an SDK state code, the time of that state, a parking Location and the
 * time that location was updated, so it can be passed between Android components. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR exposes
 * that constructor to the framework.
 */
package com.ralvovel.android.parkingsdk.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class ParkingStateModel implements Parcelable {
    private int sdkState;
    private long stateTimestamp;
    private Location parkingLocation;
    private long locationUpdateTimestamp;

    public ParkingStateModel() {
    }

    public int getSdkState() {
        return sdkState;
    }

    public void setSdkState(int sdkState) {
        this.sdkState = sdkState;
    }

    public long getStateTimestamp() {
        return stateTimestamp;
    }

    public void setStateTimestamp(long stateTimestamp) {
        this.stateTimestamp = stateTimestamp;
    }

    public Location getParkingLocation() {
        return parkingLocation;
    }

    public void setParkingLocation(Location parkingLocation) {
        this.parkingLocation = parkingLocation;
    }

    public long getLocationUpdateTimestamp() {
        return locationUpdateTimestamp;
    }

    public void setLocationUpdateTimestamp(long locationUpdateTimestamp) {
        this.locationUpdateTimestamp = locationUpdateTimestamp;
    }

    /**
     * Read order must mirror writeToParcel (int, long, value, long); reordering either side would
     * make every later field misread.
     */
    public ParkingStateModel(Parcel in) {
        sdkState = in.readInt();
        stateTimestamp = in.readLong();
        // writeValue and readValue record the value's type, so a null parkingLocation round-trips
        // as null. The Location class loader lets the framework resolve Location when unparceling.
        parkingLocation = (Location) in.readValue(Location.class.getClassLoader());
        locationUpdateTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sdkState);
        dest.writeLong(stateTimestamp);
        dest.writeValue(parkingLocation);
        dest.writeLong(locationUpdateTimestamp);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract requires this public static CREATOR field; without it, unparceling
     * this type fails at runtime. newArray supports parcelled arrays of this type.
     */
    public static final Parcelable.Creator<ParkingStateModel> CREATOR = new Parcelable.Creator<ParkingStateModel>() {
        @Override
        public ParkingStateModel createFromParcel(Parcel in) {
            return new ParkingStateModel(in);
        }

        @Override
        public ParkingStateModel[] newArray(int size) {
            return new ParkingStateModel[size];
        }
    };
}
